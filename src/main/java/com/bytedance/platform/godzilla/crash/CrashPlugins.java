/*
 * Plugin group that gathers the crash-protection plugins under one name. Each getPlugins call
 * builds a fresh list in a fixed order: the six fix classes first, then the receiver,
 * bad-parcelable, enter-transition and layout-inflater plugins.
 */
package com.bytedance.platform.godzilla.crash;

import com.bytedance.platform.godzilla.crash.fix.ActivityCrashFix;
import com.bytedance.platform.godzilla.crash.fix.ClipboardCrashFix;
import com.bytedance.platform.godzilla.crash.fix.MessageCrashFix;
import com.bytedance.platform.godzilla.crash.fix.ServiceCrashFix;
import com.bytedance.platform.godzilla.crash.fix.ViewCrashFix;
import com.bytedance.platform.godzilla.crash.fix.WindowCrashFix;
import com.bytedance.platform.godzilla.plugin.Plugin;
import com.bytedance.platform.godzilla.plugin.PluginGroup;

import java.util.ArrayList;
import java.util.List;

public class CrashPlugins extends PluginGroup {

    @Override
    public List<Plugin> getPlugins() {
        // Every call creates new instances, so two calls return separate plugin objects with
        // separate state; list order follows the add calls.
        List<Plugin> plugins = new ArrayList<>();
        plugins.add(new ActivityCrashFix());
        plugins.add(new ServiceCrashFix());
        plugins.add(new ViewCrashFix());
        plugins.add(new MessageCrashFix());
        plugins.add(new ClipboardCrashFix());
        plugins.add(new WindowCrashFix());
        plugins.add(new HWReceiverCrashPlugin());
        plugins.add(new BadParcelablePlugin());
        plugins.add(new EnterTransitionCrashPlugin());
        plugins.add(new LayoutInflaterAsyncCrashPlugin());

        return plugins;
    }

    @Override
    public String getName() {
        return "CrashPlugin";
    }
}
