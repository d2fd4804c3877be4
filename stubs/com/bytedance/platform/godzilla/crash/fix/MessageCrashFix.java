// Stand-in for the Godzilla message crash fix (outside code): a plugin that fixes nothing here.
package com.bytedance.platform.godzilla.crash.fix;

import com.bytedance.platform.godzilla.plugin.Plugin;

public class MessageCrashFix extends Plugin {
    @Override
    public String getName() {
        return "MessageCrashFix";
    }
}
