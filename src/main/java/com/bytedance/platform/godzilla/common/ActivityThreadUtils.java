/*
 * Resolves the framework's current ActivityThread object through reflection and caches it in a
 * static field for every later caller. The first call loads the class and invokes its static
 * currentActivityThread method. If that returns null on a thread other than the main one, the same
 * call is posted to the main looper and the caller waits up to five seconds for it. Once a
 * non-null value is cached, calls return it without locking.
 */
package com.bytedance.platform.godzilla.common;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.platform.godzilla.reflect.MethodUtils;

/**
 * Utils for ActivityThread
 *
 */
public final class ActivityThreadUtils {

    private ActivityThreadUtils() {
    }

    public static Class activityThreadClass;
    public static Object currentActivityThread;

    /**
     * 获取当前主线程，utils方法在性能受影响模块调用，注意线程安全，尽量不要用
     */
    public static Object getCurrentActivityThread() {
        // Fast path: a cached value is returned without taking the class lock.
        if (currentActivityThread != null) {
            return currentActivityThread;
        }

        try {
            // The class lock makes concurrent first callers resolve the object once; the inner
            // check returns a value another thread stored while this one was waiting.
            synchronized (ActivityThreadUtils.class) {
                // double check
                if (currentActivityThread != null) {
                    return currentActivityThread;
                }
                if (activityThreadClass == null) {
                    activityThreadClass = Class.forName("android.app.ActivityThread");
                }
                currentActivityThread = MethodUtils.invokeStaticMethod(activityThreadClass, "currentActivityThread", new Object[0]);
                // The main-looper retry is skipped on the main thread, because waiting there would
                // block the very looper that has to run the posted task.
                if (currentActivityThread == null && Looper.myLooper() != Looper.getMainLooper()) {
                    // 防止卡死在这
                    final Object lock = new Object();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                currentActivityThread = MethodUtils.invokeStaticMethod(activityThreadClass, "currentActivityThread", new Object[0]);
                            } catch (Exception e) {
                            } finally {
                                // notify runs in finally, so a failing reflective call still wakes
                                // the waiting caller before its timeout.
                                synchronized (lock) {
                                    lock.notify();
                                }
                            }
                        }
                    });

                    if (currentActivityThread == null) {
                        synchronized (lock) {
                            try {
                                // Bounded at 5000 ms so a stalled main thread cannot block the
                                // caller for good; on timeout or interrupt the method returns
                                // whatever is cached, possibly null.
                                lock.wait(5000);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentActivityThread;
    }

}
