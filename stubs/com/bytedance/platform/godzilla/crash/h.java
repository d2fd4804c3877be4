// Stand-in for the Godzilla SpFetcherDeadObject plugin (outside code): the system hook it installs is not bundled, so starting it changes nothing.
package com.bytedance.platform.godzilla.crash;

import com.bytedance.platform.godzilla.plugin.Plugin;

public class h extends Plugin {

    @Override
    public String getName() {
        return "SpFetcherDeadObject";
    }
}
