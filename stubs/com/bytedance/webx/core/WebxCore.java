// Stand-in for the webx core (outside code): only the page info record that the monitor's listener receives.
package com.bytedance.webx.core;

public class WebxCore {
    public static class Info {
    }
}
