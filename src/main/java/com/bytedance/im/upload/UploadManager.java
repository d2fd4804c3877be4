/*
 * Process-wide upload manager, created once through a holder class on the first getInstance call.
 * The constructor builds default options, a store, a queue, a scheduler, a progress map and a
 * listener list. getMediaUrls hands each request to a new GetMediaUrlHandler. ListenerHandler runs
 * on the main looper, sends five message codes to every registered listener, and marks each event
 * with whether it concerns the last item.
 */
package com.bytedance.im.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.model.Attachment;
import com.bytedance.im.media.request.handler.GetMediaUrlHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The JVM creates the instance when InstanceHolder is first loaded, which happens on the first
     * getInstance call; class initialisation makes this thread-safe without locks.
     */
    private static final class InstanceHolder {
        public static final UploadManager instance = new UploadManager();
    }
    private UploadOptions options; // 配置信息
    private ItemStore store; // 缓存中心
    private UploadQueue queue; // 上传队列
    private Scheduler scheduler; // 调度员

    private Map<Integer, Progress> progressMap;
    private List<UploadListener> listeners;
    private Handler handler;

    private UploadManager() {
        options = new UploadOptions();
        store = new ItemStore();
        queue = new UploadQueue();
        scheduler = new Scheduler();

        progressMap = new LinkedHashMap<>();
        // CopyOnWriteArrayList lets the main thread iterate listeners while other threads add or
        // remove them, because each loop walks a snapshot.
        listeners = new CopyOnWriteArrayList<>();
        // Bound to the main looper, so listeners are called on the UI thread whichever thread
        // posts the message.
        handler = new ListenerHandler(Looper.getMainLooper(), listeners);
    }

    /**
     * PatchProxy may supply the instance when it reports the call as supported; otherwise the
     * holder's instance is returned.
     */
    public static UploadManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20758);
        if (result.isSupported) {
            return (UploadManager) result.result;
        }
        return InstanceHolder.instance;
    }

    /**
     * Each call builds its own GetMediaUrlHandler tied to the caller's callback and passes type
     * and attachment through unchanged. The local variable named handler shadows the
     * ListenerHandler field, which this method does not touch.
     */
    public void getMediaUrls(int type, Attachment attachment, ResultCallback<MediaUrls> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), attachment, callback}, this, changeQuickRedirect, false, 20772);
        if (result.isSupported) {
            return;
        }
        GetMediaUrlHandler handler = new GetMediaUrlHandler(callback);
        handler.requestMediaUrls(type, attachment);
    }

    /**
     * Being a static nested class, it holds no reference to the manager; it shares the listener
     * list the manager created.
     */
    private static class ListenerHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<UploadListener> listeners;

        public ListenerHandler(Looper looper, List<UploadListener> listeners) {
            super(looper);
            this.listeners = listeners;
        }

        @Override
        public void handleMessage(Message msg) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 20742);
            if (result.isSupported) {
                return;
            }
            // Codes 1, 2 and 4 carry a Progress in msg.obj and codes 3 and 5 a Counter. A null obj
            // or an unknown code does nothing, and an obj of the wrong type throws
            // ClassCastException.
            switch (msg.what) {
                case 1: {
                    Progress progress = (Progress) msg.obj;
                    if (progress != null) {
                        dispatchProgress(progress);
                    }
                }
                break;
                case 2: {
                    Progress progress = (Progress) msg.obj;
                    if (progress != null) {
                        dispatchProgressComplete(progress);
                    }
                }
                break;
                case 3: {
                    Counter counter = (Counter) msg.obj;
                    if (counter != null) {
                        dispatchCountComplete(counter);
                    }
                }
                break;
                case 4: {
                    Progress progress = (Progress) msg.obj;
                    if (progress != null) {
                        dispatchProgressFailed(progress);
                    }
                }
                break;
                case 5: {
                    Counter counter = (Counter) msg.obj;
                    if (counter != null) {
                        dispatchCountFailed(counter);
                    }
                }
                break;
            }
        }

        /**
         * Null entries are skipped; an exception from one listener would end the loop for the
         * listeners after it.
         */
        private void dispatchProgress(Progress progress) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 20743);
            if (result.isSupported) {
                return;
            }
            if (listeners == null) return;
            for (UploadListener listener : listeners) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        }

        private void dispatchProgressComplete(Progress progress) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 20746);
            if (result.isSupported) {
                return;
            }
            if (listeners == null) return;
            for (UploadListener listener : listeners) {
                if (listener != null) {
                    // An event counts as last when current + 1 reaches total: current 4 of 5 gives
                    // true, current 3 gives false, and a total of 0 always gives true.
                    listener.onProgressComplete(progress, progress.getCurrent() + 1 >= progress.getTotal());
                }
            }
        }

        private void dispatchCountComplete(Counter counter) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{counter}, this, changeQuickRedirect, false, 20741);
            if (result.isSupported) {
                return;
            }
            if (listeners == null) return;
            for (UploadListener listener : listeners) {
                if (listener != null) {
                    // Uses Counter.isLast, the same index + 1 >= count rule.
                    listener.onCountComplete(counter, counter.isLast());
                }
            }
        }

        private void dispatchProgressFailed(Progress progress) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 20744);
            if (result.isSupported) {
                return;
            }
            if (listeners == null) return;
            for (UploadListener listener : listeners) {
                if (listener != null) {
                    // Failures also report whether they hit the last item, using the same current
                    // + 1 >= total rule.
                    listener.onProgressFailed(progress, progress.getCurrent() + 1 >= progress.getTotal());
                }
            }
        }

        private void dispatchCountFailed(Counter counter) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{counter}, this, changeQuickRedirect, false, 20745);
            if (result.isSupported) {
                return;
            }
            if (listeners == null) return;
            for (UploadListener listener : listeners) {
                if (listener != null) {
                    // Count failures use Counter.isLast, as count completions do.
                    listener.onCountFailed(counter, counter.isLast());
                }
            }
        }

    }
}
