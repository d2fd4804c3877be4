// Stand-in for the account SDK one-key login response (outside code).
package com.bytedance.sdk.account.api.d;

public class c extends com.bytedance.sdk.account.api.a.b {
}
