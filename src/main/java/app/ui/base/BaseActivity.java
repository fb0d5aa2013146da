/*
 * Base activity that holds at most one dialog and a list of receivers, and tears both down in
 * onDestroy. showDialog and clearDialog may be called from any thread: off the main thread they
 * post their work through runOnUiThread, and on it they run it inline. An AtomicBoolean created in
 * onCreate and set at the end of onDestroy stops clearDialog once the activity is gone, and it
 * backs isDestroyed below API 17.
 */
package app.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;

import app.receiver.BaseReceiver;
import app.receiver.ReceiverRegistry;
import app.util.AppUtils;
import app.util.Logger;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Unregistered and dropped in onDestroy; null means there is nothing to unregister.
     */
    private ArrayList<BaseReceiver> receivers = null;

    private Dialog dialog;
    /**
     * Null until onCreate runs, so clearDialog and showDialog throw NullPointerException if called
     * earlier.
     */
    private AtomicBoolean destroyed;

    /**
     * Unregisters through LocalBroadcastManager, then clears and nulls the list so a second call
     * does nothing.
     */
    private final void unregisterReceivers() {
        if (this.receivers != null) {
            for (BaseReceiver receiver : this.receivers) {
                ReceiverRegistry.unregister(receiver);
            }
            this.receivers.clear();
            this.receivers = null;
        }
    }

    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing once onDestroy has set the flag; onDestroy itself clears the dialog before
     * that, while isDestroyed() already reports true. From a worker thread the cancel is posted to
     * the UI thread, because dialogs may only be touched there.
     */
    public void clearDialog() {
        if (destroyed.get()) return;

        if (Looper.getMainLooper() != Looper.myLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the posted task, because the dialog may have been
                    // dismissed or replaced before it runs.
                    if (isDialogShowing()) {
                        dialog.cancel();
                    }
                }
            });
        } else {
            if (isDialogShowing()) {
                dialog.cancel();
            }
        }
    }

    public final Activity thisActivity() {
        return this;
    }

    /**
     * Takes a colour resource id and resolves it. The added flag is what lets setStatusBarColor
     * take effect.
     */
    protected void setStatusBarColorWithFlag(@ColorRes int bgColor) {
        if (AppUtils.isAboveLollipop()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(bgColor));
        }
    }

    /**
     * Takes an ARGB colour value, not a resource id, and does not add that flag.
     */
    protected void setStatusBarColor(@ColorInt int bgColor) {
        if (AppUtils.isAboveLollipop()) {
            getWindow().setStatusBarColor(bgColor);
        }
    }

    /**
     * 统一的findViewById
     *
     * @param viewId viewId
     * @param <T>    view类型
     * @return view
     */
    public <T extends View> T fview(@IdRes int viewId) {
        return findViewById(viewId);
    }

    /**
     * 点击事件
     *
     * @param viewId view id
     * @param l      onClickListener
     * @param <T>    view类型
     * @return view
     */
    public <T extends View> T fview(@IdRes int viewId, View.OnClickListener l) {
        // Returns null when the id is not in the layout.
        View v = findViewById(viewId);
        if (v != null) {
            v.setOnClickListener(l);
        }
        return (T) v;
    }

    @Override
    public boolean isDestroyed() {
        //SDK 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        }
        // Before API 17 a finishing activity also counts as destroyed, so showDialog refuses to
        // show dialogs over it.
        return destroyed.get() || isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = new AtomicBoolean(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceivers();

        clearDialog();

        destroyed.set(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示dialog
     *
     * @param dialog d
     */
    public boolean showDialog(final Dialog dialog) {
        // Off the main thread this returns true before the posted task has checked the dialog or
        // the activity, so true only means the attempt was queued.
        boolean onWorkThread = Looper.getMainLooper() != Looper.myLooper();
        if (onWorkThread) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any current dialog is cancelled first, even when the new one is then
                    // rejected. Passing the dialog that is already showing cancels it and shows it
                    // again, because isShowing is false after the cancel.
                    clearDialog();

                    if (dialog == null) {
                        Logger.logVerbose(TAG, "showDialog failed:dialog is null");
                        return;
                    }
                    if (isDestroyed()) {
                        Logger.logVerbose(TAG, "showDialog failed: activity has been destroyed");
                        return;
                    }

                    // Stored before show so that a later clearDialog or onDestroy can cancel it.
                    BaseActivity.this.dialog = dialog;
                    if (!dialog.isShowing()) {
                        Logger.logVerbose(TAG, "show dialog...");
                        dialog.show();
                    }
                }
            });
            return true;
        }

        clearDialog();

        if (dialog == null) {
            Logger.logVerbose(TAG, "showDialog failed:dialog is null");
            return false;
        }

        if (isDestroyed()) {
            Logger.logVerbose(TAG, "showDialog failed: activity has been destroyed");
            return false;
        }

        this.dialog = dialog;
        if (!dialog.isShowing()) {
            Logger.logVerbose(TAG, "show dialog...");

            dialog.show();
        }

        return true;
    }

}
