// Stand-in for the IM SDK request callback (outside code): success with a value or failure with an IMError.
package com.bytedance.im.core.client.callback;

import com.bytedance.im.core.model.IMError;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(IMError error);
}
