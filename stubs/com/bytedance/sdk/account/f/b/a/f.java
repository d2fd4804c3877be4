// Stand-in for the account SDK code-login callback (outside code): see ResponseCallback.
package com.bytedance.sdk.account.f.b.a;

public abstract class f extends ResponseCallback<com.bytedance.sdk.account.f.a.i> {
}
