/*
 * Completes at once through the listener when the request passes the filter and is already cached.
 * Otherwise it hands the request to the shared QueueManager, sets its retry count to 4 and posts a
 * state change.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

@SuppressWarnings("WeakerAccess")
public class PreloadTask2 extends PreloadTask {
    public static ChangeQuickRedirect patchRedirect;

    private CacheStore handler;

    PreloadTask2(PreloadRequest2 request, PreloadDispatcher dispatcher, CacheStore handler) {
        super(request, dispatcher);
        this.handler = handler;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21788).isSupported) {
            return;
        }
        //request是否已经被缓存 未被缓存才执行request
        if (CacheUtil.passesFilter(request, handler) && CacheUtil.isAlreadyCached(handler, request)) {
            listener.onComplete(request);
            return;
        }
        QueueManager.getInstance().enqueue(request);
        request.setRetryCount(4);
        listener.postStateChange(request);
    }
}
