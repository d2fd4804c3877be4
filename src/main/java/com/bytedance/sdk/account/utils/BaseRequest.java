/*
 * Abstract base request that passes a tag and priority up to AbstractRequest.
 */
package com.bytedance.sdk.account.utils;

import com.bytedance.sdk.account.network.dispatcher.AbstractRequest;
import com.bytedance.sdk.account.network.dispatcher.IRequest;

public abstract class BaseRequest extends AbstractRequest {
    public BaseRequest(String tag, IRequest.Priority priority) {
        super(tag, priority);
    }

    public BaseRequest() {
        // Defaults to a null tag and NORMAL priority.
        this(null, IRequest.Priority.NORMAL);
    }
}
