/*
 * Tracks the device's network type in static state and notifies registered listeners when a
 * connectivity broadcast arrives. setContext must be called before addListener, because
 * refreshNetworkType does nothing without a context. The first refresh registers a connectivity
 * BroadcastReceiver and caches the type with a timestamp. Later refreshes re-query only when the
 * cache is older than minUpdateInterval. The receiver updates the cached type and calls each
 * listener while holding the listeners lock, which addListener and removeListener also take.
 */
package com.evsaria.android.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.c;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * ClassName: NetworkMonitor
 * Package: com.evsaria.android.utils.network
  */
public class NetworkMonitor {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static Context appContext = null;
    private static BroadcastReceiver receiver = null;
    /**
     * Staleness threshold in milliseconds: 120000 (two minutes) by default, lowered to 15000 when
     * receiver registration fails.
     */
    private static long minUpdateInterval = 120000L;
    static long lastUpdateTime;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * The annotations mark this as a proxy for Context.registerReceiver, skipped inside
     * ReceiverRegisterCrashOptimizer. It tries the normal registration; on an exception it
     * rethrows unless ReceiverRegisterCrashOptimizer.fixedOpen() is true, in which case that class
     * registers the receiver instead.
     */
    @Skip("com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer")
    @Proxy("registerReceiver")
    @TargetClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    public static Intent registerReceiver(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{receiver, filter}, ctx, ReceiverRegisterLancet.changeQuickRedirect, false, 27683);
        if (patchProxyResult.isSupported) {
            return (Intent) patchProxyResult.result;
        }

        try {
            return ctx.registerReceiver(receiver, filter);
        } catch (Exception e) {
            if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                throw e;
            }
            return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
        }
    }

    /**
     * Starts as MOBILE and keeps that value until the first refresh with a context runs.
     */
    static NetworkUtils.NetworkType currentNetworkType = NetworkUtils.NetworkType.MOBILE;
    static final c<NetworkTypeListener> listeners = new c<>();

    public static Context getContext() {
        return appContext;
    }

    public static void addListener(NetworkTypeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 82323).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Refreshing before adding means the first listener triggers receiver registration, and
        // later listeners may refresh a stale cached type.
        refreshNetworkType();

        synchronized (listeners) {
            listeners.a(listener);
        }
    }

    public static void removeListener(NetworkTypeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 82322).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            listeners.b(listener);
        }
    }

    /**
     * Synchronized on the class so two first-time callers cannot both register a receiver.
     */
    private synchronized static void refreshNetworkType() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82324).isSupported) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (receiver != null) {
            // Re-query the network type when the cached value is older than the interval
            long time = System.currentTimeMillis();
            // Example: with lastUpdateTime at 1,000,000, a call at 1,100,000 keeps the cached type
            // (100,000 ≤ 120,000), while a call at 1,130,000 re-queries and moves lastUpdateTime
            // to 1,130,000.
            if (time - lastUpdateTime > minUpdateInterval) {
                currentNetworkType = NetworkUtils.c(context);
                lastUpdateTime = time;
            }
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new BroadcastReceiver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 82316).isSupported) {
                        return;
                    }
                    // Only connectivity-change intents update the cache; other intents are
                    // ignored.
                    if (intent != null) {
                        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                            currentNetworkType = NetworkUtils.c(context);
                            lastUpdateTime = System.currentTimeMillis();

                            if (Logger.debug()) {
                                Logger.d("NetworkUtilsCompat", "NetworkUtilsCompat.onReceive: mCurrNetworkType = " + currentNetworkType);
                            }
                            // Listeners run on the receiver's thread while the lock is held, so a
                            // slow listener delays addListener and removeListener calls from other
                            // threads.
                            synchronized (listeners) {
                                for (NetworkTypeListener networkTypeListener : listeners) {
                                    networkTypeListener.onNetworkTypeChanged(currentNetworkType);
                                }
                            }
                        }
                    }
                }
            };

            // A registration failure is not passed on to the caller; the cache below is still
            // filled.
            try {
                registerReceiver(context, receiver, filter);
            } catch (Throwable t) {
                // Without broadcasts, poll the network type more often
                minUpdateInterval = 15000L;
            }
            // Set on both the success and the failure path, so the first refresh leaves a fresh
            // value and timestamp either way.
            currentNetworkType = NetworkUtils.c(context);
            lastUpdateTime = System.currentTimeMillis();
        }
    }
}
