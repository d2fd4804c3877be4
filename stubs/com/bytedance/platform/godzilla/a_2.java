// Stand-in for the Godzilla manager (outside code): a(app) gives a builder, a(config) makes the manager, b() inits and starts the plugins, a(type) starts them again for that moment.
package com.bytedance.platform.godzilla;

import android.app.Application;
import android.util.Log;

import com.bytedance.platform.godzilla.plugin.Plugin;
import com.bytedance.platform.godzilla.plugin.StartType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    private static volatile a_2 sInstance;
    private final Application application;
    private final List<Plugin> plugins;

    private a_2(Application application, List<Plugin> plugins) {
        this.application = application;
        this.plugins = plugins;
    }

    /** The configured manager, or one without plugins when none was made. */
    public static a_2 a() {
        if (sInstance == null) {
            synchronized (a_2.class) {
                if (sInstance == null) sInstance = new a_2(null, Collections.<Plugin>emptyList());
            }
        }
        return sInstance;
    }

    public static a a(Application application) {
        return new a(application, 0);
    }

    public static a_2 a(b config) {
        synchronized (a_2.class) {
            sInstance = new a_2(config.application, config.plugins);
        }
        return sInstance;
    }

    /** Initializes and starts every plugin. */
    public void b() {
        for (Plugin plugin : plugins) {
            try {
                plugin.init(application);
                plugin.start();
            } catch (Throwable t) {
                Log.w("Godzilla", "plugin " + plugin.getName() + " failed", t);
            }
        }
    }

    /** Starts every plugin for the given moment. */
    public void a(StartType type) {
        for (Plugin plugin : plugins) {
            try {
                plugin.start(type);
            } catch (Throwable t) {
                Log.w("Godzilla", "plugin " + plugin.getName() + " failed", t);
            }
        }
    }

    public static class b {
        final Application application;
        final List<Plugin> plugins;

        b(Application application, List<Plugin> plugins) {
            this.application = application;
            this.plugins = plugins;
        }
    }

    public static class a {
        private final Application application;
        private final List<Plugin> plugins = new ArrayList<>();

        private a(Application application, int unused) {
            this.application = application;
        }

        public a a(Plugin plugin) {
            if (plugin != null) plugins.add(plugin);
            return this;
        }

        public b a() {
            return new b(application, new ArrayList<>(plugins));
        }
    }
}
