// Stand-in for the account SDK's result callback base (outside code).
package com.bytedance.sdk.account.api.callback;

public abstract class BaseCallback<T> {
    public abstract void onResult(T response);
}
