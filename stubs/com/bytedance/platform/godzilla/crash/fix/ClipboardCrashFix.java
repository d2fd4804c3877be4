// Stand-in for the Godzilla clipboard crash fix (outside code): a plugin that fixes nothing here.
package com.bytedance.platform.godzilla.crash.fix;

import com.bytedance.platform.godzilla.plugin.Plugin;

public class ClipboardCrashFix extends Plugin {
    @Override
    public String getName() {
        return "ClipboardCrashFix";
    }
}
