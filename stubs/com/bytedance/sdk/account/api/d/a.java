// Stand-in for the account SDK login-by-token response (outside code).
package com.bytedance.sdk.account.api.d;

public class a extends com.bytedance.sdk.account.api.a.b {
}
