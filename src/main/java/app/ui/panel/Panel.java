/*
 * Marker interface with no methods, implemented by PanelController.
 */
package app.ui.panel;

public interface Panel {
}
