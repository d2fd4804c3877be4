// Stand-in for IM SDK proto message VoipInfo (outside code): the state of a voice or video call. Its fields are kept by KeptFieldsAdapter.
package com.bytedance.im.core.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import okio.ByteString;

public final class VoipInfo extends Message<VoipInfo, VoipInfo.Builder> {
    public static final ProtoAdapter<VoipInfo> ADAPTER = new KeptFieldsAdapter<>(VoipInfo.class, VoipInfo::new);

    public VoipInfo() {
        this(ByteString.EMPTY);
    }

    public VoipInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<VoipInfo, Builder> {
        @Override
        public VoipInfo build() {
            return new VoipInfo(buildUnknownFields());
        }
    }
}
