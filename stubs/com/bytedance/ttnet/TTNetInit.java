// Stand-in for the TTNet kernel entry (outside code): holds the host dependency the network kernel was set up with.
package com.bytedance.ttnet;

public class TTNetInit {
    private static volatile ITTNetDepend sDepend;

    public static void setTTNetDepend(ITTNetDepend depend) {
        sDepend = depend;
    }

    /**
     * Throws IllegalArgumentException while no dependency has been set, that is before TTNet is set up.
     */
    public static ITTNetDepend getTTNetDepend() {
        ITTNetDepend depend = sDepend;
        if (depend == null) {
            throw new IllegalArgumentException("TTNetDepend is not set");
        }
        return depend;
    }
}
