// Stand-in for the base-network manager (outside code): holds the client provider and the current activity; requests go through the provider's client.
package com.ss.android.socialbase.basenetwork;

import android.app.Activity;

import com.ss.android.socialbase.basenetwork_ttnet.core.h;

import java.lang.ref.WeakReference;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private volatile h provider;
    private volatile com.ss.android.socialbase.basenetwork.c.a client;
    private volatile Object listener;
    private volatile WeakReference<Activity> currentActivity;

    public static c_2 a() {
        return INSTANCE;
    }

    /** Sets up the provider with a TTNet bridge and keeps its client; the listener (the host's TTNet bridge) sets TTNet up through the provider. */
    public synchronized void a(h provider, Object listener) {
        this.provider = provider;
        this.listener = listener;
        if (provider != null) {
            provider.a(new com.ss.android.socialbase.basenetwork_ttnet.a.a());
            if (listener instanceof com.ss.android.socialbase.basenetwork.a.NetworkInitializer) {
                provider.addInitializer((com.ss.android.socialbase.basenetwork.a.NetworkInitializer) listener);
            }
            this.client = provider.a();
        }
    }

    /** Records the resumed activity. */
    public void a(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        WeakReference<Activity> ref = currentActivity;
        return ref == null ? null : ref.get();
    }

    /** The request client, or null before setup. */
    public com.ss.android.socialbase.basenetwork.c.a getClient() {
        return client;
    }
}
