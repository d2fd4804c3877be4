// Stand-in for IM SDK proto enum VoipStatusCode (outside code): the result code of a call update.
package com.bytedance.im.core.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoipStatusCode implements WireEnum {
    SUCCESS(0);

    public static final ProtoAdapter<VoipStatusCode> ADAPTER = new EnumAdapter<VoipStatusCode>(VoipStatusCode.class) {
        @Override
        protected VoipStatusCode fromValue(int value) {
            return VoipStatusCode.fromValue(value);
        }
    };

    private final int value;

    VoipStatusCode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static VoipStatusCode fromValue(int value) {
        for (VoipStatusCode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
