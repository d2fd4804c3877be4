// Stand-in for IM SDK proto enum OPERATION_TYPE (outside code): message property operations.
package com.bytedance.im.core.proto;

public enum OPERATION_TYPE {
    ADD_PROPERTY_ITEM(0),
    REMOVE_PROPERTY_ITEM(1);

    private final int value;

    OPERATION_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OPERATION_TYPE fromValue(int value) {
        for (OPERATION_TYPE item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
