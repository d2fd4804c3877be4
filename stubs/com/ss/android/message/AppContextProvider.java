// Stand-in for the push SDK's application-context holder (outside code): the context set at start, else the current application.
package com.ss.android.message;

import android.app.Application;
import android.content.Context;

public class AppContextProvider {
    private static Context context;

    public static void setContext(Context value) {
        context = value != null ? value.getApplicationContext() : null;
    }

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    context = (Application) app;
                }
            } catch (Exception ignored) {
            }
        }
        return context;
    }
}
