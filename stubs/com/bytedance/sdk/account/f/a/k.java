// Stand-in for the account SDK find-password result payload (outside code): p label, q create time, r expire time, s source, t url of a conflicting binding.
package com.bytedance.sdk.account.f.a;

public class k {
    public String p;
    public long q;
    public long r;
    public String s;
    public String t;
}
