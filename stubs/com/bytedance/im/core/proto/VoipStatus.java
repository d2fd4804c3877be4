// Stand-in for IM SDK proto enum VoipStatus (outside code): the state of a voice or video call.
package com.bytedance.im.core.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoipStatus implements WireEnum {
    IDLE(0), CALLING(1), TALKING(2), ENDED(3);

    public static final ProtoAdapter<VoipStatus> ADAPTER = new EnumAdapter<VoipStatus>(VoipStatus.class) {
        @Override
        protected VoipStatus fromValue(int value) {
            return VoipStatus.fromValue(value);
        }
    };

    private final int value;

    VoipStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static VoipStatus fromValue(int value) {
        for (VoipStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
