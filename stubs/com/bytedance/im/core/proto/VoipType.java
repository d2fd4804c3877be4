// Stand-in for IM SDK proto enum VoipType (outside code): the kind of a voice/video call.
package com.bytedance.im.core.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoipType implements WireEnum {
    VOIP_TYPE_NOT_USED(0), VOIP_TYPE_AUDIO(1), VOIP_TYPE_VIDEO(2);

    public static final ProtoAdapter<VoipType> ADAPTER = new EnumAdapter<VoipType>(VoipType.class) {
        @Override
        protected VoipType fromValue(int value) {
            return VoipType.fromValue(value);
        }
    };

    private final int value;

    VoipType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static VoipType fromValue(int value) {
        for (VoipType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
