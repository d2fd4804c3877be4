/*
 * Defines an empty protobuf message for the Wire runtime, so every field read from the wire is
 * kept only as unknown-field bytes. The adapter's decode loop collects each tag into a Builder,
 * build wraps those bytes in a message, and encode writes them back unchanged, so a
 * decode-then-encode round trip keeps all content. Every method except equals and the constructors
 * first calls PatchProxy.proxy with a fixed integer id. When the proxy reports isSupported, its
 * result is returned and the local body is skipped.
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

import java.io.IOException;

import okio.ByteString;

public final class BlockConversationResponseBody extends Message<BlockConversationResponseBody, BlockConversationResponseBody.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ProtoAdapter<BlockConversationResponseBody> ADAPTER = new ProtoAdapter_BlockConversationResponseBody();

    private static final long serialVersionUID = 0L;

    public BlockConversationResponseBody() {
        // An empty ByteString means no unknown fields, so this instance encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public BlockConversationResponseBody(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public BlockConversationResponseBody.Builder newBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18748);
        if (result.isSupported) {
            return (BlockConversationResponseBody.Builder) result.result;
        } else {
            BlockConversationResponseBody.Builder builder = new BlockConversationResponseBody.Builder();
            // Carrying the unknown fields into the builder lets build() recreate a message equal
            // to this one.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    @Override
    public boolean equals(Object other) {
        // With no declared fields, equality rests only on the unknown-field bytes, so any two
        // empty instances are equal.
        return other == this || other instanceof BlockConversationResponseBody
                && this.unknownFields().equals(((BlockConversationResponseBody) other).unknownFields());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18749);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Hashing the same unknown fields that equals compares keeps the two consistent.
            return this.unknownFields().hashCode();
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18750);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            // On the empty builder, replace clamps its end index to length 0 and simply inserts,
            // so the result is always the class name followed by empty braces, with unknown fields
            // never shown.
            builder.replace(0, 2, "BlockConversationResponseBody{");
            builder.append('}');
            return builder.toString();
        }
    }

    public static final class Builder extends Message.Builder<BlockConversationResponseBody, BlockConversationResponseBody.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder() {
        }

        @Override
        public BlockConversationResponseBody build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18743);
            if (result.isSupported) {
                return (BlockConversationResponseBody) result.result;
            } else {
                // buildUnknownFields gathers every field added through addUnknownField or
                // addUnknownFields.
                return new BlockConversationResponseBody(super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_BlockConversationResponseBody extends ProtoAdapter<BlockConversationResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_BlockConversationResponseBody() {
            // LENGTH_DELIMITED makes an enclosing message write a length prefix before this one's
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, BlockConversationResponseBody.class);
        }

        @Override
        public int encodedSize(BlockConversationResponseBody value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18746);
            if (result.isSupported) {
                return (Integer) result.result;
            } else {
                // The size is the raw unknown byte count, matching encode, which writes those
                // bytes verbatim; five stored bytes give a size of 5.
                return value.unknownFields().size();
            }
        }

        @Override
        public void encode(ProtoWriter writer, BlockConversationResponseBody value) throws IOException {
            // encode returns nothing, so the proxy result is only checked to decide whether to
            // skip the write.
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 18747).isSupported) {
                writer.writeBytes(value.unknownFields());
            }
        }

        @Override
        public BlockConversationResponseBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 18744);
            if (result.isSupported) {
                return (BlockConversationResponseBody) result.result;
            } else {
                BlockConversationResponseBody.Builder builder = new BlockConversationResponseBody.Builder();
                // The token from beginMessage must go to endMessage so the reader leaves this
                // nesting level correctly.
                long token = reader.beginMessage();

                while(true) {
                    int tag = reader.nextTag();
                    // A tag of -1 marks the end of this message's bytes.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // The peeked wire encoding picks the matching raw adapter to read the value,
                    // which is then stored under its tag as an unknown field.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public BlockConversationResponseBody redact(BlockConversationResponseBody value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18745);
            if (result.isSupported) {
                return (BlockConversationResponseBody) result.result;
            } else {
                BlockConversationResponseBody.Builder builder = value.newBuilder();
                // With the unknown fields cleared, nothing is left, so an unproxied redact always
                // returns an empty message.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
