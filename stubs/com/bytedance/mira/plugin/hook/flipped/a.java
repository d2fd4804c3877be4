// Stand-in for the Mira hidden-API unlock (outside code): the plugin framework is not bundled, so nothing is unlocked.
package com.bytedance.mira.plugin.hook.flipped;

public class a {
    public static void a() {
    }
}
