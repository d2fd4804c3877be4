/*
 * Wraps one MessageInfo as the body of a get-message-by-id response and converts it to and from
 * protobuf bytes with Wire. The Builder collects msg_info, and build() freezes it together with
 * any unknown fields. The nested adapter behind ADAPTER delegates the inner message to
 * MessageInfo.ADAPTER for sizing, writing, reading and redaction. Unknown tags are preserved
 * through newBuilder(), equality and re-encoding, while redact() drops them and also redacts the
 * inner MessageInfo. Each overridden method first consults PatchProxy and returns its result when
 * isSupported is true.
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

public final class GetMessageByIdResponseBody extends Message<GetMessageByIdResponseBody, GetMessageByIdResponseBody.Builder> {
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class and can be
     * assigned from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<GetMessageByIdResponseBody> ADAPTER = new ProtoAdapter_GetMessageByIdResponseBody();

    private static final long serialVersionUID = 0L;

    /**
     * 消息
     */
    @WireField(adapter = "com.bytedance.im.core.proto.MessageInfo#ADAPTER", tag = 1)
    public final MessageInfo msg_info;

    /**
     * A message built here has empty unknown fields; msg_info may be null, meaning the field is
     * absent.
     */
    public GetMessageByIdResponseBody(MessageInfo msg_info) {
        this(msg_info, ByteString.EMPTY);
    }

    public GetMessageByIdResponseBody(MessageInfo msg_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_info = msg_info;
    }

    @Override
    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19546);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        // The MessageInfo reference is shared with the builder, not copied.
        builder.msg_info = msg_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19547);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (other == this) return true;
        if (!(other instanceof GetMessageByIdResponseBody)) return false;
        GetMessageByIdResponseBody o = (GetMessageByIdResponseBody) other;
        // Unknown fields take part in equality, so equal msg_info values alone are not enough.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(msg_info, o.msg_info);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19545);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // The cached value 0 means not yet computed. Example: with unknown-field hash u and
        // msg_info null, the result is u*37; otherwise u*37 plus the inner message's hash, with
        // int overflow wrapping.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (msg_info != null ? msg_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19548);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        if (msg_info != null) builder.append(", msg_info=").append(msg_info);
        // A null msg_info leaves the buffer empty, giving GetMessageByIdResponseBody{}; otherwise
        // the inner message's own toString is embedded after msg_info=.
        return builder.replace(0, 2, "GetMessageByIdResponseBody{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetMessageByIdResponseBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MessageInfo msg_info;

        /**
         * 消息
         */
        public Builder msg_info(MessageInfo msg_info) {
            this.msg_info = msg_info;
            return this;
        }

        @Override
        public GetMessageByIdResponseBody build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19540);
            if (proxy.isSupported) {
                return (GetMessageByIdResponseBody) proxy.result;
            }
            // buildUnknownFields() carries over unknown tags collected by newBuilder() or
            // decode().
            return new GetMessageByIdResponseBody(msg_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetMessageByIdResponseBody extends ProtoAdapter<GetMessageByIdResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetMessageByIdResponseBody() {
            // LENGTH_DELIMITED makes enclosing messages embed this body with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, GetMessageByIdResponseBody.class);
        }

        @Override
        public int encodedSize(GetMessageByIdResponseBody value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19543);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // The MessageInfo adapter's size for tag 1 includes the tag and length prefix and is 0
            // when msg_info is null, matching encode().
            return MessageInfo.ADAPTER.encodedSizeWithTag(1, value.msg_info)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetMessageByIdResponseBody value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19542).isSupported) {
                return;
            }
            // Tag 1 is skipped when msg_info is null, and the unknown bytes are appended after it
            // unchanged.
            MessageInfo.ADAPTER.encodeWithTag(writer, 1, value.msg_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetMessageByIdResponseBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19544);
            if (proxy.isSupported) {
                return (GetMessageByIdResponseBody) proxy.result;
            }
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1; a second tag-1 field replaces the first rather than
            // being combined with it.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.msg_info(MessageInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its peeked encoding
                        // and kept on the builder, so re-encoding writes it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetMessageByIdResponseBody redact(GetMessageByIdResponseBody value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19541);
            if (proxy.isSupported) {
                return (GetMessageByIdResponseBody) proxy.result;
            }
            Builder builder = value.newBuilder();
            // MessageInfo.ADAPTER.redact is only called on a present value, and its result
            // replaces the inner message, so the inner message's redaction carries into this one.
            if (builder.msg_info != null) builder.msg_info = MessageInfo.ADAPTER.redact(builder.msg_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
