/*
 * Holds the four optional fields of a get-message-by-id request and converts them to and from
 * protobuf bytes with the Wire library. Values are collected on the mutable Builder, and build()
 * freezes them into this immutable message. The nested adapter exposed as ADAPTER writes and reads
 * the message, and its decode() fills a Builder tag by tag before building. Tags the adapter does
 * not recognise are kept as unknownFields, so they survive newBuilder(), equals(), hashCode() and
 * re-encoding, and only redact() drops them. Each overridden method first consults PatchProxy and
 * returns its result instead whenever it reports isSupported.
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

public final class GetMessageByIdRequestBody extends Message<GetMessageByIdRequestBody, GetMessageByIdRequestBody.Builder> {
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class; being public
     * and non-final, it can be assigned from outside the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to super in every constructor, so encoding any instance goes through the nested
     * adapter below.
     */
    public static final ProtoAdapter<GetMessageByIdRequestBody> ADAPTER = new ProtoAdapter_GetMessageByIdRequestBody();

    private static final long serialVersionUID = 0L;

    /**
     * Default values for the numeric fields; nothing in this class applies them, so an unset field
     * stays null rather than 0.
     */
    public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

    public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

    public static final Long DEFAULT_SERVER_MESSAGE_ID = 0L;

    /**
     * 会话id
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String conversation_id;

    /**
     * 会话类型
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer conversation_type;

    /**
     * 短id
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long conversation_short_id;

    /**
     * 远端id
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long server_message_id;

    /**
     * Builds a message with no unknown fields; with ByteString.EMPTY it compares and hashes like a
     * decoded message that carried no extra tags.
     */
    public GetMessageByIdRequestBody(String conversation_id, Integer conversation_type, Long conversation_short_id, Long server_message_id) {
        this(conversation_id, conversation_type, conversation_short_id, server_message_id, ByteString.EMPTY);
    }

    public GetMessageByIdRequestBody(String conversation_id, Integer conversation_type, Long conversation_short_id, Long server_message_id, ByteString unknownFields) {
        // super must run first; it stores the adapter and the unknown-field bytes that
        // unknownFields() later returns.
        super(ADAPTER, unknownFields);
        this.conversation_id = conversation_id;
        this.conversation_type = conversation_type;
        this.conversation_short_id = conversation_short_id;
        this.server_message_id = server_message_id;
    }

    @Override
    public Builder newBuilder() {
        // When PatchProxy reports isSupported, its result replaces the whole method body;
        // otherwise the normal path below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19538);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        // Copies the field references and the unknown fields into a fresh Builder, so calling
        // build() on an unchanged builder yields an equal message.
        Builder builder = new Builder();
        builder.conversation_id = conversation_id;
        builder.conversation_type = conversation_type;
        builder.conversation_short_id = conversation_short_id;
        builder.server_message_id = server_message_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19537);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (other == this) return true;
        if (!(other instanceof GetMessageByIdRequestBody)) return false;
        GetMessageByIdRequestBody o = (GetMessageByIdRequestBody) other;
        // Unknown fields are compared first, so two messages with the same four fields but
        // different extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(conversation_id, o.conversation_id)
                && Internal.equals(conversation_type, o.conversation_type)
                && Internal.equals(conversation_short_id, o.conversation_short_id)
                && Internal.equals(server_message_id, o.server_message_id);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19536);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on every call. Null fields add 0 and the
        // int arithmetic wraps on overflow. Example: with unknown-field hash u and only
        // conversation_type = 1 set, the steps give u*37, u*37^2 + 1, u*37^3 + 37, then u*37^4 +
        // 1369.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
            result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
            result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
            result = result * 37 + (server_message_id != null ? server_message_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19539);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", " separator, and null fields are left
        // out entirely.
        if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
        if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
        if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
        if (server_message_id != null) builder.append(", server_message_id=").append(server_message_id);
        // replace(0, 2, …) swaps the first separator for the class name. Example: only
        // conversation_type = 1 gives GetMessageByIdRequestBody{conversation_type=1}. With no
        // field set, the buffer is empty, the prefix is simply inserted, and the result is
        // GetMessageByIdRequestBody{}.
        return builder.replace(0, 2, "GetMessageByIdRequestBody{").append('}').toString();
    }

    /**
     * Mutable holder whose public fields and chained setters collect values before build(); the
     * setters do no checking, so null is accepted and means the field is absent.
     */
    public static final class Builder extends Message.Builder<GetMessageByIdRequestBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String conversation_id;
        public Integer conversation_type;
        public Long conversation_short_id;
        public Long server_message_id;

        /**
         * 会话id
         */
        public Builder conversation_id(String conversation_id) {
            this.conversation_id = conversation_id;
            return this;
        }

        /**
         * 会话类型
         */
        public Builder conversation_type(Integer conversation_type) {
            this.conversation_type = conversation_type;
            return this;
        }

        /**
         * 短id
         */
        public Builder conversation_short_id(Long conversation_short_id) {
            this.conversation_short_id = conversation_short_id;
            return this;
        }

        /**
         * 远端id
         */
        public Builder server_message_id(Long server_message_id) {
            this.server_message_id = server_message_id;
            return this;
        }

        @Override
        public GetMessageByIdRequestBody build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19531);
            if (proxy.isSupported) {
                return (GetMessageByIdRequestBody) proxy.result;
            }
            // buildUnknownFields() carries over the unknown tags that newBuilder() or decode()
            // added to this builder.
            return new GetMessageByIdRequestBody(conversation_id, conversation_type, conversation_short_id, server_message_id, super.buildUnknownFields());
        }
    }

    /**
     * Sizes, writes, reads and redacts this message; LENGTH_DELIMITED makes an enclosing message
     * embed it as a length-prefixed field.
     */
    private static final class ProtoAdapter_GetMessageByIdRequestBody extends ProtoAdapter<GetMessageByIdRequestBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetMessageByIdRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetMessageByIdRequestBody.class);
        }

        @Override
        public int encodedSize(GetMessageByIdRequestBody value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19533);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // Sums each field's tag-plus-value size and the raw unknown bytes. encodedSizeWithTag
            // returns 0 for a null field, matching encode() skipping it, so the computed size
            // agrees with the bytes actually written.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type)
                    + ProtoAdapter.INT64.encodedSizeWithTag(3, value.conversation_short_id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.server_message_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetMessageByIdRequestBody value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19532).isSupported) {
                return;
            }
            // Fields are written in tag order 1 to 4, then the unknown bytes are appended
            // unchanged, so a decoded-then-re-encoded message keeps tags it did not recognise.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.conversation_short_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.server_message_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetMessageByIdRequestBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19534);
            if (proxy.isSupported) {
                return (GetMessageByIdRequestBody) proxy.result;
            }
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop so the
            // reader returns to the enclosing scope.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag appears twice, the setter
            // overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.conversation_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.conversation_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.conversation_short_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.server_message_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // For an unrecognised tag, the wire encoding is peeked so the matching raw
                        // adapter can consume the value, which is then stored on the builder
                        // instead of being skipped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetMessageByIdRequestBody redact(GetMessageByIdRequestBody value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19535);
            if (proxy.isSupported) {
                return (GetMessageByIdRequestBody) proxy.result;
            }
            // All four fields are kept unchanged and only the unknown fields are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
