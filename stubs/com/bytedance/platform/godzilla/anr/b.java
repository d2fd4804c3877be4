// Stand-in for the Godzilla SpBlock plugin (outside code): the system hook it installs is not bundled, so starting it changes nothing.
package com.bytedance.platform.godzilla.anr;

import com.bytedance.platform.godzilla.plugin.Plugin;

public class b extends Plugin {

    @Override
    public String getName() {
        return "SpBlock";
    }
}
