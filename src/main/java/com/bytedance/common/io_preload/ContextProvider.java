/*
 * Holds process-wide state for asynchronous file preloading: the application context, a trace
 * flag, an executor and the preload engine. init must run first with a non-null context. It
 * creates a MincorePreloadEngine, hands it the reporter, and only then marks the provider
 * initialized. preloadAllAsync and preload drop their work until then. Afterwards they queue tasks
 * that wrap the engine call in an optional trace section and load the io-preload native library on
 * first use. With the default executor these tasks run one at a time, in the order queued, on a
 * single thread named io_preload.
 */
package com.bytedance.common.io_preload;

import android.content.Context;
import android.os.Trace;

import com.bytedance.common.io_preload.mincore.MincorePreloadEngine;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContextProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Context appContext;
    private static ExecutorService executor;
    /**
     * Set last in init, so a caller that reads true also sees the engine and executor assigned.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static boolean traceEnabled = false;
    /**
     * Read and written only inside executor tasks; with the default single-thread executor the
     * library loads at most once.
     */
    private static boolean libraryLoaded = false;
    public static PreloadEngine engine;

    /**
     * Preload effective params
     * @param context application context
     * @param traceEnabled whether to emit trace sections
     * @param reporter reporter passed to the engine
     */
    public static void init(Context context, boolean traceEnabled, PreloadReporter reporter) {
        // The trace flag is boxed as a Byte 1 or 0 for the proxy, and a supported proxy result
        // ends the call here.
        if (PatchProxy.proxy(new Object[]{context, new Byte(traceEnabled ? (byte) 1 : (byte) 0), reporter}, null,
                changeQuickRedirect, true, 6557).isSupported) {
            return;
        }
        // Supplies the default single-thread executor built by createExecutor.
        init(context, traceEnabled, createExecutor(), reporter);
    }

    public static void init(Context context, boolean enableTrace, ExecutorService executorService, PreloadReporter reporter) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(enableTrace ? (byte) 1 : (byte) 0), executorService, reporter},
                null, changeQuickRedirect, true, 6553).isSupported) {
            return;
        }
        // A null context leaves all state untouched; if no init has succeeded yet, later preload
        // calls stay no-ops.
        if (context == null) {
            return;
        }
        appContext = context;
        traceEnabled = enableTrace;
        executor = executorService;
        // Each successful init replaces the engine with a new instance that carries the given
        // reporter.
        engine = new MincorePreloadEngine();
        engine.setReporter(reporter);
        initialized.set(true);
    }

    /**
     * Preload Entrance
     * @param configContent preload configuration passed to the engine
     */
    public static void preloadAllAsync(final String configContent) {
        if (PatchProxy.proxy(new Object[]{configContent}, null, changeQuickRedirect, true, 6562).isSupported) {
            return;
        }
        // Calls made before a successful init are dropped, not queued for later.
        if (!initialized.get()) {
            return;
        }
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6551).isSupported) {
                    return;
                }
                beginTrace("IO_PreloadAll");
                // The native library is loaded on the executor thread just before the engine first
                // needs it, so the caller's thread never pays for the load.
                loadNativeLibrary(); //lazy-load
                engine.preloadAll(configContent);
                endTrace();
            }
        });
    }

    private static void loadNativeLibrary() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6554).isSupported) {
            return;
        }
        if (libraryLoaded) {
            return;
        }
        System.loadLibrary("io-preload");
        libraryLoaded = true;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the same field as getAppContext; it is null before a successful init.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Preloads one file (for example a native library) on the preload executor; dropped before init.
     */
    public static void preload(final String path) {
        // Like preloadAllAsync, this drops the call before init, but it skips the patch proxy
        // check.
        if (!initialized.get()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                beginTrace("IO_Preload");
                loadNativeLibrary();
                engine.preload(path);
                endTrace();
            }
        });
    }

    private static ExecutorService createExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6563);
        if (result.isSupported) {
            return (ExecutorService) result.result;
        }
        // A single worker thread means preload tasks never overlap and finish in submission order.
        return Executors.newFixedThreadPool(1,
                new ThreadFactory() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Thread newThread(Runnable r) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 6552);
                        if (result.isSupported) {
                            return (Thread) result.result;
                        }
                        Thread t = new Thread(r);
                        t.setName("io_preload");
                        return t;
                    }
                });
    }

    private static void beginTrace(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 6559).isSupported) {
            return;
        }
        // Both trace helpers do nothing unless init enabled tracing, and each task calls them on
        // the same thread, so every begin stays paired with its end.
        if (!traceEnabled) {
            return;
        }
        Trace.beginSection(message);
    }

    private static void endTrace() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6560).isSupported) {
            return;
        }
        if (!traceEnabled) {
            return;
        }
        Trace.endSection();
    }
}
