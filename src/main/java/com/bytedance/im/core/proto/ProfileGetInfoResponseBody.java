/*
 * Defines a Wire protobuf message whose single optional field, tag 1, is a nested Profile message
 * encoded through Profile.ADAPTER. The nested adapter writes and reads that field plus any unknown
 * fields, decoding into a Builder whose build accepts a missing profile and leaves it null.
 * Equality, hashing and toString all tolerate a null profile, and redact passes any present
 * profile through Profile.ADAPTER.redact before dropping unknown fields. Every method except the
 * constructors and the Builder setter first asks PatchProxy.proxy with changeQuickRedirect and
 * returns its result when isSupported is set.
 */
package com.bytedance.im.core.proto;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ProfileGetInfoResponseBody extends Message<ProfileGetInfoResponseBody, ProfileGetInfoResponseBody.Builder> {
    public static final ProtoAdapter<ProfileGetInfoResponseBody> ADAPTER = new ProtoAdapter_ProfileGetInfoResponseBody();
    private static final long serialVersionUID = 0L;
    /**
     * Without a label the field is optional; null means it was absent.
     */
    @WireField(
            tag = 1,
            adapter = "com.bytedance.im.core.proto.Profile#ADAPTER"
    )
    public final Profile profile;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProfileGetInfoResponseBody(Profile profile) {
        this(profile, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps bytes of fields this type does not model so they survive a re-encode.
     */
    public ProfileGetInfoResponseBody(Profile profile, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.profile = profile;
    }

    public Builder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20063);
        if (proxyResult.isSupported) {
            return (Builder)proxyResult.result;
        } else {
            Builder builder = new Builder();
            // The builder receives the same Profile object, not a copy.
            builder.profile = this.profile;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 20061);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof ProfileGetInfoResponseBody)) {
            return false;
        } else {
            ProfileGetInfoResponseBody o = (ProfileGetInfoResponseBody)other;
            // Internal.equals treats two nulls as equal, so two bodies without a profile and with
            // the same unknown fields compare equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.profile, o.profile);
        }
    }

    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20060);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        } else {
            // Cached in the inherited hashCode field; 0 means not yet computed.
            int result = this.hashCode;
            if (result == 0) {
                // A null profile contributes 0, so with empty unknown fields hashing to h the
                // result is just h*37.
                result = this.unknownFields().hashCode() * 37 + (this.profile != null ? this.profile.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20062);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            StringBuilder builder = new StringBuilder();
            // An absent profile is left out; the buffer then stays empty, replace clamps its end
            // to length 0, and the result is "ProfileGetInfoResponseBody{}".
            if (this.profile != null) {
                builder.append(", profile=");
                builder.append(this.profile);
            }

            return builder.replace(0, 2, "ProfileGetInfoResponseBody{").append('}').toString();
        }
    }

    private static final class ProtoAdapter_ProfileGetInfoResponseBody extends ProtoAdapter<ProfileGetInfoResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProtoAdapter_ProfileGetInfoResponseBody() {
            // LENGTH_DELIMITED is the wire type for embedding this message as a length-prefixed
            // byte run.
            super(FieldEncoding.LENGTH_DELIMITED, ProfileGetInfoResponseBody.class);
        }

        public int encodedSize(ProfileGetInfoResponseBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20058);
            // Wire's encodedSizeWithTag gives 0 for a null value, so an absent profile adds no
            // bytes beyond the unknown fields.
            return proxyResult.isSupported ? (Integer)proxyResult.result : Profile.ADAPTER.encodedSizeWithTag(1, value.profile) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ProfileGetInfoResponseBody value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 20056).isSupported) {
                // encodeWithTag writes nothing for a null profile, keeping the output consistent
                // with encodedSize.
                Profile.ADAPTER.encodeWithTag(writer, 1, value.profile);
                writer.writeBytes(value.unknownFields());
            }
        }

        public ProfileGetInfoResponseBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20059);
            if (proxyResult.isSupported) {
                return (ProfileGetInfoResponseBody)proxyResult.result;
            } else {
                Builder builder = new Builder();

                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    // -1 marks the end of this message's bytes.
                    if (tag == -1) {
                        break;
                    }
                    // Unrecognised tags are decoded with the raw adapter for their wire encoding
                    // and preserved as unknown fields.
                    if (tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        continue;
                    }

                    // Profile.ADAPTER.decode reads the nested message; a repeated tag 1 replaces
                    // the earlier profile instead of merging with it.
                    builder.profile(Profile.ADAPTER.decode(reader));
                }
                reader.endMessage(token);
                // build performs no required-field check here, so input without tag 1 still yields
                // a message with a null profile.
                return builder.build();
            }
        }

        public ProfileGetInfoResponseBody redact(ProfileGetInfoResponseBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20057);
            if (proxyResult.isSupported) {
                return (ProfileGetInfoResponseBody)proxyResult.result;
            } else {
                Builder builder = value.newBuilder();
                // Only a present profile is passed to Profile.ADAPTER.redact, which therefore
                // never receives null.
                if (builder.profile != null) {
                    builder.profile = Profile.ADAPTER.redact(builder.profile);
                }

                // Unknown fields are dropped after the nested profile is redacted.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ProfileGetInfoResponseBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until set; build accepts that.
         */
        public Profile profile;

        public Builder() {
        }

        /**
         * Returns this so calls can be chained.
         */
        public Builder profile(Profile profile) {
            this.profile = profile;
            return this;
        }

        public ProfileGetInfoResponseBody build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20055);
            // No validation happens, so a Builder with no profile set still builds successfully.
            return proxyResult.isSupported ? (ProfileGetInfoResponseBody)proxyResult.result : new ProfileGetInfoResponseBody(this.profile, super.buildUnknownFields());
        }
    }
}
