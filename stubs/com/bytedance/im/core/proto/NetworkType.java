// Stand-in for IM SDK proto enum NetworkType (outside code): network type reported with acks.
package com.bytedance.im.core.proto;

public enum NetworkType {
    NETWORK_UNKNOWN(0),
    NETWORK_WIFI(1),
    NETWORK_2G(2),
    NETWORK_3G(3),
    NETWORK_4G(4),
    NETWORK_5G(5);

    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NetworkType fromValue(int value) {
        for (NetworkType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
