// Stand-in for the Godzilla view crash fix (outside code): a plugin that fixes nothing here.
package com.bytedance.platform.godzilla.crash.fix;

import com.bytedance.platform.godzilla.plugin.Plugin;

public class ViewCrashFix extends Plugin {
    @Override
    public String getName() {
        return "ViewCrashFix";
    }
}
