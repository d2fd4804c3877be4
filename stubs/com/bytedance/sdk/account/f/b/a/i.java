// Stand-in for the account SDK send-code callback (outside code): see ResponseCallback.
package com.bytedance.sdk.account.f.b.a;

public abstract class i extends ResponseCallback<com.bytedance.sdk.account.f.a.l> {
}
