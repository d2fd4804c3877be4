/*
 * A process-wide singleton that holds PreloadRequest2 objects in a stack of first-in-first-out
 * queues of up to 20 each, with no two sharing a URL cache key. enqueue adds to the top queue, or
 * pushes a new queue once the top one is full. dequeue polls the top queue, so newer batches are
 * served before older ones, while order inside a batch stays first in, first out. Both methods
 * synchronize on the instance, because positions and currentSize have to change together with the
 * stack.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.key.CacheKey;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;

public class QueueManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Maps each queued key to its 1-based slot in its queue. The map is used to reject duplicates
     * and in log output, and an entry is removed when its request is dequeued.
     */
    private Map<CacheKey, Integer> positions = new HashMap<>();
    /**
     * Next 1-based slot in the top queue. A value of 21 means the top queue already holds 20
     * requests.
     */
    private int currentSize = 1;
    private Stack<Queue<PreloadRequest2>> queues = new Stack<>();

    private static class SingletonHolder {
        public static final QueueManager INSTANCE = new QueueManager();
    }

    static QueueManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 21789);
        return proxy.isSupported ? (QueueManager) proxy.result : SingletonHolder.INSTANCE;
    }

    private QueueManager() {
        // The stack starts with one queue and dequeue never pops the last one, so peek always
        // finds a queue.
        queues.add(new LinkedList<>());
    }

    /**
     * 加入队列
     */
    synchronized void enqueue(PreloadRequest2 request) {
        if (PatchProxy.proxy(new Object[]{request}, this, patchRedirect, false, 21793).isSupported) {
            return;
        }
        UrlCacheKey key = new UrlCacheKey(request.getCacheKey());
        // A URL that is already waiting is dropped rather than queued twice, until its earlier
        // request has been dequeued.
        if (positions.containsKey(key)) {
            PreloadUtil.logDebug("QueueManager", "等待队列中已经有URL为：" + request.getCacheKey() + "的任务了");
            return;
        }
        // Once the top queue holds 20 requests, a fresh queue is pushed on the stack
        if (currentSize <= 20) {
            queues.peek().offer(request);
            positions.put(key, currentSize++);
            logState("入队", key);
        } else {
            currentSize = 1;
            LinkedList<PreloadRequest2> queue = new LinkedList<>();
            queue.offer(request);
            queues.push(queue);
            positions.put(key, currentSize++);
            logState("入队", key);
        }
    }

    /**
     * 出队列
     */
    synchronized PreloadRequest2 dequeue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21794);
        if (proxy.isSupported) {
            return (PreloadRequest2) proxy.result;
        }
        Queue<PreloadRequest2> currentQueue = queues.peek();
        PreloadRequest2 request = currentQueue.poll();
        if (request != null) {
            UrlCacheKey key = new UrlCacheKey(request.getCacheKey());
            logState("出队", key);
            positions.remove(key);
        }
        // An emptied queue is popped only if another queue lies below it, so the next dequeue
        // continues with the earlier batch.
        if (currentQueue.size() == 0 && queues.size() != 1) {
            queues.pop();
        }
        logRemaining();
        // Resets the slot counter from the size of the queue now on top of the stack. With 7 left
        // it becomes 8; after a pop it follows the queue below, which may already be partly full.
        currentSize = queues.peek().size() + 1;
        return request;
    }

    private void logState(String action, CacheKey key) {
        if (PatchProxy.proxy(new Object[]{action, key}, this, patchRedirect, false, 21792).isSupported) {
            return;
        }
        PreloadUtil.logDebug("QueueManager", action + "-> " + "队列 " + queues.size() + "，第 " + positions.get(key) + " 个元素");
    }

    private void logRemaining() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21790).isSupported) {
            return;
        }
        int remaining = 0;
        for (Queue<PreloadRequest2> queue : queues) {
            remaining += queue.size();
        }
        PreloadUtil.logDebug("QueueManager", "剩余任务个数：" + remaining);
    }
}
