// Stand-in for IM SDK proto enum MessageType (outside code): SDK-level message types (text, image, read command).
package com.bytedance.im.core.proto;

public enum MessageType {
    MESSAGE_TYPE_TEXT(0),
    MESSAGE_TYPE_IMAGE(1),
    MESSAGE_TYPE_READ_COMMAND(2);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MessageType fromValue(int value) {
        for (MessageType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
