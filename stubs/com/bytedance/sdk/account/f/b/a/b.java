// Stand-in for the account SDK change-mobile callback (outside code): see ResponseCallback.
package com.bytedance.sdk.account.f.b.a;

public abstract class b extends ResponseCallback<com.bytedance.sdk.account.f.a.b> {
}
