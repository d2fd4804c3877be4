/*
 * Holds the reply to a broadcast message send as an immutable Wire protobuf message with six
 * optional fields, tagged 1 to 6, any of which may be null. Values are assembled through the
 * nested Builder. The private adapter decodes bytes into a Builder and writes a message back out
 * through encodedSize and encode. Tags it does not recognise are kept as unknown fields, so they
 * survive a round trip. newBuilder and build carry the same six values plus the unknown bytes
 * between the two forms. Every overridden method first calls PatchProxy.proxy with its own number,
 * and when the returned result is supported that result replaces the normal body.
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

public final class BroadcastSendMessageResponseBody extends Message<BroadcastSendMessageResponseBody, BroadcastSendMessageResponseBody.Builder> {
    /**
     * Static hook passed to every PatchProxy.proxy call made by this class's own methods; the
     * Builder and the adapter each keep a separate field of the same kind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One shared adapter, handed to the Message superclass by the constructor and used as the
     * codec in both directions.
     */
    public static final ProtoAdapter<BroadcastSendMessageResponseBody> ADAPTER = new ProtoAdapter_BroadcastSendMessageResponseBody();
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_SERVER_MESSAGE_ID = 0L;
    public static final Integer DEFAULT_STATUS = 0;
    public static final Long DEFAULT_CHECK_CODE = 0L;

    /**
     * The tag numbers declared on these fields must match the ones used in encodedSize, encode and
     * decode, or values would be read back into the wrong field.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long server_message_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String extra_info;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer status;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String client_message_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long check_code;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String check_message;

    /**
     * Convenience constructor for a value with no unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public BroadcastSendMessageResponseBody(Long server_message_id, String extra_info, Integer status, String client_message_id, Long check_code, String check_message) {
        this(server_message_id, extra_info, status, client_message_id, check_code, check_message, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, null included; unknownFields carries the raw bytes of tags
     * that decode did not recognise.
     */
    public BroadcastSendMessageResponseBody(Long server_message_id, String extra_info, Integer status, String client_message_id, Long check_code, String check_message, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.server_message_id = server_message_id;
        this.extra_info = extra_info;
        this.status = status;
        this.client_message_id = client_message_id;
        this.check_code = check_code;
        this.check_message = check_message;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so calling build on it
     * without changes yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        // If the proxy reports the call as supported, its result is returned as is and the copy
        // below never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18823);
        if (proxyResult.isSupported){
            return (Builder) proxyResult.result;
        }
        BroadcastSendMessageResponseBody.Builder builder = new BroadcastSendMessageResponseBody.Builder();
        builder.server_message_id = server_message_id;
        builder.extra_info = extra_info;
        builder.status = status;
        builder.client_message_id = client_message_id;
        builder.check_code = check_code;
        builder.check_message = check_message;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable holder with public fields and chained setters. The setters do no checks, so passing
     * null simply leaves that field absent in the built message.
     */
    public static final class Builder extends Message.Builder<BroadcastSendMessageResponseBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Long server_message_id;

        public String extra_info;

        public Integer status;

        public String client_message_id;

        public Long check_code;

        public String check_message;

        public Builder() {
        }

        public Builder server_message_id(Long server_message_id) {
            this.server_message_id = server_message_id;
            return this;
        }

        public Builder extra_info(String extra_info) {
            this.extra_info = extra_info;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder client_message_id(String client_message_id) {
            this.client_message_id = client_message_id;
            return this;
        }

        public Builder check_code(Long check_code) {
            this.check_code = check_code;
            return this;
        }

        public Builder check_message(String check_message) {
            this.check_message = check_message;
            return this;
        }

        @Override
        public BroadcastSendMessageResponseBody build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18817);
            if (proxyResult.isSupported){
                return (BroadcastSendMessageResponseBody) proxyResult.result;
            }
            // The unknown fields gathered through addUnknownField during decode are packed here
            // and carried into the message.
            return new BroadcastSendMessageResponseBody(server_message_id, extra_info, status, client_message_id, check_code, check_message, super.buildUnknownFields());
        }
    }

    /**
     * Reads and writes the message as a length-delimited protobuf value, the form it takes when
     * nested inside another message.
     */
    private static final class ProtoAdapter_BroadcastSendMessageResponseBody extends ProtoAdapter<BroadcastSendMessageResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProtoAdapter_BroadcastSendMessageResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, BroadcastSendMessageResponseBody.class);
        }

        @Override
        public int encodedSize(BroadcastSendMessageResponseBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ value }, this, changeQuickRedirect, false, 18820);
            if (proxyResult.isSupported){
                return (int) proxyResult.result;
            }
            // Sums the tagged size of each field plus the unknown bytes; in Wire a null value adds
            // nothing here and is not written by encode. Both methods must list the same fields
            // with the same tags and adapters, or the length prefix written for a nested message
            // would not match its bytes.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.server_message_id)
                + ProtoAdapter.STRING.encodedSizeWithTag(2, value.extra_info)
                + ProtoAdapter.INT32.encodedSizeWithTag(3, value.status)
                + ProtoAdapter.STRING.encodedSizeWithTag(4, value.client_message_id)
                + ProtoAdapter.INT64.encodedSizeWithTag(5, value.check_code)
                + ProtoAdapter.STRING.encodedSizeWithTag(6, value.check_message) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BroadcastSendMessageResponseBody value)
                throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ writer, value }, this, changeQuickRedirect, false, 18821);
            if (proxyResult.isSupported){
                return;
            }
            // Fields go out in tag order, followed by the saved unknown bytes unchanged.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.server_message_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extra_info);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.client_message_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.check_code);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.check_message);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BroadcastSendMessageResponseBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ reader }, this, changeQuickRedirect, false, 18818);
            if (proxyResult.isSupported){
                return (BroadcastSendMessageResponseBody) proxyResult.result;
            }
            // Fills a Builder while looping over tags until nextTag returns -1 at the end of the
            // message. If a tag appears twice, the setter overwrites the earlier value, so the
            // last one wins.
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop to
            // close this message's bounds in the stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.server_message_id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.extra_info(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.status(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.client_message_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.check_code(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.check_message(ProtoAdapter.STRING.decode(reader)); break;
                    // An unrecognised tag is read with the raw adapter for its wire encoding and
                    // stored, so encode writes it back out.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public BroadcastSendMessageResponseBody redact(BroadcastSendMessageResponseBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ value }, this, changeQuickRedirect, false, 18819);
            if (proxyResult.isSupported){
                return (BroadcastSendMessageResponseBody) proxyResult.result;
            }
            // No field here is marked for redaction, so redacting only drops the unknown fields
            // and keeps all six values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ other }, this, changeQuickRedirect, false, 18824);
        if (proxyResult.isSupported){
            return (boolean) proxyResult.result;
        }
        // Equal only to another instance of this class with the same unknown bytes and the same
        // six values; Internal.equals treats two nulls as equal.
        if (other == this) return true;
        if (!(other instanceof BroadcastSendMessageResponseBody)) return false;
        BroadcastSendMessageResponseBody o = (BroadcastSendMessageResponseBody) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(server_message_id, o.server_message_id)
                && Internal.equals(extra_info, o.extra_info)
                && Internal.equals(status, o.status)
                && Internal.equals(client_message_id, o.client_message_id)
                && Internal.equals(check_code, o.check_code)
                && Internal.equals(check_message, o.check_message);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18822);
        if (proxyResult.isSupported){
            return (int) proxyResult.result;
        }
        // The hash is cached in the inherited hashCode field. A computed value of 0 cannot be told
        // apart from not yet computed, so it is rebuilt on every call. Each step multiplies by 37
        // and adds the next field's hash, with null counting as 0. For example, with only status =
        // 1 set, that 1 is added after three multiplications by 37 and then multiplied by 37 three
        // more times.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (server_message_id != null ? server_message_id.hashCode() : 0);
            result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (client_message_id != null ? client_message_id.hashCode() : 0);
            result = result * 37 + (check_code != null ? check_code.hashCode() : 0);
            result = result * 37 + (check_message != null ? check_message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18825);
        if (proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the
        // first one for the class name and brace. For example, server_message_id=5 and status=0
        // give BroadcastSendMessageResponseBody{server_message_id=5, status=0}. When every field
        // is null the buffer is empty, replace clamps to length 0, and the result is
        // BroadcastSendMessageResponseBody{}.
        StringBuilder builder = new StringBuilder();
        if (server_message_id != null) builder.append(", server_message_id=").append(server_message_id);
        if (extra_info != null) builder.append(", extra_info=").append(extra_info);
        if (status != null) builder.append(", status=").append(status);
        if (client_message_id != null) builder.append(", client_message_id=").append(client_message_id);
        if (check_code != null) builder.append(", check_code=").append(check_code);
        if (check_message != null) builder.append(", check_message=").append(check_message);
        return builder.replace(0, 2, "BroadcastSendMessageResponseBody{").append('}').toString();
    }
}
