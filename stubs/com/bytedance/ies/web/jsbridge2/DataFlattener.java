// Stand-in for the ies jsbridge2 data flattener switch (outside code): whether replies are sent flattened.
package com.bytedance.ies.web.jsbridge2;

public final class DataFlattener {
    static volatile boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
