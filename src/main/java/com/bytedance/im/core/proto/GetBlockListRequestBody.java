/*
 * Holds the request body for fetching a paged block list: a cursor, a page limit, a block flag, a
 * conversation type, a short id and a string id. Each of these is optional and is null when unset.
 * The nested adapter writes the six fields to protobuf wire format under tags 1 to 6 and reads
 * them back, keeping tags it does not know as unknown fields so that a decode and re-encode loses
 * nothing. Instances are immutable: newBuilder copies every field into a mutable Builder, and
 * Builder.build creates a new message. Every non-trivial method first offers the call to
 * PatchProxy with its own id and returns the proxy's result instead when it reports isSupported.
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

public final class GetBlockListRequestBody extends Message<GetBlockListRequestBody, GetBlockListRequestBody.Builder> {
    /**
     * Static and shared by all instances; the nested adapter and Builder each declare their own
     * field of the same name, so each class is redirected independently of the others.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single shared adapter; the constructor passes it to the Message base class, so serialising
     * any instance goes through ProtoAdapter_GetBlockListRequestBody.
     */
    public static final com.squareup.wire.ProtoAdapter<GetBlockListRequestBody> ADAPTER = new ProtoAdapter_GetBlockListRequestBody();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are not applied anywhere in this class: an unset field stays null in the
     * message and is left out when encoding, so callers that want 0 or false must substitute these
     * constants themselves.
     */
    public static final Long DEFAULT_CURSOR = 0L;
    public static final Integer DEFAULT_LIMIT = 0;
    public static final Boolean DEFAULT_BLOCK_TYPE = false;
    public static final ConversationType DEFAULT_CONV_TYPE = ConversationType.ONE_TO_ONE_CHAT;
    /**
     * Reuses the same boxed 0L instance as DEFAULT_CURSOR, so the two defaults are equal and also
     * identical by reference.
     */
    public static final Long DEFAULT_CONV_SHORT_ID = DEFAULT_CURSOR;
    /**
     * Tag numbers here must match the ones used in encodedSize, encode and decode; changing a tag
     * in one place but not the others breaks the wire format.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long cursor;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer limit;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 3
    )
    public final Boolean block_type;
    /**
     * Encoded as a varint through the ConversationType enum adapter; numbers that the enum does
     * not define are handled specially in decode.
     */
    @WireField(
            adapter = "com.bytedance.im.core.proto.ConversationType#ADAPTER",
            tag = 4
    )
    public final ConversationType conv_type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 5
    )
    public final Long conv_short_id;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String conv_id;

    /**
     * Convenience constructor for messages built in code, starting with no unknown fields.
     */
    public GetBlockListRequestBody(Long cursor, Integer limit, Boolean block_type, ConversationType conv_type, Long conv_short_id, String conv_id) {
        this(cursor, limit, block_type, conv_type, conv_short_id, conv_id, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, with no null checks, so any field may be null; unknownFields
     * carries the tags that decode did not recognise.
     */
    public GetBlockListRequestBody(Long cursor, Integer limit, Boolean block_type, ConversationType conv_type, Long conv_short_id, String conv_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cursor = cursor;
        this.limit = limit;
        this.block_type = block_type;
        this.conv_type = conv_type;
        this.conv_short_id = conv_short_id;
        this.conv_id = conv_id;
    }

    /**
     * Copies all six fields plus the unknown fields into a fresh Builder; the message itself is
     * never changed, so editing the builder and calling build yields a separate instance.
     */
    public GetBlockListRequestBody.Builder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19269);
        if (proxyResult.isSupported) {
            return (GetBlockListRequestBody.Builder) proxyResult.result;
        } else {
            GetBlockListRequestBody.Builder builder = new GetBlockListRequestBody.Builder();
            builder.cursor = this.cursor;
            builder.limit = this.limit;
            builder.block_type = this.block_type;
            builder.conv_type = this.conv_type;
            builder.conv_short_id = this.conv_short_id;
            builder.conv_id = this.conv_id;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    /**
     * Two messages are equal only when their unknown fields and all six fields match, with
     * Internal.equals treating two nulls as equal; the chain stops at the first mismatch.
     */
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19268);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GetBlockListRequestBody)) {
            return false;
        } else {
            GetBlockListRequestBody o = (GetBlockListRequestBody) other;
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.cursor, o.cursor) ? false : (!Internal.equals(this.limit, o.limit) ? false : (!Internal.equals(this.block_type, o.block_type) ? false : (!Internal.equals(this.conv_type, o.conv_type) ? false : (!Internal.equals(this.conv_short_id, o.conv_short_id) ? false : Internal.equals(this.conv_id, o.conv_id))))));
        }
    }

    /**
     * Caches the hash in the inherited hashCode field, with 0 meaning not computed yet; a message
     * whose real hash is 0 is therefore recomputed on every call.
     */
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19267);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            int result = this.hashCode;
            if (result == 0) {
                int result1 = this.unknownFields().hashCode();
                // Folds each field in with a factor of 37, using 0 for null; for example, if every
                // field were null the result would be the unknown-fields hash times 37 to the
                // sixth power, wrapping on int overflow.
                result = result1 * 37 + (this.cursor != null ? this.cursor.hashCode() : 0);
                result = result * 37 + (this.limit != null ? this.limit.hashCode() : 0);
                result = result * 37 + (this.block_type != null ? this.block_type.hashCode() : 0);
                result = result * 37 + (this.conv_type != null ? this.conv_type.hashCode() : 0);
                result = result * 37 + (this.conv_short_id != null ? this.conv_short_id.hashCode() : 0);
                result = result * 37 + (this.conv_id != null ? this.conv_id.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    /**
     * Lists only the non-null fields, each prefixed by a comma and a space.
     */
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19270);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            StringBuilder builder = new StringBuilder();
            if (this.cursor != null) {
                builder.append(", cursor=");
                builder.append(this.cursor);
            }

            if (this.limit != null) {
                builder.append(", limit=");
                builder.append(this.limit);
            }

            if (this.block_type != null) {
                builder.append(", block_type=");
                builder.append(this.block_type);
            }

            if (this.conv_type != null) {
                builder.append(", conv_type=");
                builder.append(this.conv_type);
            }

            if (this.conv_short_id != null) {
                builder.append(", conv_short_id=");
                builder.append(this.conv_short_id);
            }

            if (this.conv_id != null) {
                builder.append(", conv_id=");
                builder.append(this.conv_id);
            }

            // Replaces the leading ", " with the class name and a brace. With only cursor 5 set,
            // ", cursor=5" becomes "GetBlockListRequestBody{cursor=5}". With no fields set, the
            // empty buffer becomes "GetBlockListRequestBody{}", because replace clips the end
            // index to the length.
            return builder.replace(0, 2, "GetBlockListRequestBody{").append('}').toString();
        }
    }

    /**
     * Converts between GetBlockListRequestBody and protobuf bytes; encodedSize, encode and decode
     * must agree on the same mapping of tags to adapters.
     */
    private static final class ProtoAdapter_GetBlockListRequestBody extends ProtoAdapter<GetBlockListRequestBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetBlockListRequestBody() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GetBlockListRequestBody.class);
        }

        public int encodedSize(GetBlockListRequestBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19266);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            } else {
                // Sums the size of each tagged field, where a null field contributes nothing, plus
                // the raw unknown-field bytes; this total must equal the byte count encode writes,
                // since it serves as the length prefix when this message is nested.
                return ProtoAdapter.INT64.encodedSizeWithTag(1, value.cursor) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.limit) + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.block_type) + ConversationType.ADAPTER.encodedSizeWithTag(4, value.conv_type) + ProtoAdapter.INT64.encodedSizeWithTag(5, value.conv_short_id) + ProtoAdapter.STRING.encodedSizeWithTag(6, value.conv_id) + value.unknownFields().size();
            }
        }

        /**
         * Writes the fields in tag order 1 to 6 and then appends the unknown fields verbatim, so
         * tags that decode read but did not understand are sent on unchanged.
         */
        public void encode(ProtoWriter writer, GetBlockListRequestBody value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19264).isSupported) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cursor);
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.limit);
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.block_type);
                ConversationType.ADAPTER.encodeWithTag(writer, 4, value.conv_type);
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.conv_short_id);
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.conv_id);
                writer.writeBytes(value.unknownFields());
            }
        }

        /**
         * Reads tags until nextTag returns -1 at the end of the message, setting each known field
         * on a Builder; if a tag repeats, the later value overwrites the earlier one.
         */
        public GetBlockListRequestBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19263);
            if (proxyResult.isSupported) {
                return (GetBlockListRequestBody) proxyResult.result;
            } else {
                GetBlockListRequestBody.Builder builder = new GetBlockListRequestBody.Builder();
                // The token from beginMessage must be handed back to endMessage once the loop
                // finishes reading this message's fields.
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.cursor(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 2:
                            builder.limit(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.block_type(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 4:
                            // An enum number not defined in ConversationType raises
                            // EnumConstantNotFoundException; instead of failing the whole decode,
                            // the raw number is kept as a varint unknown field under tag 4 and
                            // conv_type stays null.
                            try {
                                builder.conv_type(ConversationType.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 5:
                            builder.conv_short_id(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 6:
                            builder.conv_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Any other tag is read with the raw adapter for its wire type and
                            // stored as an unknown field, so fields this class does not declare
                            // survive a decode and re-encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        /**
         * Clears only the unknown fields; none of the six fields is marked as redacted, so all
         * their values are kept.
         */
        public GetBlockListRequestBody redact(GetBlockListRequestBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19265);
            if (proxyResult.isSupported) {
                return (GetBlockListRequestBody) proxyResult.result;
            } else {
                GetBlockListRequestBody.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Mutable holder for the six fields; setters return this for chaining and accept null, and
     * nothing is validated before build.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetBlockListRequestBody, GetBlockListRequestBody.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Long cursor;
        public Integer limit;
        public Boolean block_type;
        public ConversationType conv_type;
        public Long conv_short_id;
        public String conv_id;

        public Builder() {
        }

        public GetBlockListRequestBody.Builder cursor(Long cursor) {
            this.cursor = cursor;
            return this;
        }

        public GetBlockListRequestBody.Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public GetBlockListRequestBody.Builder block_type(Boolean block_type) {
            this.block_type = block_type;
            return this;
        }

        public GetBlockListRequestBody.Builder conv_type(ConversationType conv_type) {
            this.conv_type = conv_type;
            return this;
        }

        public GetBlockListRequestBody.Builder conv_short_id(Long conv_short_id) {
            this.conv_short_id = conv_short_id;
            return this;
        }

        public GetBlockListRequestBody.Builder conv_id(String conv_id) {
            this.conv_id = conv_id;
            return this;
        }

        /**
         * Creates the immutable message from the current field values plus any unknown fields
         * gathered through addUnknownField or addUnknownFields.
         */
        public GetBlockListRequestBody build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19262);
            return proxyResult.isSupported ? (GetBlockListRequestBody) proxyResult.result : new GetBlockListRequestBody(this.cursor, this.limit, this.block_type, this.conv_type, this.conv_short_id, this.conv_id, this.buildUnknownFields());
        }
    }
}
