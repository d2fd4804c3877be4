// Stand-in for the account SDK's network error handler hook (outside code).
package com.bytedance.sdk.account;

import android.content.Context;

public interface ErrorHandler {
    int handleError(Context context, Throwable error);
}
