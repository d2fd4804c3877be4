// Stand-in for the account SDK third-party binding result (outside code): p label, q create time, r expire time, s source, t url of a conflicting binding.
package com.bytedance.sdk.account.api.a;

public class f extends b {
    public String p;
    public long q;
    public long r;
    public String s;
    public String t;
}
