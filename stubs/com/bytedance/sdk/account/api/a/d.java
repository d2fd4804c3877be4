// Stand-in for the account SDK response with a payload (outside code): k holds the payload.
package com.bytedance.sdk.account.api.a;

public class d<T> extends b {
    public T k;
}
