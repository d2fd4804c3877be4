// Stand-in for the APM SDK's launcher (outside code): starts no monitors.
package com.bytedance.apm;

public class ApmLauncher {
    private static final ApmLauncher INSTANCE = new ApmLauncher();

    public static ApmLauncher getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
