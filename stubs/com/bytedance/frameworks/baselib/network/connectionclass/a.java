// Stand-in for ttnet's CDN connection-class manager (outside code): no CDN bandwidth is sampled, so the estimate is unknown (-1).
package com.bytedance.frameworks.baselib.network.connectionclass;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    /** The measured CDN bandwidth in kbit/s; -1 while nothing is measured. */
    public double c() {
        return -1;
    }
}
