// Stand-in for IM SDK proto enum MediaTokenType (outside code): the kind of upload token asked for.
package com.bytedance.im.core.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaTokenType implements WireEnum {
    VSDK(0);

    public static final ProtoAdapter<MediaTokenType> ADAPTER = new EnumAdapter<MediaTokenType>(MediaTokenType.class) {
        @Override
        protected MediaTokenType fromValue(int value) {
            return MediaTokenType.fromValue(value);
        }
    };

    private final int value;

    MediaTokenType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static MediaTokenType fromValue(int value) {
        for (MediaTokenType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
