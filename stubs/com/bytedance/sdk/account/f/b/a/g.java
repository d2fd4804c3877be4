// Stand-in for the account SDK captcha callback (outside code): see ResponseCallback.
package com.bytedance.sdk.account.f.b.a;

public abstract class g extends ResponseCallback<com.bytedance.sdk.account.f.a.j> {
}
