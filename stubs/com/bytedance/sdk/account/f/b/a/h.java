// Stand-in for the account SDK find-password callback (outside code): see ResponseCallback.
package com.bytedance.sdk.account.f.b.a;

public abstract class h extends ResponseCallback<com.bytedance.sdk.account.f.a.k> {
}
