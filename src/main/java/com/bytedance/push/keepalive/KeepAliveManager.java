/*
 * Wraps an optional KeepAliveController found by reflection, so callers work whether or not an
 * implementation is present. A single shared instance keeps the application context and a handler
 * from MessageHandlerProvider and hands them to the controller. The instance methods each give the
 * patch proxy the first chance to return a result, then load the controller anew and delegate.
 * With no controller, the boolean queries return true and the other calls do nothing.
 */
package com.bytedance.push.keepalive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bytedance.common.concurrent.BackgroundExecutor;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.message.MessageHandlerProvider;

import java.lang.reflect.Method;

public class KeepAliveManager {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile KeepAliveManager instance;
    public final Context appContext;
    public final WeakHandler handler;

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static KeepAliveManager getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 23312);
        if (proxy.isSupported) {
            return (KeepAliveManager) proxy.result;
        }
        if (instance == null) {
            synchronized (KeepAliveManager.class) {
                if (instance == null) {
                    instance = new KeepAliveManager(context);
                }
            }
        }
        return instance;
    }

    private KeepAliveManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to a shorter-lived context.
        appContext = context.getApplicationContext();
        handler = MessageHandlerProvider.getInstance().getHandler();
    }

    /**
     * Returns true when no controller can be loaded; a NameNotFoundException thrown by the
     * controller passes through to the caller.
     */
    public boolean checkPackage(String pkg) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pkg}, this, quickRedirect, false, 23306);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        KeepAliveController controller = loadImpl();
        if (controller != null) {
            return controller.checkPackage(appContext, pkg);
        }
        return true;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23307).isSupported) {
            return;
        }
        Runnable command = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23305).isSupported) {
                    return;
                }
                KeepAliveController controller = loadImpl();
                if (controller != null) {
                    controller.start(appContext, handler);
                }
            }
        };
        // On the main thread, the reflective load and controller start run on the background
        // executor; on any other thread, they run inline before start returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            BackgroundExecutor.execute(command);
        } else {
            command.run();
        }
    }

    public void setEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 23308).isSupported) {
            return;
        }
        KeepAliveController controller = loadImpl();
        if (controller != null) {
            controller.setEnabled(appContext, enable);
        }
    }

    /**
     * Synchronized and uncached, so each call repeats the reflection lookup. Any failure yields
     * null, including a missing class, a missing inst method or a result of another type.
     */
    private synchronized KeepAliveController loadImpl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23309);
        if (proxy.isSupported) {
            return (KeepAliveController) proxy.result;
        }
        try {
            Class<?> clazz = Class.forName("com.a.b.AKeeperImpl");
            Method method = clazz.getMethod("inst");
            return (KeepAliveController) method.invoke(clazz);
        } catch (Throwable t) {
            // implementation is optional; absent means no controller
        }
        return null;
    }

    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23310);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        KeepAliveController controller = loadImpl();
        if (controller != null) {
            return controller.isEnabled();
        }
        return true;
    }
}
