// Stand-in for the account SDK bound-platform entry (outside code): c platform key, e auth code, f access token, g ticket, k platform uid, l expiry time, m retry time.
package com.ss.android.account.b;

public class a {
    public String c;
    public String e;
    public String f;
    public long g;
    public long k;
    public long l;
    public long m;
}
