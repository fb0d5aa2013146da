package app.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for code that has no Context at hand; CoreApp sets it when the process
 * starts.
 */
public class AppContext {

    /**
     * Null until CoreApp.onCreate calls init; getContext returns the same object.
     */
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
