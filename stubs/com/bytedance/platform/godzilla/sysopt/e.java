// Stand-in for the Godzilla PthreadCreateHook plugin (outside code): the system hook it installs is not bundled, so starting it changes nothing.
package com.bytedance.platform.godzilla.sysopt;

import com.bytedance.platform.godzilla.plugin.Plugin;

public class e extends Plugin {
    private final int stackSize;

    public e(int stackSize) {
        this.stackSize = stackSize;
    }

    @Override
    public String getName() {
        return "PthreadCreateHook";
    }
}
