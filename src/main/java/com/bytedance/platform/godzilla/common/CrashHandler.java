/*
 * Replaces the process-wide default uncaught-exception handler and lets registered
 * CrashInterceptor objects swallow a crash. Interceptors are asked in registration order, the
 * first one that returns true claims the crash, and each answer is logged to CrashRecorder.
 * Out-of-memory errors, crashes no interceptor claims, and failures during handling are passed to
 * the handler that was the default before install. When the crashed thread is named main and the
 * crash was claimed, Looper.loop is entered again so the main thread keeps serving messages.
 */
package com.bytedance.platform.godzilla.common;

import android.os.Looper;

import java.util.LinkedList;
import java.util.List;

/**
 * UncaughtExceptionHandler to handle system crashes
 *
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Makes install a one-time operation for each instance.
     */
    private boolean installed;
    /**
     * The default handler that was set before install; it is null if there was none or if it was
     * this instance.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private final List<CrashInterceptor> handlers = new LinkedList<>();

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // every unit of work will be protected in this method
        try {
            // An OutOfMemoryError anywhere in the cause chain skips the interceptors entirely;
            // otherwise the crash is passed on only when no interceptor claims it.
            boolean blocked = isOutOfMemory(ex) || !notifyHandlers(t, ex);
            if (blocked) {
                delegateToDefault(t, ex);
                return;
            }
            // The crashed main thread's loop has already unwound, so it is restarted here and only
            // ends once an exception is not recovered; a claimed crash on any other thread just
            // lets that thread end. Errors escaping Looper.loop are not caught by the inner catch
            // and reach the default handler through the outer one.
            if (t != null && t.getName().equals("main")) {
                boolean loop = true;
                while (loop) {
                    try {
                        Looper.loop();
                    } catch (Exception e) {
                        boolean recovered = !isOutOfMemory(e) && notifyHandlers(t, e);
                        if (!recovered) {
                            loop = false;
                            delegateToDefault(t, e);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            delegateToDefault(t, e);
        }
    }

    public boolean addHandler(CrashInterceptor handler) {
        synchronized (handlers) {
            return handlers.add(handler);
        }
    }

    public boolean removeHandler(CrashInterceptor handler) {
        synchronized (handlers) {
            return handlers.remove(handler);
        }
    }

    public void clearHandlers() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    private void delegateToDefault(Thread t, Throwable ex) {
        // The check against this prevents the handler from delegating to itself in a loop.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(t, ex);
        }
    }

    public void install() {
        if (installed) return;
        // If this instance is already the default, defaultHandler is cleared so delegation can
        // never call back into it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        } else {
            defaultHandler = null;
        }
        installed = true;
    }

    private boolean notifyHandlers(Thread t, Throwable ex) {
        try {
            synchronized (handlers) {
                // Iterating under the list lock makes add, remove and clear wait until
                // notification finishes; an exception thrown by one interceptor is swallowed and
                // the next one is asked.
                for (CrashInterceptor handler : handlers) {
                    try {
                        if (handler.intercept(t, ex)) {
                            CrashRecorder.getInstance().record(t, ex, handler, true);
                            return true;
                        } else {
                            CrashRecorder.getInstance().record(t, ex, handler, false);
                        }
                    } catch (Throwable e) {
                        // ignore handler's exception
                    }
                }
            }
        } catch (Throwable ignore) {
            // ignore
        }
        // Reached when the list is empty or no interceptor returned true.
        return false;
    }

    private boolean isOutOfMemory(Throwable t) {
        if (t == null) {
            return false;
        }

        // if current is null or exceeded max depth, we stop traversing...
        int maxTraversalCount = 20;
        try {
            // Walks at most 22 throwables (i from 0 to 21, the last checked before i > 20 stops
            // the walk), which also bounds cyclic cause chains.
            for (int i = 0; t != null; i++) {
                if (t instanceof OutOfMemoryError) {
                    return true;
                }
                if (i > maxTraversalCount) {
                    return false;
                }
                t = t.getCause();
            }
        } catch (Throwable ignore) {
            // if anything bad happened, just let it die
        }
        return false;
    }

}
