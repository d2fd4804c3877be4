/*
 * Coordinates preload work through a single background HandlerThread. The post methods turn events
 * into messages, and the worker handler runs them one at a time: it creates tasks, submits them to
 * the executor, and tracks each live task in a map keyed by the request's CacheKey. Tasks report
 * back with postStateChange or postFailure. handleState then reads the request's retry count as a
 * state code to choose the next step, such as a cache write after a download. Success and failure
 * callbacks to the request's cache policy are delivered on the main thread.
 */
package com.bytedance.news.preload.cache;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.bytedance.news.preload.cache.key.CacheKey;
import com.bytedance.news.preload.cache.key.KeyGroup;
import com.ss.alog.middleware.ALogService;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Task dispatcher: manages and dispatches preloading tasks.
 */
public class PreloadDispatcher {
    private HandlerThread dispatcherThread =
            new HandlerThread("TTPreload-Dispatcher", Process.THREAD_PRIORITY_BACKGROUND);
    private Handler workerHandler;
    private Handler mainHandler;
    private CacheStore cacheStore;
    private Fetcher fetcher;
    private ExecutorService executor;
    /**
     * Holds one entry per CacheKey in flight. startFetch and startDbCleanup use it to drop
     * duplicates, and entries are removed on a state change, on failure, or on a successful
     * cancel. It is concurrent because onComplete may run on executor threads as well as the
     * worker.
     */
    private Map<CacheKey, PreloadTask> jobs;
    private PreloadCacheManager config;
    private boolean preferNew;

    /**
     * Create the dispatcher passing in the executor, cache and network downloader.
     *
     * @param executor  an executor to submit tasks
     * @param cacheStore the cache store
     * @param fetcher   network downloader
     */
    PreloadDispatcher(ExecutorService executor, CacheStore cacheStore,
                      Fetcher fetcher, PreloadCacheManager config, boolean preferNew) {
        dispatcherThread.start();
        this.executor = executor;
        this.cacheStore = cacheStore;
        this.fetcher = fetcher;
        jobs = new ConcurrentHashMap<>();
        this.config = config;
        this.preferNew = preferNew;

        // Message codes are 1 fetch, 8 cache query, 2 state change, 3 failure, 4 cancel, 5 clean,
        // 6 network change, 9 database cleanup, 10 submit a ready task, and 7 register a key
        // group. All share one looper, so these handlers never run concurrently with each other.
        workerHandler = new Handler(dispatcherThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        startFetch((PreloadRequest2) msg.obj);
                        break;

                    case 8:
                        startCacheQuery((PreloadRequest2) msg.obj);
                        break;

                    case 2:
                        handleState((PreloadRequest2) msg.obj);

                        break;

                    case 3:
                        onFailed((PreloadRequest2) msg.obj);

                        break;

                    case 4:
                        cancelRequest((PreloadRequest2) msg.obj);
                        break;

                    case 5:
                        onClean((PreloadRequest2) msg.obj);
                        break;

                    case 6:
                        onNetworkChanged((NetworkInfo) msg.obj);
                        break;

                    case 9:
                        startDbCleanup((PreloadRequest2) msg.obj);
                        break;

                    case 10:
                        submitJob((PreloadTask) msg.obj);
                        break;

                    case 7:
                        registerKeys((PreloadRequest2) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };

        // Runs 21 (complete) and 22 (failed) on the main looper, so cache policy callbacks arrive
        // on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 21:
                        notifyComplete((PreloadRequest2) msg.obj);
                        break;

                    case 22:
                        notifyFailed((PreloadRequest2) msg.obj);

                        break;

                    default:
                        break;
                }
            }
        };
    }

    void enqueue(PreloadRequest2 request) {
        Message.obtain(workerHandler, 1, request).sendToTarget();
    }

    void postStateChange(PreloadRequest2 request) {
        Message.obtain(workerHandler, 2, request).sendToTarget();
    }

    void postFailure(PreloadRequest2 request) {
        Message.obtain(workerHandler, 3, request).sendToTarget();
    }

    void postDbJob(PreloadRequest2 request) {
        Message.obtain(workerHandler, 9, request).sendToTarget();
    }

    /**
     * Safe to call from any thread in the sense that it only touches the concurrent map and posts
     * to the main handler.
     */
    void onComplete(PreloadRequest2 request) {
        jobs.remove(request.getRequest());
        mainHandler.obtainMessage(21, request).sendToTarget();
    }

    /**
     * Submitted without an entry in jobs, so such a task is neither deduplicated nor reachable by
     * cancelRequest.
     */
    private void submitJob(PreloadTask job) {
        job.setPriority(Priority.HIGH);
        executor.submit(job);
    }

    private void startDbCleanup(PreloadRequest2 request) {
        // Allows only one cleanup per key: an existing job of any kind under the same key makes
        // this a no-op.
        PreloadTask job = jobs.get(request.getRequest());
        if (job != null) {
            PreloadUtil.logDebug("TTPreloadDispatcher", "已经有清理数据库的请求了");
            return;
        }
        PreloadRefreshTask task = new PreloadRefreshTask(request, this, cacheStore);
        task.setPriority(Priority.HIGH);
        jobs.put(request.getRequest(), task);
        task.future = executor.submit(task);
    }

    /**
     * Unlike startFetch, there is no duplicate check: a query overwrites any job already mapped to
     * the key, and its future is stored in future2.
     */
    private void startCacheQuery(PreloadRequest2 request) {
        request.setPriority(Priority.HIGH);
        QueryJob job = new QueryJob(request, this);
        jobs.put(request.getRequest(), job);
        job.future2 = executor.submit(job);
    }

    private void startFetch(PreloadRequest2 request) {
        // A second fetch for a key that already has a live job is dropped. For example, enqueueing
        // the same URL twice before the first download reports back starts only one task.
        PreloadTask job = jobs.get(request.getRequest());
        if (job != null) {
            PreloadUtil.logDebug("TTPreloadDispatcher", "已经有：" + request.getCacheKey() + "的请求了");
            return;
        }

        if (preferNew) {
            job = new PreloadTask2(request, this, cacheStore);
            job.setPriority(Priority.HIGH);
        } else {
            job = new FetcherJob(request, fetcher, this, cacheStore, false);
        }
        jobs.put(request.getRequest(), job);
        job.future = executor.submit(job);
    }

    private void cancelRequest(PreloadRequest2 request) {
        CacheKey key = request.getRequest();
        // A request with a null CacheKey cancels everything; the ConcurrentHashMap key set
        // tolerates the removals cancelKey makes during this loop.
        if (key == null) {
            Set<CacheKey> keys = jobs.keySet();
            for (CacheKey cacheKey : keys) {
                cancelKey(cacheKey);
            }
        } else {
            cancelKey(key);
        }
    }

    private void cancelKey(CacheKey key) {
        if (key == null) {
            return;
        }
        PreloadTask task = jobs.get(key);

        // The map entry is removed only when cancel() reports success.
        if (task != null && task.cancel()) {
            jobs.remove(key);
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("TTPreloadDispatcher", "取消=" + key.toString());
            }
        }
    }

    private void handleState(PreloadRequest2 request) {
        // Removed first so that a follow-up task put below takes over the key's slot.
        jobs.remove(request.getRequest());
        // The retry count doubles as a state code set by the finishing task: 1 and 2 complete the
        // request, 3 means a download finished and its body must be written, 4 re-runs a fetch
        // from the queue, and 5 ends a database cleanup.
        int state = request.getRetryCount();

        switch (state) {
            case 1:
                onComplete(request);
                break;

            case 2:
                onComplete(request);
                break;

            // 网络结束，开始写文件
            case 3:
                if (PreloadCacheManager.debug) {
                    ALogService.iSafely("TTPreloadDispatcher", "成功=" + request.getCacheKey());
                }
                request.setPriority(Priority.HIGH);
                CacheJob job = new CacheJob(request, this, cacheStore);
                jobs.put(request.getRequest(), job);
                job.future = executor.submit(job);
                break;

            // 从队列中取出请求重新下载
            case 4:
                // With fromQueue set, this FetcherJob ignores the given request and dequeues its
                // own from QueueManager.
                PreloadTask retryJob = new FetcherJob(request, fetcher, this, cacheStore, true);
                jobs.put(request.getRequest(), retryJob);
                retryJob.future = executor.submit(retryJob);
                break;

            case 5:
                PreloadUtil.logDebug("TTPreloadDispatcher", "数据库清除过期数据完成");
                break;

            default:
                break;

        }
    }

    /**
     * The job is untracked before the failure callback is posted, so a later enqueue for the same
     * key is not treated as a duplicate.
     */
    private void onFailed(PreloadRequest2 request) {
        jobs.remove(request.getRequest());
        if (PreloadCacheManager.debug) {
            ALogService.iSafely("TTPreloadDispatcher", "失败=" + request.getCacheKey());
        }
        mainHandler.obtainMessage(22, request).sendToTarget();
    }

    private void onClean(PreloadRequest2 request) {
    }

    private void notifyComplete(PreloadRequest2 request) {
        if (request.getCachePolicy() != null) {
            request.getCachePolicy().onComplete(request.getCacheKey());
        }
    }

    private void notifyFailed(PreloadRequest2 request) {
        if (request.getCachePolicy() != null) {
            request.getCachePolicy().onFailed(request.getCacheKey());
        }
    }

    private void registerKeys(PreloadRequest2 request) {
        // The request's listener is a KeyGroup, and each of its keys becomes a separate fetch.
        KeyGroup keyGroup = request.getListener();
        if (keyGroup == null) {
            return;
        }
        List<String> keys = keyGroup.getKeys();
        if (keys == null || keys.size() == 0) {
            return;
        }
        for (String key : keys) {
            registerKey(request, key);
        }
    }

    private void registerKey(PreloadRequest2 origin, String key) {
        // Empty keys and keys rejected by the config's shouldPreload are skipped, and logged only
        // when debug is on.
        if (TextUtils.isEmpty(key) || !config.shouldPreload(key)) {
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("TTPreloadDispatcher", "不支持注册=" + key);
            }
        } else {
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("TTPreloadDispatcher", "注册=" + key);
            }
            PreloadRequest2 request = buildRequest(origin, key);
            // enqueue posts message 1 back to this same worker thread, so the fetches start after
            // the current message finishes, in key order.
            enqueue(request);
        }
    }

    private PreloadRequest2 buildRequest(PreloadRequest2 origin, String key) {
        // The new request inherits the origin's fetch tag, extra (sent as User-Agent by
        // FetcherJob), priority, cache policy and expire time; only the URL key and cache key
        // change.
        PreloadRequest2 request = PreloadRequest2.newBuilder()
                .setRequest(new UrlCacheKey(key))
                .setFetchTag(origin.getFetchTag())
                .setCacheKey(key)
                .setExtra(origin.getExtra())
                .setPriority(origin.getPriority())
                .setCachePolicy(origin.getCachePolicy())
                .setExpireTime(origin.getExpireTime())
                .build();
        return request;
    }

    private void onNetworkChanged(NetworkInfo info) {
    }
}
