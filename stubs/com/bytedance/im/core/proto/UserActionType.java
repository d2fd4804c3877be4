// Stand-in for IM SDK proto enum UserActionType (outside code): user actions reported to the server.
package com.bytedance.im.core.proto;

public enum UserActionType {
    ENTER_CONVERSATION(0),
    EXIT_CONVERSATION(1);

    private final int value;

    UserActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static UserActionType fromValue(int value) {
        for (UserActionType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
