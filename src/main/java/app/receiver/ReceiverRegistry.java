package app.receiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.AppContext;

/**
 * Unregisters receivers through the application-wide context rather than an activity context.
 */
public class ReceiverRegistry {

    public static final void unregister(BaseReceiver receiver) {
        LocalBroadcastManager.getInstance(AppContext.getApplication()).unregisterReceiver(receiver);
    }
}
