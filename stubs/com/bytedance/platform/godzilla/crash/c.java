// Stand-in for the Godzilla CursorWindow plugin (outside code): the system hook it installs is not bundled, so starting it changes nothing.
package com.bytedance.platform.godzilla.crash;

import com.bytedance.platform.godzilla.plugin.Plugin;

public class c extends Plugin {

    @Override
    public String getName() {
        return "CursorWindow";
    }
}
