// Stand-in for IM SDK proto message Profile (outside code): a user's IM profile. Its fields are kept by KeptFieldsAdapter.
package com.bytedance.im.core.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import okio.ByteString;

public final class Profile extends Message<Profile, Profile.Builder> {
    public static final ProtoAdapter<Profile> ADAPTER = new KeptFieldsAdapter<>(Profile.class, Profile::new);

    public Profile() {
        this(ByteString.EMPTY);
    }

    public Profile(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<Profile, Builder> {
        @Override
        public Profile build() {
            return new Profile(buildUnknownFields());
        }
    }
}
