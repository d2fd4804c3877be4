// Stand-in for the IM SDK sequence callback (outside code): a ResultCallback that also gets the request sequence and whether the result arrived offline.
package com.bytedance.im.core.client.callback;

public interface SequenceCallback<T> extends ResultCallback<T> {
    void onResult(T result, long sequence, boolean arrivedOffline);
}
