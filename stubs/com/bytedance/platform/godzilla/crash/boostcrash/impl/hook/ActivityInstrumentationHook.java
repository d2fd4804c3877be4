// Stand-in for the Godzilla activity instrumentation hook (outside code).
package com.bytedance.platform.godzilla.crash.boostcrash.impl.hook;

public class ActivityInstrumentationHook {
}
