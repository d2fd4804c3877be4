/*
 * Defines an immutable protobuf message on the Wire runtime with five optional fields: int64
 * values at tags 1 and 4, a bool at tag 2, a ConversationType enum at tag 3 and a string at tag 5.
 * The nested Builder collects field values and unknown fields, and build() freezes them into a
 * message. The nested adapter, exposed as ADAPTER, writes the fields in tag order followed by the
 * retained unknown bytes, and decodes back through the Builder. Unrecognised tags and unrecognised
 * enum numbers are both kept as unknown fields, so they survive a round trip. Each overridden
 * method first offers its arguments and a numeric id to PatchProxy.proxy, and returns the proxied
 * result instead when isSupported is set.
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

public final class CheckInBlockListRequestBody extends Message<CheckInBlockListRequestBody, CheckInBlockListRequestBody.Builder> {
    /**
     * Static and shared by all instances; every PatchProxy.proxy call in the outer class passes
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The single adapter instance, which each constructor hands to the Message superclass; callers
     * use it to size, encode and decode messages of this type.
     */
    public static final ProtoAdapter<CheckInBlockListRequestBody> ADAPTER = new ProtoAdapter_CheckInBlockListRequestBody();

    private static final long serialVersionUID = 0L;

    /**
     * These are public defaults for tags 1 to 4; nothing in this class puts them in place of null
     * fields, so a field left unset is still null after build() or decode.
     */
    public static final Long DEFAULT_USER_TO_CHECK = 0L;

    public static final Boolean DEFAULT_BLOCK_TYPE = false;

    public static final ConversationType DEFAULT_CONV_TYPE = ConversationType.ONE_TO_ONE_CHAT;

    public static final Long DEFAULT_CONV_SHORT_ID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long user_to_check;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean block_type;

    /**
     * Decoded through ConversationType.ADAPTER; an enum number that is not recognised on the wire
     * never reaches this field (see decode).
     */
    @WireField(
            tag = 3,
            adapter = "com.bytedance.im.core.proto.ConversationType#ADAPTER"
    )
    public final ConversationType conv_type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long conv_short_id;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String conv_id;

    public CheckInBlockListRequestBody(Long user_to_check, Boolean block_type, ConversationType conv_type, Long conv_short_id, String conv_id) {
        // Convenience form for a message that holds no unknown fields.
        this(user_to_check, block_type, conv_type, conv_short_id, conv_id, ByteString.EMPTY);
    }

    public CheckInBlockListRequestBody(Long user_to_check, Boolean block_type, ConversationType conv_type, Long conv_short_id, String conv_id, ByteString unknownFields) {
        // The five fields are stored exactly as given, with no null checks and no default values
        // filled in.
        super(ADAPTER, unknownFields);
        this.user_to_check = user_to_check;
        this.block_type = block_type;
        this.conv_type = conv_type;
        this.conv_short_id = conv_short_id;
        this.conv_id = conv_id;
    }

    @Override
    public CheckInBlockListRequestBody.Builder newBuilder() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18890);
        if (patchProxyResult.isSupported) {
            return (CheckInBlockListRequestBody.Builder) patchProxyResult.result;
        }
        // Copies all five fields and the retained unknown bytes, so calling build() on the result
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.user_to_check = user_to_check;
        builder.block_type = block_type;
        builder.conv_type = conv_type;
        builder.conv_short_id = conv_short_id;
        builder.conv_id = conv_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 18892);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        if (other == this) return true;
        if (!(other instanceof CheckInBlockListRequestBody)) return false;
        CheckInBlockListRequestBody o = (CheckInBlockListRequestBody) other;
        // Equality needs matching unknown-field bytes and all five fields equal; Internal.equals
        // counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_to_check, o.user_to_check)
                && Internal.equals(block_type, o.block_type)
                && Internal.equals(conv_type, o.conv_type)
                && Internal.equals(conv_short_id, o.conv_short_id)
                && Internal.equals(conv_id, o.conv_id);
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18891);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // hashCode is a cache field inherited from Message, where 0 means not yet computed; a hash
        // that really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // The fields are folded in declaration order, and the running value is multiplied by
            // 37 before each field after the first; a null field adds 0. Example: unknown hash U
            // and only user_to_check = 5 gives (U*37 + 5) * 37^4, and int overflow simply wraps.
            result = unknownFields().hashCode() * 37;
            result = result + (user_to_check != null ? user_to_check.hashCode() : 0);
            result = result * 37 + (block_type != null ? block_type.hashCode() : 0);
            result = result * 37 + (conv_type != null ? conv_type.hashCode() : 0);
            result = result * 37 + (conv_short_id != null ? conv_short_id.hashCode() : 0);
            result = result * 37 + (conv_id != null ? conv_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18893);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Each field that is present adds ", name=value", and the enum uses its own toString.
        StringBuilder builder = new StringBuilder();
        if (user_to_check != null) builder.append(", user_to_check=").append(user_to_check);
        if (block_type != null) builder.append(", block_type=").append(block_type);
        if (conv_type != null) builder.append(", conv_type=").append(conv_type);
        if (conv_short_id != null) builder.append(", conv_short_id=").append(conv_short_id);
        if (conv_id != null) builder.append(", conv_id=").append(conv_id);
        // Replacing the leading ", " gives, for example, user_to_check 7 and conv_id "x" becoming
        // "CheckInBlockListRequestBody{user_to_check=7, conv_id=x}". When every field is null,
        // replace clamps to the empty length and the result is "CheckInBlockListRequestBody{}".
        return builder.replace(0, 2, "CheckInBlockListRequestBody{").append('}').toString();
    }

    private static final class ProtoAdapter_CheckInBlockListRequestBody extends ProtoAdapter<CheckInBlockListRequestBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_CheckInBlockListRequestBody() {
            // LENGTH_DELIMITED is the wire type this message uses when it is nested as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, CheckInBlockListRequestBody.class);
        }

        @Override
        public int encodedSize(CheckInBlockListRequestBody value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18888);
            if (patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
            // This sum must match what encode writes, byte for byte, because Wire uses it for
            // length prefixes; each null field adds 0 to it.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_to_check)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.block_type)
                    + ConversationType.ADAPTER.encodedSizeWithTag(3, value.conv_type)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.conv_short_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.conv_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckInBlockListRequestBody value) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 18887);
            if (patchProxyResult.isSupported) return;
            // Fields are written in ascending tag order, each through the adapter that matches its
            // WireField annotation.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_to_check);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.block_type);
            ConversationType.ADAPTER.encodeWithTag(writer, 3, value.conv_type);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.conv_short_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.conv_id);
            // The retained unknown bytes go last, unchanged, including any enum numbers that
            // decode could not map.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CheckInBlockListRequestBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 18886);
            if (patchProxyResult.isSupported) {
                return (CheckInBlockListRequestBody) patchProxyResult.result;
            }
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at the end of this message; if a tag appears
            // twice, the later value overwrites the earlier one through the builder setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.user_to_check(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.block_type(ProtoAdapter.BOOL.decode(reader)); break;
                    // An enum number that ConversationType does not define throws
                    // EnumConstantNotFoundException. The catch stores that raw number as a VARINT
                    // unknown field at tag 3 and leaves conv_type as it was, which is null unless
                    // an earlier tag 3 set it.
                    case 3: {
                        try {
                            builder.conv_type(ConversationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.conv_short_id(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.conv_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is decoded with the raw adapter for its wire type and kept as
                    // an unknown field instead of being dropped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token passed here must be the one beginMessage returned, so that the nesting it
            // opened is closed.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CheckInBlockListRequestBody redact(CheckInBlockListRequestBody value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18889);
            if (patchProxyResult.isSupported) {
                return (CheckInBlockListRequestBody) patchProxyResult.result;
            }
            // No known field is marked for redaction, so the only thing this removes is the
            // unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CheckInBlockListRequestBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The builder fields are public and can be set directly or through the chained setters;
         * each stays null until it is set.
         */
        public Long user_to_check;

        public Boolean block_type;

        public ConversationType conv_type;

        public Long conv_short_id;

        public String conv_id;

        /**
         * Each setter overwrites its field and returns this for chaining; passing null clears the
         * field.
         */
        public Builder user_to_check(Long user_to_check) {
            this.user_to_check = user_to_check;
            return this;
        }

        public Builder block_type(Boolean block_type) {
            this.block_type = block_type;
            return this;
        }

        public Builder conv_type(ConversationType conv_type) {
            this.conv_type = conv_type;
            return this;
        }

        public Builder conv_short_id(Long conv_short_id) {
            this.conv_short_id = conv_short_id;
            return this;
        }

        public Builder conv_id(String conv_id) {
            this.conv_id = conv_id;
            return this;
        }

        @Override
        public CheckInBlockListRequestBody build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18885);
            if (patchProxyResult.isSupported) {
                return (CheckInBlockListRequestBody) patchProxyResult.result;
            }
            // The message is built from the current field values plus the unknown bytes collected
            // by buildUnknownFields; later changes to the builder do not affect a message that has
            // already been built.
            return new CheckInBlockListRequestBody(user_to_check, block_type, conv_type, conv_short_id, conv_id, super.buildUnknownFields());
        }
    }
}
