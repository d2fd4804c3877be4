// Stand-in for ttnet's connection-class manager (outside code): no bandwidth is sampled, so the estimate is unknown (-1).
package com.bytedance.frameworks.baselib.network.connectionclass;

public class c {
    private static final c INSTANCE = new c();

    public static c b() {
        return INSTANCE;
    }

    /** The measured bandwidth in kbit/s; -1 while nothing is measured. */
    public double c() {
        return -1;
    }
}
