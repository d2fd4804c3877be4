// Stand-in for the Godzilla start moments (outside code): when plugins are started.
package com.bytedance.platform.godzilla.plugin;

public enum StartType {
    IMMEDIATE, REGISTER_EXCEPTION
}
