package app.receiver;

import app.AppContext;

/**
 * Registers receivers through the application-wide context rather than an activity context.
 */
public class ReceiverRegistry {

    public static final void register(BaseReceiver receiver) {
        a.l.a.a_2.a(AppContext.get()).a(receiver);
    }
}
