// Stand-in for the account SDK base response (outside code): c = success, e = error code, g = error message.
package com.bytedance.sdk.account.api.a;

public class b {
    public boolean c;
    public int e;
    public String g;
}
