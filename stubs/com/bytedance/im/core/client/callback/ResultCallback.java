// Stand-in for the IM SDK result callback (outside code): success with a value or failure with ErrorResults.
package com.bytedance.im.core.client.callback;

import com.bytedance.im.core.model.ErrorResults;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorResults errorResults);
}
