/*
 * Holds the response for one page of a block list: a repeated list of BlockUserInfo entries, a
 * has_more flag and the cursor for the next page. The nested adapter encodes these under tags 1 to
 * 3 and decodes them by appending each tag-1 entry to the builder's list. It keeps unrecognised
 * tags as unknown fields. The message holds an immutable copy of the list, while newBuilder hands
 * out a mutable copy that Builder.build copies again, so neither side can change the other. Each
 * non-trivial method first lets PatchProxy answer the call and runs its own logic only when the
 * proxy reports no result.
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
import java.util.List;

import okio.ByteString;

public final class GetBlockListResponseBody extends Message<GetBlockListResponseBody, GetBlockListResponseBody.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared adapter passed to the Message base class; all serialisation of this type goes through
     * it.
     */
    public static final ProtoAdapter<GetBlockListResponseBody> ADAPTER = new ProtoAdapter_GetBlockListResponseBody();
    private static final long serialVersionUID = 0L;
    /**
     * Like the request defaults, these are never applied by this class: an absent has_more or
     * next_cursor stays null.
     */
    public static final Boolean DEFAULT_HAS_MORE = false;
    public static final Long DEFAULT_NEXT_CURSOR = 0L;
    /**
     * REPEATED: the list is written as one tag-1 record per element, and an empty list writes
     * nothing.
     */
    @WireField(
            adapter = "com.bytedance.im.core.proto.BlockUserInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<BlockUserInfo> user_info;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 2
    )
    public final Boolean has_more;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long next_cursor;

    public GetBlockListResponseBody(List<BlockUserInfo> user_info, Boolean has_more, Long next_cursor) {
        this(user_info, has_more, next_cursor, ByteString.EMPTY);
    }

    public GetBlockListResponseBody(List<BlockUserInfo> user_info, Boolean has_more, Long next_cursor, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Takes an immutable copy, so later changes to the caller's list or a builder's list do
        // not reach this message, and the message's own list cannot be modified.
        this.user_info = Internal.immutableCopyOf("user_info", user_info);
        this.has_more = has_more;
        this.next_cursor = next_cursor;
    }

    public GetBlockListResponseBody.Builder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19279);
        if (proxyResult.isSupported) {
            return (GetBlockListResponseBody.Builder) proxyResult.result;
        } else {
            GetBlockListResponseBody.Builder builder = new GetBlockListResponseBody.Builder();
            // Gives the builder a mutable copy of user_info, so adding entries through the builder
            // leaves this message unchanged.
            builder.user_info = Internal.copyOf("user_info", this.user_info);
            builder.has_more = this.has_more;
            builder.next_cursor = this.next_cursor;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19278);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GetBlockListResponseBody)) {
            return false;
        } else {
            GetBlockListResponseBody o = (GetBlockListResponseBody) other;
            // user_info is compared with List.equals, so both order and each element's equals
            // matter; the other fields use Internal.equals, where two nulls match.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!this.user_info.equals(o.user_info) ? false : (!Internal.equals(this.has_more, o.has_more) ? false : Internal.equals(this.next_cursor, o.next_cursor)));
        }
    }

    /**
     * Caches the result in the inherited hashCode field, with 0 meaning not yet computed; the
     * list's own hash is folded in without a null check, then each scalar with a factor of 37 and
     * 0 for null.
     */
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19277);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + this.user_info.hashCode();
                result = result * 37 + (this.has_more != null ? this.has_more.hashCode() : 0);
                result = result * 37 + (this.next_cursor != null ? this.next_cursor.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19280);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            StringBuilder builder = new StringBuilder();
            // An empty list is omitted from the text, just as null scalars are; with only has_more
            // set to true, the result is "GetBlockListResponseBody{has_more=true}".
            if (!this.user_info.isEmpty()) {
                builder.append(", user_info=");
                builder.append(this.user_info);
            }

            if (this.has_more != null) {
                builder.append(", has_more=");
                builder.append(this.has_more);
            }

            if (this.next_cursor != null) {
                builder.append(", next_cursor=");
                builder.append(this.next_cursor);
            }

            return builder.replace(0, 2, "GetBlockListResponseBody{").append('}').toString();
        }
    }

    private static final class ProtoAdapter_GetBlockListResponseBody extends ProtoAdapter<GetBlockListResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetBlockListResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetBlockListResponseBody.class);
        }

        public int encodedSize(GetBlockListResponseBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19275);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            } else {
                // asRepeated sizes each element as its own tag-1 record; the sum must match what
                // encode writes, since an enclosing message uses it as this body's length prefix.
                return BlockUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.user_info) + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.next_cursor) + value.unknownFields().size();
            }
        }

        public void encode(ProtoWriter writer, GetBlockListResponseBody value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19276).isSupported) {
                // Writes every list element in order, then has_more and next_cursor, then the
                // unknown fields unchanged.
                BlockUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_info);
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.next_cursor);
                writer.writeBytes(value.unknownFields());
            }
        }

        public GetBlockListResponseBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19274);
            if (proxyResult.isSupported) {
                return (GetBlockListResponseBody) proxyResult.result;
            } else {
                GetBlockListResponseBody.Builder builder = new GetBlockListResponseBody.Builder();
                long token = reader.beginMessage();

                while (true) {
                    int tag;
                    // Loops until nextTag returns -1; the outer while(true) never runs a second
                    // time because the code after this loop always returns.
                    while((tag = reader.nextTag()) != -1) {
                        switch(tag) {
                            case 1:
                                // Each tag-1 record holds one BlockUserInfo, so entries are
                                // appended in arrival order and repeats accumulate rather than
                                // overwrite; for example, three records give a three-element list.
                                builder.user_info.add(BlockUserInfo.ADAPTER.decode(reader));
                                break;
                            case 2:
                                builder.has_more(ProtoAdapter.BOOL.decode(reader));
                                break;
                            case 3:
                                builder.next_cursor(ProtoAdapter.INT64.decode(reader));
                                break;
                            default:
                                // Unknown tags are read by their wire type and kept, so encode
                                // writes them back out.
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }

                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Redacts each list element with BlockUserInfo's own adapter and drops the unknown fields,
         * while has_more and next_cursor are kept as they are.
         */
        public GetBlockListResponseBody redact(GetBlockListResponseBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19273);
            if (proxyResult.isSupported) {
                return (GetBlockListResponseBody) proxyResult.result;
            } else {
                GetBlockListResponseBody.Builder builder = value.newBuilder();
                Internal.redactElements(builder.user_info, BlockUserInfo.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetBlockListResponseBody, GetBlockListResponseBody.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts as an empty mutable list so that decode can append to it directly without calling
         * the setter.
         */
        public List<BlockUserInfo> user_info = Internal.newMutableList();
        public Boolean has_more;
        public Long next_cursor;

        public Builder() {
        }

        /**
         * Rejects a list containing null elements through checkElementsNotNull, then keeps the
         * caller's list itself rather than a copy, so that list is shared with the builder until
         * build copies it.
         */
        public GetBlockListResponseBody.Builder user_info(List<BlockUserInfo> user_info) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{user_info}, this, changeQuickRedirect, false, 19272);
            if (proxyResult.isSupported) {
                return (GetBlockListResponseBody.Builder) proxyResult.result;
            } else {
                Internal.checkElementsNotNull(user_info);
                this.user_info = user_info;
                return this;
            }
        }

        public GetBlockListResponseBody.Builder has_more(Boolean has_more) {
            this.has_more = has_more;
            return this;
        }

        public GetBlockListResponseBody.Builder next_cursor(Long next_cursor) {
            this.next_cursor = next_cursor;
            return this;
        }

        /**
         * The constructor makes an immutable copy of user_info, so the builder's list can keep
         * changing after build without affecting the message.
         */
        public GetBlockListResponseBody build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19271);
            return proxyResult.isSupported ? (GetBlockListResponseBody) proxyResult.result : new GetBlockListResponseBody(this.user_info, this.has_more, this.next_cursor, this.buildUnknownFields());
        }
    }
}
