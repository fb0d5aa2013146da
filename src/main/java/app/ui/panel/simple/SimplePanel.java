/*
 * Adds nothing to PanelController and uses its stub inflation, close button and show and hide
 * behaviour unchanged.
 */
package app.ui.panel.simple;

import app.ui.panel.PanelController;

public final class SimplePanel extends PanelController {
}
