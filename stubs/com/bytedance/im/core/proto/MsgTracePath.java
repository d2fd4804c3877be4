// Stand-in for IM SDK proto enum MsgTracePath (outside code): where a traced message came from.
package com.bytedance.im.core.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MsgTracePath implements WireEnum {
    FROM_UNKNOWN(0);

    public static final ProtoAdapter<MsgTracePath> ADAPTER = new EnumAdapter<MsgTracePath>(MsgTracePath.class) {
        @Override
        protected MsgTracePath fromValue(int value) {
            return MsgTracePath.fromValue(value);
        }
    };

    private final int value;

    MsgTracePath(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static MsgTracePath fromValue(int value) {
        for (MsgTracePath item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
