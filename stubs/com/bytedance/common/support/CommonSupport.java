// Stand-in for the common support SDK's entry (outside code): its configuration holds the application context.
package com.bytedance.common.support;

import android.content.Context;

import com.ss.android.message.AppContextProvider;

public class CommonSupport {
    private static final CommonSupport INSTANCE = new CommonSupport();

    public static CommonSupport getInstance() {
        return INSTANCE;
    }

    public Provider getProvider() {
        return new Provider();
    }

    public static class Provider {
        public Configuration getConfiguration() {
            Configuration configuration = new Configuration();
            configuration.context = AppContextProvider.getContext();
            return configuration;
        }
    }

    public static class Configuration {
        public Context context;
    }
}
