/*
 * Defines a protobuf message, built on the Wire runtime, that carries one required 64-bit integer
 * under field tag 1. The nested adapter converts instances to bytes and back: encode writes the
 * field and then any unknown fields, and decode reads tags into a Builder, whose build refuses a
 * missing value. newBuilder copies an instance into a Builder for edits, and redact uses it to
 * drop unknown fields. Every method except the constructors and the Builder setter first calls
 * PatchProxy.proxy with the static changeQuickRedirect, and when the result reports isSupported it
 * returns that result instead of running its own body.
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

public final class ProfileGetInfoRequestBody extends Message<ProfileGetInfoRequestBody, ProfileGetInfoRequestBody.Builder> {
    /**
     * Shared adapter handed to every instance through the Message constructor, so all
     * serialization of this type goes through it.
     */
    public static final ProtoAdapter<ProfileGetInfoRequestBody> ADAPTER = new ProtoAdapter_ProfileGetInfoRequestBody();
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_USERID = 0L;
    /**
     * The REQUIRED label is enforced in Builder.build, so instances produced by decode or build
     * always carry a non-null value here.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userid;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Convenience form for messages created locally, which have no unknown fields to carry.
     */
    public ProfileGetInfoRequestBody(Long userid) {
        this(userid, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of fields this type does not model, kept so re-encoding
     * reproduces them.
     */
    public ProfileGetInfoRequestBody(Long userid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userid = userid;
    }

    public Builder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20054);
        if (proxyResult.isSupported) {
            return (Builder)proxyResult.result;
        } else {
            Builder builder = new Builder();
            builder.userid = this.userid;
            // Copying the unknown fields lets a newBuilder().build() round trip keep bytes this
            // class does not understand.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 20052);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof ProfileGetInfoRequestBody)) {
            return false;
        } else {
            ProfileGetInfoRequestBody o = (ProfileGetInfoRequestBody)other;
            // Both parts must match, unknown fields first; userid goes through Long.equals, so two
            // boxed 7L values compare equal by value, not identity.
            return !this.unknownFields().equals(o.unknownFields()) ? false : this.userid.equals(o.userid);
        }
    }

    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20051);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        } else {
            // The inherited hashCode field caches the result; 0 means not yet computed, so a hash
            // that works out to 0 is recomputed on each call.
            int result = this.hashCode;
            if (result == 0) {
                // Example: with empty unknown fields hashing to h and userid 7, the result is h*37
                // + 7, since Long.hashCode(7) is 7.
                result = this.unknownFields().hashCode() * 37 + this.userid.hashCode();
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20053);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(", userid=").append(this.userid);
            // The text starts as ", userid=7"; replacing its first two characters gives
            // "ProfileGetInfoRequestBody{userid=7}".
            return builder.replace(0, 2, "ProfileGetInfoRequestBody{").append('}').toString();
        }
    }

    private static final class ProtoAdapter_ProfileGetInfoRequestBody extends ProtoAdapter<ProfileGetInfoRequestBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProtoAdapter_ProfileGetInfoRequestBody() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another as
            // a length-prefixed byte run.
            super(FieldEncoding.LENGTH_DELIMITED, ProfileGetInfoRequestBody.class);
        }

        public int encodedSize(ProfileGetInfoRequestBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20047);
            // Size of tag plus varint for field 1 plus the raw unknown bytes; it must match
            // exactly what encode writes.
            return proxyResult.isSupported ? (Integer)proxyResult.result : ProtoAdapter.INT64.encodedSizeWithTag(1, value.userid) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ProfileGetInfoRequestBody value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 20048).isSupported) {
                // The known field is written first, then the unknown bytes are appended verbatim.
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.userid);
                writer.writeBytes(value.unknownFields());
            }
        }

        public ProfileGetInfoRequestBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20049);
            if (proxyResult.isSupported) {
                return (ProfileGetInfoRequestBody)proxyResult.result;
            } else {
                Builder builder = new Builder();

                // The token from beginMessage must be passed back to endMessage to close this
                // message's bounds in the reader.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    // nextTag returns -1 once the message's bytes are used up.
                    if (tag == -1) {
                        break;
                    }
                    // Any other tag is read with the raw adapter for its wire encoding and kept as
                    // an unknown field rather than discarded.
                    if (tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        continue;
                    }

                    // If tag 1 appears more than once, the later value overwrites the earlier one.
                    builder.userid(ProtoAdapter.INT64.decode(reader));
                }
                reader.endMessage(token);
                // Throws here if tag 1 never appeared in the input.
                return builder.build();
            }
        }

        public ProfileGetInfoRequestBody redact(ProfileGetInfoRequestBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20050);
            if (proxyResult.isSupported) {
                return (ProfileGetInfoRequestBody)proxyResult.result;
            } else {
                // Redaction removes only unknown fields; userid is kept unchanged.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ProfileGetInfoRequestBody, Builder> {
        /**
         * Stays null until set; build checks it.
         */
        public Long userid;
        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder() {
        }

        /**
         * Returns this for chaining, e.g. new Builder().userid(42L).build().
         */
        public Builder userid(Long userid) {
            this.userid = userid;
            return this;
        }

        public ProfileGetInfoRequestBody build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20046);
            if (proxyResult.isSupported) {
                return (ProfileGetInfoRequestBody)proxyResult.result;
            } else if (this.userid == null) {
                // Internal.missingRequiredFields builds the exception naming the absent "userid"
                // field.
                throw Internal.missingRequiredFields(this.userid, "userid");
            } else {
                // buildUnknownFields gathers everything added through addUnknownField or
                // addUnknownFields.
                return new ProfileGetInfoRequestBody(this.userid, super.buildUnknownFields());
            }
        }
    }
}
