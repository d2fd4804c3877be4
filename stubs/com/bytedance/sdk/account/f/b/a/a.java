// Stand-in for the account SDK bind-mobile callback (outside code): see ResponseCallback.
package com.bytedance.sdk.account.f.b.a;

public abstract class a extends ResponseCallback<com.bytedance.sdk.account.f.a.a> {
}
