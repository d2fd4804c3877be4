// Stand-in for the cloud-message entry (outside code): keeps the registered log provider.
package com.monitor.cloudmessage;

import com.monitor.cloudmessage.a.c;

public class a_2 {
    private static volatile c sLogProvider;

    public static void a(c provider) {
        sLogProvider = provider;
    }

    public static c getLogProvider() {
        return sLogProvider;
    }
}
