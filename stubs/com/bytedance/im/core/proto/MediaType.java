// Stand-in for IM SDK proto enum MediaType (outside code): kinds of uploaded media.
package com.bytedance.im.core.proto;

public enum MediaType {
    IMG(0),
    VIDEO(1),
    AUDIO(2),
    OTHER(3);

    private final int value;

    MediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MediaType fromValue(int value) {
        for (MediaType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
