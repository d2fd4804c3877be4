// Stand-in for the Godzilla plugin group (outside code): a plugin made of other plugins.
package com.bytedance.platform.godzilla.plugin;

import java.util.List;

public abstract class PluginGroup extends Plugin {
    public abstract List<Plugin> getPlugins();
}
