// Stand-in for the IM SDK request callback (outside code): told whether a queued RequestTask succeeded.
package com.bytedance.im.core.internal.queue;

public interface RequestCallback {
    void onSuccess(RequestTask task);

    void onFailure(RequestTask task);
}
