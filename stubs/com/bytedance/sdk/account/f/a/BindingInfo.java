// Stand-in for the account SDK login result payload base (outside code): a is the user id; p..t describe a conflicting third-party binding (label, create time, expire time, source, url).
package com.bytedance.sdk.account.f.a;

public class BindingInfo {
    public String a;
    public String p;
    public long q;
    public long r;
    public String s;
    public String t;
}
