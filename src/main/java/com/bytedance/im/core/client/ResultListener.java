/*
 * Callback receiving a RequestTimestamp result; IMClient returns the registered one from
 * getResultListener.
 */
package com.bytedance.im.core.client;

import com.bytedance.im.core.model.RequestTimestamp;

public interface ResultListener {

    void onResult(RequestTimestamp response);
}
