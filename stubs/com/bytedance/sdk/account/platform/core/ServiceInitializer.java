// Stand-in for the account platform SDK's service initializer contract (outside code).
package com.bytedance.sdk.account.platform.core;

import android.content.Context;

public interface ServiceInitializer<T> {
    void initialize(Context context);
}
