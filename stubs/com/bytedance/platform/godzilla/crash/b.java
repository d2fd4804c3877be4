// Stand-in for the Godzilla Crash plugin (outside code): the system hook it installs is not bundled, so starting it changes nothing.
package com.bytedance.platform.godzilla.crash;

import com.bytedance.platform.godzilla.plugin.Plugin;

public class b extends Plugin {

    @Override
    public String getName() {
        return "Crash";
    }
}
