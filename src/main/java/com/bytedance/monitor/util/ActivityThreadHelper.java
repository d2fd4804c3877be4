/*
 * Locates android.app.ActivityThread by reflection, then its current instance through the static
 * currentActivityThread method and the handler held in its mH field. Each result is cached in a
 * static field so later calls skip the lookup. getMHObject depends on getMHField and
 * getCurrentActivityThread, which both depend on getActivityThreadClass; these getters are
 * synchronized on the class and share the activityThread cache with
 * getCurrentActivityThreadBlocking. Every method first asks PatchProxy and returns its result
 * instead when the proxy reports the call as supported; isHandledMessage separately tests a
 * Message's what code against a fixed set.
 */
package com.bytedance.monitor.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

/**
 * Reflection helpers for android.app.ActivityThread and its mH handler.
 */

public class ActivityThreadHelper {

    /**
     * Redirect consulted by PatchProxy at the start of every method here; while it yields no
     * supported result, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached mH handler; it stays null until getMHObject succeeds and is returned unchanged after
     * that.
     */
    private static Object mHandlerObject;

    /**
     * Shared by getCurrentActivityThread and getCurrentActivityThreadBlocking: whichever sets it
     * first supplies the instance the other one returns.
     */
    public static Object activityThread;
    /**
     * Loaded only by getCurrentActivityThreadBlocking, separately from cachedActivityThreadClass,
     * which the synchronized getters use.
     */
    public static Class activityThreadClass;

    private static Class cachedActivityThreadClass;
    private static Field mHField;

    // message.what codes of the ActivityThread handler that are reported as handled
    private static Set<Integer> handledWhatCodes = new HashSet<>();

    static {
        handledWhatCodes.add(113);
        handledWhatCodes.add(114);
        handledWhatCodes.add(115);
        handledWhatCodes.add(116);
        handledWhatCodes.add(121);
        handledWhatCodes.add(122);
        handledWhatCodes.add(100);
        handledWhatCodes.add(159);
        handledWhatCodes.add(123);
    }

    /**
     * Returns true only for a non-null message whose what is one of the codes in handledWhatCodes,
     * and false otherwise.
     */
    public static boolean isHandledMessage(Message msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, null,
                changeQuickRedirect, true, 21412);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (msg == null) {
            return false;
        }

        if (handledWhatCodes.contains(msg.what)) {
            return true;
        }
        return false;
    }

    /**
     * @return the android.app.ActivityThread class, or null if it cannot be loaded
     */
    public static synchronized Class getActivityThreadClass() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 21411);
        if (result.isSupported) {
            return (Class) result.result;
        }
        // A failed load leaves the cache null, so the next call retries Class.forName instead of
        // remembering the failure.
        if (cachedActivityThreadClass == null) {
            try {
                cachedActivityThreadClass = Class.forName("android.app.ActivityThread");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return cachedActivityThreadClass;
    }

    /**
     * @return the mH field of ActivityThread
     */
    public static synchronized Field getMHField() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 21409);
        if (result.isSupported) {
            return (Field) result.result;
        }
        // A null result from findField leaves the cache empty, so each later call searches again.
        if (mHField == null) {
            mHField = FieldUtils.findField(getActivityThreadClass(), "mH");
        }
        return mHField;
    }

    /**
     * @return the current ActivityThread instance, or null if it cannot be obtained
     */
    public static synchronized Object getCurrentActivityThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 21414);
        if (result.isSupported) {
            return result.result;
        }
        try {
            // The reflective call happens only while the cache is empty; any of the three
            // reflection failures falls through to return null without changing it.
            if (activityThread == null) {
                activityThread = MethodInvoker
                        .invokeStatic(getActivityThreadClass(), "currentActivityThread");
            }
            return activityThread;
        } catch (IllegalAccessException | InvocationTargetException
                | NoSuchMethodException e) {
        }
        return null;
    }

    /**
     * @return the mH handler of the current ActivityThread
     */
    public static synchronized Object getMHObject() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 21410);
        if (result.isSupported) {
            return result.result;
        }
        if (mHandlerObject == null) {
            try {
                // Reads the instance field mH of the current ActivityThread; once stored, the
                // handler is returned without further reflection.
                mHandlerObject = getMHField().get(getCurrentActivityThread());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return mHandlerObject;
    }

    /**
     * Resolves the current ActivityThread; when that fails off the main thread, the lookup is
     * posted to the main thread and the caller waits for it up to five seconds.
     */
    public static Object getCurrentActivityThreadBlocking() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 21417);
        if (result.isSupported) {
            return result.result;
        }
        // The first check runs outside the class lock so a cached instance returns at once; the
        // second check inside the lock keeps two racing callers from both resolving it.
        if (activityThread == null) {
            try {
                synchronized (ActivityThreadHelper.class) {
                    if (activityThread == null) {
                        if (activityThreadClass == null) {
                            activityThreadClass = Class.forName("android.app.ActivityThread");
                        }
                        activityThread = MethodInvoker
                                .invokeStatic(activityThreadClass, "currentActivityThread");
                    }
                    // The main-thread fallback runs only when the direct call gave null and the
                    // caller is not on the main thread; on the main thread, posting and then
                    // waiting would block the very thread that has to run the posted task.
                    if (activityThread == null
                            && Looper.myLooper() != Looper.getMainLooper()) {

                        final Object lock = new Object();
                        // A one-element array lets the anonymous Runnable set the flag through a
                        // captured final local; it is read and written only while holding lock.
                        final boolean[] done = new boolean[1];
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[]{}, this,
                                        changeQuickRedirect, false, 21408).isSupported) {
                                    return;
                                }
                                try {
                                    // Runs on the main looper and writes the shared field without
                                    // taking the class lock, which the waiting caller still holds.
                                    activityThread = MethodInvoker
                                            .invokeStatic(activityThreadClass,
                                                    "currentActivityThread");
                                } catch (Exception e) {

                                } finally {
                                    // Set in finally so the waiter is released whether the call
                                    // succeeded or threw.
                                    synchronized (lock) {
                                        done[0] = true;
                                        lock.notify();
                                    }
                                }

                            }
                        });

                        // Waiting is skipped if the posted lookup has already finished.
                        // Otherwise the caller waits at most 5000 ms, and a timeout or interrupt
                        // just returns whatever the field holds. The class lock stays held
                        // meanwhile, so the synchronized getters above block for as long.
                        synchronized (lock) {
                            if (!done[0]) {
                                try {
                                    lock.wait(5000);
                                } catch (InterruptedException e) {

                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including ClassNotFoundException, is printed, and the method
                // returns whatever activityThread holds, possibly null.
                e.printStackTrace();
            }
        }
        return activityThread;
    }
}
