/*
 * Immutable Wire protobuf message that carries a user id (tag 1), a conversation short id (tag 2)
 * and a conversation type (tag 3). Values are set on the nested Builder and fixed by build(). The
 * nested adapter turns instances into bytes and back, and it keeps unrecognised tags as unknown
 * fields so they survive a decode and re-encode. Each public method first calls PatchProxy and
 * returns its result when isSupported is true; only otherwise does it run its own body.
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

public final class GetConversationApplyRequestBody extends Message<GetConversationApplyRequestBody, GetConversationApplyRequestBody.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single codec for this type; it is passed to Message's constructor for every instance.
     */
    public static final ProtoAdapter<GetConversationApplyRequestBody> ADAPTER = new ProtoAdapter_GetConversationApplyRequestBody();
    private static final long serialVersionUID = 0L;
    /**
     * Zero defaults for the three fields; nothing in this class applies them, so a field missing
     * from the input stays null after decode.
     */
    public static final Integer DEFAULT_CONVERSATION_TYPE = 0;
    public static final Long DEFAULT_CONV_SHORT_ID = 0L;
    public static final Long DEFAULT_USER_ID = 0L;
    /**
     * Fields are declared in reverse tag order, but encode fixes the wire order as tag 1, then 2,
     * then 3.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer conversation_type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long conv_short_id;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long user_id;

    /**
     * Builds a message that has no unknown fields.
     */
    public GetConversationApplyRequestBody(Long user_id, Long conv_short_id, Integer conversation_type) {
        this(user_id, conv_short_id, conversation_type, ByteString.EMPTY);
    }

    public GetConversationApplyRequestBody(Long user_id, Long conv_short_id, Integer conversation_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.conv_short_id = conv_short_id;
        this.conversation_type = conversation_type;
    }

    /**
     * Copies the fields and the unknown fields into a fresh Builder, so a caller can make a
     * changed copy without touching this immutable instance.
     */
    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19326);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        builder.user_id = this.user_id;
        builder.conv_short_id = this.conv_short_id;
        builder.conversation_type = this.conversation_type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19324);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (other == this) {
            return true;
        } else if (!(other instanceof GetConversationApplyRequestBody)) {
            return false;
        } else {
            GetConversationApplyRequestBody o = (GetConversationApplyRequestBody)other;
            // Unknown fields are compared first, so two messages with the same values but
            // different kept unknown tags are unequal; Internal.equals treats two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.user_id, o.user_id) ? false : (!Internal.equals(this.conv_short_id, o.conv_short_id) ? false : Internal.equals(this.conversation_type, o.conversation_type)));
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19323);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose real hash is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash,
            // and a null field adds 0.
            result = result * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
            result = result * 37 + (this.conv_short_id != null ? this.conv_short_id.hashCode() : 0);
            result = result * 37 + (this.conversation_type != null ? this.conversation_type.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19325);
        if (proxy.isSupported) {
            return (String)proxy.result;
        } else {
            // Each present field is appended with a leading ", ", so null fields leave no trace in
            // the text.
            StringBuilder builder = new StringBuilder();
            if (this.user_id != null) {
                builder.append(", user_id=").append(this.user_id);
            }

            if (this.conv_short_id != null) {
                builder.append(", conv_short_id=").append(this.conv_short_id);
            }

            if (this.conversation_type != null) {
                builder.append(", conversation_type=").append(this.conversation_type);
            }

            // The first two characters, the leading ", ", are replaced by the class name and an
            // opening brace; for example, only user_id=5 gives
            // "GetConversationApplyRequestBody{user_id=5}". With every field null, the replace on
            // an empty builder clamps the end index and gives "GetConversationApplyRequestBody{}".
            return builder.replace(0, 2, "GetConversationApplyRequestBody{").append('}').toString();
        }
    }

    private static final class ProtoAdapter_GetConversationApplyRequestBody extends ProtoAdapter<GetConversationApplyRequestBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetConversationApplyRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetConversationApplyRequestBody.class);
        }

        public int encodedSize(GetConversationApplyRequestBody value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19322);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // Wire's encodedSizeWithTag returns 0 for a null value, so absent fields add nothing;
            // the total must equal exactly what encode writes.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_id) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conv_short_id) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetConversationApplyRequestBody value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19320).isSupported) {
                return;
            }
            // Tags are written in ascending order and encodeWithTag skips null values; the kept
            // unknown bytes are appended raw after the known fields.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conv_short_id);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
            writer.writeBytes(value.unknownFields());
        }

        public GetConversationApplyRequestBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19319);
            if (proxy.isSupported) {
                return (GetConversationApplyRequestBody)proxy.result;
            }

            GetConversationApplyRequestBody.Builder builder = new GetConversationApplyRequestBody.Builder();
            // The token from beginMessage must be passed to endMessage to close this message's
            // length-limited region of the stream.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, which is the only way
                // out of the loop.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                if (tag == 1) {
                    // If a tag repeats, the later value overwrites the earlier one in the builder,
                    // so the last occurrence wins.
                    builder.user_id(ProtoAdapter.INT64.decode(reader));
                } else if (tag == 2) {
                    builder.conv_short_id(ProtoAdapter.INT64.decode(reader));
                } else if (tag == 3) {
                    builder.conversation_type(ProtoAdapter.INT32.decode(reader));
                } else {
                    // Any other tag is read with the raw adapter for its wire encoding and stored
                    // as an unknown field instead of being dropped.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public GetConversationApplyRequestBody redact(GetConversationApplyRequestBody value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19321);
            if (proxy.isSupported) {
                return (GetConversationApplyRequestBody)proxy.result;
            }
            // No field here is treated as sensitive, so redaction only removes the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area for a message; each setter returns this for chaining, and any field
     * left unset is null in the built message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetConversationApplyRequestBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Long user_id;
        public Long conv_short_id;
        public Integer conversation_type;

        public Builder() {
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder conv_short_id(Long conv_short_id) {
            this.conv_short_id = conv_short_id;
            return this;
        }

        public Builder conversation_type(Integer conversation_type) {
            this.conversation_type = conversation_type;
            return this;
        }

        public GetConversationApplyRequestBody build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19318);
            // buildUnknownFields packs the unknown fields added so far into the ByteString of the
            // new message.
            return proxy.isSupported ? (GetConversationApplyRequestBody)proxy.result : new GetConversationApplyRequestBody(this.user_id, this.conv_short_id, this.conversation_type, this.buildUnknownFields());
        }
    }
}
