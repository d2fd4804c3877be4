// Stand-in for the APM SDK's launch tracer (outside code): traces nothing.
package com.bytedance.apm.launch;

public class LaunchTracer {
    public static void init() {
    }
}
