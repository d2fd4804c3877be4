/*
 * Immutable Wire protobuf message that wraps one nested ConversationApplyInfo under tag 1.
 * Instances come from the nested Builder or from the adapter's decode. Decode hands the embedded
 * bytes to ConversationApplyInfo.ADAPTER and keeps every other tag as an unknown field. Each
 * public method first calls PatchProxy and returns its result when isSupported is true; only
 * otherwise does it run its own body.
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

public final class GetConversationApplyResponseBody extends Message<GetConversationApplyResponseBody, GetConversationApplyResponseBody.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The codec for this type; it is passed to Message's constructor and used for encoding,
     * decoding and redaction.
     */
    public static final ProtoAdapter<GetConversationApplyResponseBody> ADAPTER = new ProtoAdapter_GetConversationApplyResponseBody();
    private static final long serialVersionUID = 0L;
    /**
     * Encoded as a length-delimited embedded message by ConversationApplyInfo's own adapter.
     */
    @WireField(
            adapter = "com.bytedance.im.core.proto.ConversationApplyInfo#ADAPTER",
            tag = 1
    )
    public final ConversationApplyInfo apply_info;

    public GetConversationApplyResponseBody(ConversationApplyInfo apply_info) {
        this(apply_info, ByteString.EMPTY);
    }

    public GetConversationApplyResponseBody(ConversationApplyInfo apply_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.apply_info = apply_info;
    }

    /**
     * The Builder receives the same apply_info reference, not a copy, together with the kept
     * unknown fields.
     */
    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19333);
        if (proxy.isSupported) {
            return (Builder)proxy.result;
        }
        Builder builder = new Builder();
        builder.apply_info = this.apply_info;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19334);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (other == this) {
            return true;
        } else if (!(other instanceof GetConversationApplyResponseBody)) {
            return false;
        } else {
            GetConversationApplyResponseBody o = (GetConversationApplyResponseBody)other;
            // Unknown fields are compared before apply_info; Internal.equals returns true for two
            // nulls and otherwise delegates to the nested message's equals.
            return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.apply_info, o.apply_info);
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19332);
        if (proxy.isSupported) {
            return ((Integer)proxy.result).intValue();
        }
        // The hash is cached with 0 meaning not yet computed; it is the unknown fields' hash times
        // 37 plus apply_info's hash, or plus 0 when apply_info is null.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.apply_info != null ? this.apply_info.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19335);
        if (proxy.isSupported) {
            return (String)proxy.result;
        } else {
            StringBuilder builder = new StringBuilder();
            // A null apply_info is left out, so the text then has nothing between the braces.
            if (this.apply_info != null) {
                builder.append(", apply_info=").append(this.apply_info);
            }

            // The leading ", " is replaced by the class name and a brace, giving for example
            // "GetConversationApplyResponseBody{apply_info=...}", or
            // "GetConversationApplyResponseBody{}" when apply_info is null.
            return builder.replace(0, 2, "GetConversationApplyResponseBody{").append('}').toString();
        }
    }

    private static final class ProtoAdapter_GetConversationApplyResponseBody extends ProtoAdapter<GetConversationApplyResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetConversationApplyResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetConversationApplyResponseBody.class);
        }

        public int encodedSize(GetConversationApplyResponseBody value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19331);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // A null apply_info adds 0 bytes; otherwise the size covers the tag, the length prefix
            // and the nested body, and it must match what encode writes.
            return ConversationApplyInfo.ADAPTER.encodedSizeWithTag(1, value.apply_info) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetConversationApplyResponseBody value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19329).isSupported) {
                return;
            }
            // Nothing is written for a null apply_info, and the kept unknown bytes follow the
            // known field.
            ConversationApplyInfo.ADAPTER.encodeWithTag(writer, 1, value.apply_info);
            writer.writeBytes(value.unknownFields());
        }

        public GetConversationApplyResponseBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19330);
            if (proxy.isSupported) {
                return (GetConversationApplyResponseBody)proxy.result;
            }

            Builder builder = new Builder();
            // The token pairs with endMessage, which closes this message's length-limited region
            // when the loop ends.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 from nextTag marks the end of this message and is the only exit from the
                // loop.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                if (tag == 1) {
                    // The nested decode reads only this embedded field's bytes; if tag 1 appears
                    // twice, the later value replaces the earlier one.
                    builder.apply_info(ConversationApplyInfo.ADAPTER.decode(reader));
                } else {
                    // Any other tag is read with the raw adapter for its wire encoding and kept as
                    // an unknown field, so it is written back out on re-encode.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public GetConversationApplyResponseBody redact(GetConversationApplyResponseBody value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19328);
            if (proxy.isSupported) {
                return (GetConversationApplyResponseBody)proxy.result;
            }
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested message so its own redaction rules apply, while a
            // null apply_info is left as it is.
            if (builder.apply_info != null) {
                builder.apply_info = ConversationApplyInfo.ADAPTER.redact(builder.apply_info);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area for a message; the setter returns this for chaining, and an unset
     * apply_info is null in the built message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetConversationApplyResponseBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ConversationApplyInfo apply_info;

        public Builder() {
        }

        public Builder apply_info(ConversationApplyInfo apply_info) {
            this.apply_info = apply_info;
            return this;
        }

        public GetConversationApplyResponseBody build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19327);
            // The message is built from the current apply_info and the unknown fields gathered by
            // the builder.
            return proxy.isSupported ? (GetConversationApplyResponseBody)proxy.result : new GetConversationApplyResponseBody(this.apply_info, this.buildUnknownFields());
        }
    }
}
