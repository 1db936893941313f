/*
 * Application entry point whose onCreate adds nothing beyond the framework's default startup.
 */
package com.lorvanor.coolwallpaper;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
