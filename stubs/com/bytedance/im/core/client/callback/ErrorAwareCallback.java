// Stand-in for the IM SDK error-aware callback (outside code): a ResultCallback that also gets the ErrorResults with a result.
package com.bytedance.im.core.client.callback;

import com.bytedance.im.core.model.ErrorResults;

public interface ErrorAwareCallback<T> extends ResultCallback<T> {
    void onResult(T result, ErrorResults errorResults);
}
