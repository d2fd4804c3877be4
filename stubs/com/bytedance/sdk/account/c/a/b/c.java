// Stand-in for the account SDK avatar upload response (outside code): k holds the uploaded avatar uri.
package com.bytedance.sdk.account.c.a.b;

public class c extends com.bytedance.sdk.account.api.a.b {
    public String k;
}
