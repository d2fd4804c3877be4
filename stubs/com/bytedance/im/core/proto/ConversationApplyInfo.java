// Stand-in for IM SDK proto message ConversationApplyInfo (outside code): a request to join a conversation. No caller reads its fields, so it keeps
// every field it is given as it came (Wire unknown fields) and writes them back unchanged.
package com.bytedance.im.core.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import okio.ByteString;

public final class ConversationApplyInfo extends Message<ConversationApplyInfo, ConversationApplyInfo.Builder> {
    public static final ProtoAdapter<ConversationApplyInfo> ADAPTER = new ProtoAdapter_ConversationApplyInfo();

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

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof ConversationApplyInfo && unknownFields().equals(((ConversationApplyInfo) other).unknownFields()));
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    public static final class Builder extends Message.Builder<ConversationApplyInfo, Builder> {
        @Override
        public ConversationApplyInfo build() {
            return new ConversationApplyInfo(buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ConversationApplyInfo extends ProtoAdapter<ConversationApplyInfo> {
        ProtoAdapter_ConversationApplyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ConversationApplyInfo.class);
        }

        @Override
        public int encodedSize(ConversationApplyInfo value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConversationApplyInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConversationApplyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ConversationApplyInfo redact(ConversationApplyInfo value) {
            return new ConversationApplyInfo();
        }
    }
}
