// Stand-in for IM SDK proto enum Refer (outside code): the client platform of a request.
package com.bytedance.im.core.proto;

public enum Refer {
    ANDROID(0);

    private final int value;

    Refer(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Refer fromValue(int value) {
        for (Refer item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
