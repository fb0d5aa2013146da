/*
 * Base broadcast receiver that drops null intents and intents with a null or empty action, logs
 * the action and extras verbosely, and only then hands the intent to the subclass's handleIntent.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.Logger;

public abstract class BaseReceiver extends BroadcastReceiver {

    private static final String TAG = BaseReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            Logger.logVerbose(TAG, "收到广播 " + intent.getAction() + "  " + intent.getExtras());
            handleIntent(intent);
        }
    }

    public abstract void handleIntent(Intent intent);
}
