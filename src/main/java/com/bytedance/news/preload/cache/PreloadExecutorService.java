/*
 * A fixed pool of three background threads runs preload tasks in score order. submit wraps each
 * PreloadTask in a comparable future, so the PriorityBlockingQueue orders waiting work by score.
 * The ConditionWaiter set through setTaskListener, if any, is called on the worker thread before
 * each task runs, so it can hold that task back. Threads come from a factory that names them,
 * lowers their priority and passes any throwable escaping the worker to a ThrowableHandler, which
 * logs it by default.
 */
package com.bytedance.news.preload.cache;

import android.os.Process;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.alog.middleware.ALogService;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PreloadExecutorService extends ThreadPoolExecutor {
    public static ChangeQuickRedirect patchRedirect;
    private ConditionWaiter taskListener;

    PreloadExecutorService() {
        // Core and maximum size are both 3 with zero keep-alive, so the pool holds at most three
        // threads. The priority queue has no capacity limit, so extra tasks wait in the queue
        // rather than being rejected.
        super(3, 3, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), new PreloadThreadFactory("cache", ThrowableHandler.DEFAULT));
    }

    void setTaskListener(ConditionWaiter listener) {
        taskListener = listener;
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        if (PatchProxy.proxy(new Object[]{t, r}, this, patchRedirect, false, 21773).isSupported) {
            return;
        }
        super.beforeExecute(t, r);
        if (taskListener != null) {
            // This runs on the worker thread just before the task. Any waiting done here delays
            // that task and keeps one of the three threads busy.
            taskListener.awaitReady(t);
        }
    }

    @Override
    public Future<?> submit(Runnable r) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{r}, this, patchRedirect, false, 21772);
        if (proxy.isSupported) {
            return (Future) proxy.result;
        }
        // The cast allows only PreloadTask instances; any other Runnable fails with
        // ClassCastException. Passing the Comparable wrapper to execute is what lets the priority
        // queue order it.
        PriorityFutureTask ft = new PriorityFutureTask((PreloadTask) r);
        execute(ft);
        return ft;
    }

    private static final class PriorityFutureTask extends FutureTask<PreloadTask> implements Comparable {
        public static ChangeQuickRedirect patchRedirect;
        private final PreloadTask task;

        public int compareTo(final Object o) {
            return comparePriority((PriorityFutureTask) o);
        }

        // Tasks with a higher score come first in the queue
        public int comparePriority(final PriorityFutureTask another) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{another}, this, patchRedirect, false, 21769);
            // Subtracts this task's score from the other's. Comparing a task scored 5 with one
            // scored 9 gives 9 - 5 = 4, a positive result, so the 5-task is placed after the
            // 9-task.
            return proxy.isSupported ? (int) proxy.result : another.task.getScore() - task.getScore();
        }

        PriorityFutureTask(PreloadTask task) {
            // The future's result is null; it only signals that the task has finished.
            super(task, null);
            this.task = task;
        }
    }

    private static final class PreloadThreadFactory implements ThreadFactory {
        public static ChangeQuickRedirect patchRedirect;

        private final String namePrefix;
        /**
         * Only changed inside the synchronized newThread, so each thread gets its own suffix:
         * preload-cache-thread-0, then -1, then -2 for this pool.
         */
        private int threadCount;
        final ThrowableHandler handler;

        PreloadThreadFactory(String namePrefix, ThrowableHandler handler) {
            this.namePrefix = namePrefix;
            this.handler = handler;
        }

        @Override
        public synchronized Thread newThread(Runnable r) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{r}, this, patchRedirect, false, 21768);
            if (proxy.isSupported) {
                return (Thread) proxy.result;
            }
            Thread result = new Thread(r, "preload-" + namePrefix + "-thread-" + threadCount) {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21767).isSupported) {
                        return;
                    }
                    // Set inside run so that the background priority applies to the worker thread
                    // itself.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    try {
                        super.run();
                    } catch (Throwable t) {
                        // Anything escaping the worker loop goes to the handler instead of leaving
                        // the thread. With the default LOGGING handler it is only logged, and only
                        // when debug is on.
                        handler.onUncaught(t);
                    }
                }
            };
            threadCount++;
            return result;
        }
    }

    public interface ThrowableHandler {
        ThrowableHandler NO_OP = new ThrowableHandler() {
            @Override
            public void onUncaught(final Throwable t) {
            }
        };

        ThrowableHandler LOGGING = new ThrowableHandler() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onUncaught(final Throwable t) {
                if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 21770).isSupported) {
                    return;
                }
                if (t != null) {
                    if (PreloadCacheManager.debug) {
                        ALogService.eSafely("PreloadExecutorService", "Request threw uncaught throwable", t);
                    }
                }
            }
        };
        ThrowableHandler RETHROWING = new ThrowableHandler() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onUncaught(final Throwable t) {
                if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 21771).isSupported) {
                    return;
                }
                if (t != null) {
                    throw new RuntimeException("Request threw uncaught throwable", t);
                }
            }
        };

        /**
         * The pool's factory is built with DEFAULT, so throwables are logged rather than rethrown.
         */
        ThrowableHandler DEFAULT = LOGGING;

        void onUncaught(Throwable throwable);
    }
}
