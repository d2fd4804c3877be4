// Stand-in for the account SDK single-result callback (outside code): a(result) gets the response, successful or not.
package com.bytedance.sdk.account.api.a;

public abstract class a<T extends b> {
    public abstract void a(T result);
}
