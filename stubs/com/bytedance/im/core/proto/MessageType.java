// Stand-in for IM SDK proto enum MessageType (outside code): SDK-level message types (text, image, read command), numbered as the app's message types read them (IMMessageType: text 1, image 2); the read command outside their range.
package com.bytedance.im.core.proto;

public enum MessageType {
    MESSAGE_TYPE_TEXT(1),
    MESSAGE_TYPE_IMAGE(2),
    MESSAGE_TYPE_READ_COMMAND(1000);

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
