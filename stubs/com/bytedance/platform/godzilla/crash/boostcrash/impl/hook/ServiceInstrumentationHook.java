// Stand-in for the Godzilla service instrumentation hook (outside code).
package com.bytedance.platform.godzilla.crash.boostcrash.impl.hook;

public class ServiceInstrumentationHook {
}
