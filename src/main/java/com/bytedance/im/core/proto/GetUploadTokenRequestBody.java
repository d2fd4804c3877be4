/*
 * Represents a protobuf message, built on the Wire runtime, that carries an optional version
 * string at tag 1 and a MediaTokenType enum at tag 2. The Builder gathers both values, and build()
 * passes them with any collected unknown fields to the immutable constructor, while newBuilder()
 * copies an instance back for editing. The nested adapter, exposed as ADAPTER, writes and reads
 * the two tags in order and keeps any other tag, or an enum number MediaTokenType does not know,
 * as unknown fields so re-encoding does not lose them. Apart from constructors and setters, each
 * method first calls PatchProxy and returns its result when it reports isSupported.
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

/**
 * equals, hashCode and the adapter all cover vsdk_version, token_type and the unknown fields, and
 * the adapter's tag numbers must stay in step with the annotations below.
 */
public final class GetUploadTokenRequestBody extends Message<GetUploadTokenRequestBody, GetUploadTokenRequestBody.Builder> {
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String vsdk_version;
    /**
     * Encoded through MediaTokenType's own adapter as a varint, so decode can meet numbers with no
     * matching constant.
     */
    @WireField(
            adapter = "com.bytedance.im.core.proto.MediaTokenType#ADAPTER",
            tag = 2
    )
    public final MediaTokenType token_type;
    /**
     * Set to MediaTokenType.VSDK in the static block; build() and decode do not substitute it, so
     * a body without tag 2 keeps a null token_type.
     */
    public static final MediaTokenType DEFAULT_TOKEN_TYPE;

    public GetUploadTokenRequestBody(String vsdk_version, MediaTokenType token_type) {
        this(vsdk_version, token_type, ByteString.EMPTY);
    }

    /**
     * Both fields may be null; unknownFields carries bytes kept from decoding or a builder.
     */
    public GetUploadTokenRequestBody(String vsdk_version, MediaTokenType token_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vsdk_version = vsdk_version;
        this.token_type = token_type;
    }

    @Override
    public Builder newBuilder() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19688)).isSupported) {
            return (Builder) proxyResult.result;
        } else {
            Builder builder = new Builder();
            builder.vsdk_version = this.vsdk_version;
            builder.token_type = this.token_type;
            // Copying the unknown fields keeps them through a newBuilder().build() round trip,
            // including unrecognised enum numbers stored by decode.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19690)).isSupported) {
            return (Boolean) proxyResult.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GetUploadTokenRequestBody)) {
            return false;
        } else {
            GetUploadTokenRequestBody o = (GetUploadTokenRequestBody) other;
            // Checks unknown fields first, then vsdk_version, then token_type, stopping at the
            // first mismatch; Internal.equals treats two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.vsdk_version, o.vsdk_version) ? false : Internal.equals(this.token_type, o.token_type));
        }
    }

    public int hashCode() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19689)).isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // this.hashCode is a cache held by Message, where zero means not yet computed. With
            // unknown-field hash h, version hash v and token-type hash k, the result is (h*37 +
            // v)*37 + k, and each null field adds 0.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode() * 37;
                String vsdkVersion = this.vsdk_version;

                result = (result + (null != vsdkVersion ? vsdkVersion.hashCode() : 0)) * 37;
                MediaTokenType tokenType = this.token_type;

                result += null != tokenType ? tokenType.hashCode() : 0;
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19691)).isSupported) {
            return (String) proxyResult.result;
        } else {
            StringBuilder builder = new StringBuilder();
            if (null != this.vsdk_version) {
                builder.append(", vsdk_version=");
                builder.append(this.vsdk_version);
            }

            if (null != this.token_type) {
                builder.append(", token_type=");
                builder.append(this.token_type);
            }

            // Each present field adds a ", " prefix, and replace(0, 2, ...) turns the first one
            // into the class prefix: version "1" with no token type gives
            // "GetUploadTokenRequestBody{vsdk_version=1}", and with both fields null the result is
            // "GetUploadTokenRequestBody{}".
            return builder.replace(0, 2, "GetUploadTokenRequestBody{").append('}').toString();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 0L;
    /**
     * Declared before the static block, so ADAPTER is set before DEFAULT_TOKEN_TYPE during class
     * loading.
     */
    public static final ProtoAdapter<GetUploadTokenRequestBody> ADAPTER = new ProtoAdapter_GetUploadTokenRequestBody();

    static {
        DEFAULT_TOKEN_TYPE = MediaTokenType.VSDK;
    }

    private static final class ProtoAdapter_GetUploadTokenRequestBody extends ProtoAdapter<GetUploadTokenRequestBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetUploadTokenRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUploadTokenRequestBody.class);
        }

        public int encodedSize(GetUploadTokenRequestBody value) {
            PatchProxyResult proxyResult;
            // Must equal exactly the bytes encode writes: both tagged fields plus the raw
            // unknown-field bytes, with encodedSizeWithTag counting 0 for a null field.
            return (proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19687)).isSupported ? ((Integer) proxyResult.result).intValue() : ProtoAdapter.STRING.encodedSizeWithTag(1, value.vsdk_version) + MediaTokenType.ADAPTER.encodedSizeWithTag(2, value.token_type) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetUploadTokenRequestBody value) throws IOException {
            PatchProxyResult proxyResult;
            if (!(proxyResult = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19686)).isSupported) {
                // Fields go out in tag order, then the unknown fields as decode captured them.
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vsdk_version);
                MediaTokenType.ADAPTER.encodeWithTag(writer, 2, value.token_type);
                writer.writeBytes(value.unknownFields());
            }
        }

        public GetUploadTokenRequestBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult;
            if ((proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19685)).isSupported) {
                return (GetUploadTokenRequestBody) proxyResult.result;
            } else {
                GetUploadTokenRequestBody.Builder builder = new GetUploadTokenRequestBody.Builder();

                // beginMessage and endMessage bracket the loop, and nextTag returns -1 once this
                // message's bytes are used up.
                long token = reader.beginMessage();

                while (true) {
                    int tag;
                    while ((tag = reader.nextTag()) != -1) {
                        if (tag != 1) {
                            if (tag != 2) {
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                // Any tag other than 1 or 2 is read with the raw adapter for its
                                // wire encoding and kept, so it is written back out by encode.
                                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            } else {
                                try {
                                    // A repeated tag overwrites the earlier value, so the last one
                                    // wins.
                                    builder.token_type(MediaTokenType.ADAPTER.decode(reader));
                                } catch (EnumConstantNotFoundException e) {
                                    // MediaTokenType.ADAPTER throws this for a number with no
                                    // matching constant; the number is kept as a varint unknown
                                    // field under tag 2 instead of failing the whole message, and
                                    // token_type stays as before.
                                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                }
                            }
                        } else {
                            builder.vsdk_version(ProtoAdapter.STRING.decode(reader));
                        }
                    }

                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public GetUploadTokenRequestBody redact(GetUploadTokenRequestBody value) {
            PatchProxyResult proxyResult;
            if ((proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19684)).isSupported) {
                return (GetUploadTokenRequestBody) proxyResult.result;
            } else {
                GetUploadTokenRequestBody.Builder builder = value.newBuilder();
                // Only unknown fields are dropped, so both known fields pass through unchanged.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class Builder extends Message.Builder<GetUploadTokenRequestBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String vsdk_version;
        public MediaTokenType token_type;

        public Builder() {
        }

        public Builder vsdk_version(String vsdk_version) {
            this.vsdk_version = vsdk_version;
            return this;
        }

        public Builder token_type(MediaTokenType token_type) {
            this.token_type = token_type;
            return this;
        }

        public GetUploadTokenRequestBody build() {
            PatchProxyResult proxyResult;
            // buildUnknownFields returns what addUnknownField and addUnknownFields gathered; no
            // field is required, so either value may be null.
            return (proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19683)).isSupported ? (GetUploadTokenRequestBody) proxyResult.result : new GetUploadTokenRequestBody(this.vsdk_version, this.token_type, super.buildUnknownFields());
        }
    }
}
