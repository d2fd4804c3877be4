// Stand-in for IM SDK proto message Profile (outside code): a user's IM profile. No caller reads its fields, so it keeps
// every field it is given as it came (Wire unknown fields) and writes them back unchanged.
package com.bytedance.im.core.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import okio.ByteString;

public final class Profile extends Message<Profile, Profile.Builder> {
    public static final ProtoAdapter<Profile> ADAPTER = new ProtoAdapter_Profile();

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

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof Profile && unknownFields().equals(((Profile) other).unknownFields()));
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    public static final class Builder extends Message.Builder<Profile, Builder> {
        @Override
        public Profile build() {
            return new Profile(buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Profile extends ProtoAdapter<Profile> {
        ProtoAdapter_Profile() {
            super(FieldEncoding.LENGTH_DELIMITED, Profile.class);
        }

        @Override
        public int encodedSize(Profile value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Profile value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Profile decode(ProtoReader reader) throws IOException {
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
        public Profile redact(Profile value) {
            return new Profile();
        }
    }
}
