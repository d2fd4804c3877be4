// Stand-in for IM SDK proto message ConversationRequest (outside code): one conversation named in a counter request. No caller reads its fields, so it keeps
// every field it is given as it came (Wire unknown fields) and writes them back unchanged.
package com.bytedance.im.core.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import okio.ByteString;

public final class ConversationRequest extends Message<ConversationRequest, ConversationRequest.Builder> {
    public static final ProtoAdapter<ConversationRequest> ADAPTER = new ProtoAdapter_ConversationRequest();

    public ConversationRequest() {
        this(ByteString.EMPTY);
    }

    public ConversationRequest(ByteString unknownFields) {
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
        return other == this || (other instanceof ConversationRequest && unknownFields().equals(((ConversationRequest) other).unknownFields()));
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    public static final class Builder extends Message.Builder<ConversationRequest, Builder> {
        @Override
        public ConversationRequest build() {
            return new ConversationRequest(buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ConversationRequest extends ProtoAdapter<ConversationRequest> {
        ProtoAdapter_ConversationRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ConversationRequest.class);
        }

        @Override
        public int encodedSize(ConversationRequest value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConversationRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConversationRequest decode(ProtoReader reader) throws IOException {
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
        public ConversationRequest redact(ConversationRequest value) {
            return new ConversationRequest();
        }
    }
}
