// Stand-in for the account SDK change-password callback (outside code): see ResponseCallback.
package com.bytedance.sdk.account.f.b.a;

public abstract class c extends ResponseCallback<com.bytedance.sdk.account.f.a.c> {
}
