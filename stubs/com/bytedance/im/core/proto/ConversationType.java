// Stand-in for IM SDK proto enum ConversationType (outside code): the kind of a conversation.
package com.bytedance.im.core.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ConversationType implements WireEnum {
    ONE_TO_ONE_CHAT(1), GROUP_CHAT(2);

    public static final ProtoAdapter<ConversationType> ADAPTER = new EnumAdapter<ConversationType>(ConversationType.class) {
        @Override
        protected ConversationType fromValue(int value) {
            return ConversationType.fromValue(value);
        }
    };

    private final int value;

    ConversationType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static ConversationType fromValue(int value) {
        for (ConversationType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
