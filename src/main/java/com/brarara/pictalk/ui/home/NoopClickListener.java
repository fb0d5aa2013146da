/*
 * A single shared instance serves as the click handler of the home screen's loading block view.
 */
package com.brarara.pictalk.ui.home;

import android.view.View;

// Consumes clicks without doing anything.
final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(View view) {
    }
}
