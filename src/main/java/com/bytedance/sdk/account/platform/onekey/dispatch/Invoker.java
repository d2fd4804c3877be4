/*
 * Single-method contract for dispatching a named action with key, value and extra arguments.
 */
package com.bytedance.sdk.account.platform.onekey.dispatch;

import android.content.Context;

public interface Invoker {
    Object invoke(Context context, String action, String key, String value, Object... args);
}
