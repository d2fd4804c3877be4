// Stand-in for the Godzilla MTKPVROptimizer plugin (outside code): the system hook it installs is not bundled, so starting it changes nothing.
package com.bytedance.platform.godzilla.sysopt;

import com.bytedance.platform.godzilla.plugin.Plugin;

public class d extends Plugin {
    private final boolean enable;

    public d(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String getName() {
        return "MTKPVROptimizer";
    }
}
