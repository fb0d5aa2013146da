package com.brarara.pictalk.core;

import android.app.Application;

import app.base.AppContext;
import app.net.facade.NetClient;
import app.util.Logger;

/**
 * The Application: sets up the app context and the request queue before any screen starts.
 */
public class CoreApp extends Application {

    private static CoreApp instance;

    public static CoreApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // AppContext goes first, so the setup that follows can already reach the Application.
        AppContext.init(this);
        NetClient.init(this, Logger.isDebugEnabled());
    }
}
