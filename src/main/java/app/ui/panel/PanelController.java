/*
 * Controls a panel that is inflated lazily from a ViewStub. inflatePanel inflates the stub, keeps
 * the root view and makes the optional close button bounce and call hide. hide animates the view
 * out and then tells the DismissListener. show animates the view in, and isVisible checks the
 * root's visibility. Each view operation checks panelView for null, so calls made before
 * inflation, or after a null stub, do nothing.
 */
package app.ui.panel;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentManager;

import app.image.ViewAnimator;

import kotlin.jvm.internal.Intrinsics;

import com.brarara.onepic.R;

public class PanelController implements Panel {

    private View panelView;
    private View closeButton;

    private DismissListener listener;

    protected final View getPanelView() {
        return panelView;
    }

    public void inflatePanel(FragmentManager fragmentManager, ViewStub stub) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // A null stub leaves panelView null, which turns hide, show and isVisible into no-ops or
        // false.
        if (stub == null) {
            return;
        }
        panelView = stub.inflate();
        closeButton = panelView != null ? panelView.findViewById(R.id.panel_btn_close) : null;
        // Panel layouts without a close button are accepted. Such a panel can only be closed
        // through hide.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ViewAnimator.bounceView(view);
                    hide();
                }
            });
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * 设置监听器
     *
     * @param dismissListener 监听器
     */
    public void setListener(DismissListener dismissListener) {
        Intrinsics.checkNotNullParameter(dismissListener, "callback");
        listener = dismissListener;
    }

    /**
     * 隐藏面板
     */
    public void hide() {
        if (panelView != null) {
            ViewAnimator.hideView(panelView);
        }
        // The dismiss callback fires even when there is no panel view to animate.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public boolean isVisible() {
        // Returns false before inflation and whenever the root is not VISIBLE.
        return panelView != null && panelView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (panelView != null) {
            ViewAnimator.showView(panelView);
        }
    }
}
