// Stand-in for the Godzilla activity crash fix (outside code): a plugin that fixes nothing here.
package com.bytedance.platform.godzilla.crash.fix;

import com.bytedance.platform.godzilla.plugin.Plugin;

public class ActivityCrashFix extends Plugin {
    @Override
    public String getName() {
        return "ActivityCrashFix";
    }
}
