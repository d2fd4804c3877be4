/*
 * Runs work on the Android main thread through one Handler bound to the main Looper, either
 * without waiting or blocking the caller until the work finishes. Each entry point first calls
 * checkMain and runs the runnable inline when already on the main thread. Otherwise asyncMain
 * posts it, while the syncMain variants post a FutureTask built by asyncFutureMain and wait on it.
 */
package com.bytedance.flutter.vessel.utils;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all posting methods; because it is bound to the main Looper, posted work runs on
     * the main thread whichever thread posts it.
     */
    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void asyncMain(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 10325).isSupported) {
            return;
        }
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs before this call returns; from other threads it is
        // queued and runs later.
        if (checkMain()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    public static boolean syncMain(final Runnable runnable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 10323);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (runnable == null) {
            return false;
        }
        // Running inline is required here: waiting from the main thread for work queued on the
        // main thread would block the thread that must run it, so get would never return.
        if (checkMain()) {
            runnable.run();
            return true;
        }
        Future<Boolean> future = asyncFutureMain(runnable);
        try {
            // Returns true once the posted task has run; an exception thrown by the runnable
            // surfaces as ExecutionException and gives false, as does an interruption.
            return future.get();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean syncMain(final Runnable runnable, long timeout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable, new Long(timeout)}, null,
                changeQuickRedirect, true, 10324);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (runnable == null) {
            return false;
        }
        if (checkMain()) {
            runnable.run();
            return true;
        }
        Future<Boolean> future = asyncFutureMain(runnable);
        try {
            // The timeout is in milliseconds; when it expires false is returned, but the task
            // stays posted and may still run afterwards.
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static Future<Boolean> asyncFutureMain(final Runnable runnable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 10322);
        if (result.isSupported) {
            return (Future<Boolean>) result.result;
        }
        Callable<Boolean> callable = new Callable<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call() {
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10320);
                if (callResult.isSupported) {
                    return (Boolean) callResult.result;
                }
                runnable.run();
                return true;
            }
        };
        // FutureTask is itself a Runnable, so the handler can post it and the caller can wait on
        // its result.
        FutureTask<Boolean> futureTask = new FutureTask<>(callable);
        sHandler.post(futureTask);
        return futureTask;
    }

    public static boolean checkMain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10321);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return Looper.myLooper() == Looper.getMainLooper() ? true : false;
    }
}
