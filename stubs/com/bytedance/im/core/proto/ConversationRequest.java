// Stand-in for IM SDK proto message ConversationRequest (outside code): one conversation named in a counter request. Its fields are kept by KeptFieldsAdapter.
package com.bytedance.im.core.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import okio.ByteString;

public final class ConversationRequest extends Message<ConversationRequest, ConversationRequest.Builder> {
    public static final ProtoAdapter<ConversationRequest> ADAPTER = new KeptFieldsAdapter<>(ConversationRequest.class, ConversationRequest::new);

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

    public static final class Builder extends Message.Builder<ConversationRequest, Builder> {
        @Override
        public ConversationRequest build() {
            return new ConversationRequest(buildUnknownFields());
        }
    }
}
