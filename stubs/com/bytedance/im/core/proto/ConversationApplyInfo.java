// Stand-in for IM SDK proto message ConversationApplyInfo (outside code): a request to join a conversation. Its fields are kept by KeptFieldsAdapter.
package com.bytedance.im.core.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import okio.ByteString;

public final class ConversationApplyInfo extends Message<ConversationApplyInfo, ConversationApplyInfo.Builder> {
    public static final ProtoAdapter<ConversationApplyInfo> ADAPTER = new KeptFieldsAdapter<>(ConversationApplyInfo.class, ConversationApplyInfo::new);

    public ConversationApplyInfo() {
        this(ByteString.EMPTY);
    }

    public ConversationApplyInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ConversationApplyInfo, Builder> {
        @Override
        public ConversationApplyInfo build() {
            return new ConversationApplyInfo(buildUnknownFields());
        }
    }
}
