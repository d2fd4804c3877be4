// Stand-in for IM SDK proto enum AuthType (outside code): how requests are authenticated.
package com.bytedance.im.core.proto;

public enum AuthType {
    TOKEN_AUTH(0),
    COOKIE_AUTH(1);

    private final int value;

    AuthType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AuthType fromValue(int value) {
        for (AuthType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
