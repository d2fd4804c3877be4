/*
 * Base for runnable preload jobs that hold a request, a dispatcher, an optional Future for
 * cancellation and a task priority used to compute a score.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.Future;

/**
 * task base
 */

public abstract class PreloadTask implements Runnable{
    Future<?> future;
    protected PreloadRequest2 request;
    protected PreloadDispatcher listener;
    Priority priority;

    PreloadTask(PreloadRequest2 request, PreloadDispatcher listener) {
        this.request = request;
        this.listener = listener;
    }

    boolean cancel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21670);
        // Returns false when no future was attached; otherwise it cancels without interrupting a
        // task that is already running.
        return proxy.isSupported ? (Boolean) proxy.result : future != null && future.cancel(false);
    }

    void setPriority(Priority priority) {
        this.priority = priority;
    }

    int getScore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21669);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (priority == null) {
            priority = Priority.NORMAL;
        }
        // Sum of the request and task priority ordinals, from 0 to 4: a HIGH request (2) with the
        // defaulted NORMAL task priority (1) scores 3.
        return request.getPriority().ordinal() + priority.ordinal();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
