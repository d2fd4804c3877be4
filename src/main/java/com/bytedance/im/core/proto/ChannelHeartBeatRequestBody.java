/*
 * Defines an immutable protobuf message on the Wire runtime that carries one optional string,
 * channel_id, at tag 1. Instances come from the constructors or the nested Builder. The nested
 * adapter, exposed as ADAPTER, turns messages into bytes and back, and keeps any unrecognised tags
 * in unknownFields so they survive a decode-then-encode round trip. Every overridden method first
 * passes its arguments and a numeric id to PatchProxy.proxy; when the returned result has
 * isSupported set, the method returns that result instead of running its own body.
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

public final class ChannelHeartBeatRequestBody extends Message<ChannelHeartBeatRequestBody, ChannelHeartBeatRequestBody.Builder> {
    /**
     * Static and shared by all instances; every PatchProxy.proxy call in the outer class passes
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The single adapter instance, which each constructor hands to the Message superclass; callers
     * use it to size, encode and decode messages of this type.
     */
    public static final ProtoAdapter<ChannelHeartBeatRequestBody> ADAPTER = new ProtoAdapter_ChannelHeartBeatRequestBody();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channel_id;

    public ChannelHeartBeatRequestBody(String channel_id) {
        // Convenience form for a message that holds no unknown fields.
        this(channel_id, ByteString.EMPTY);
    }

    public ChannelHeartBeatRequestBody(String channel_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channel_id = channel_id;
    }

    @Override
    public ChannelHeartBeatRequestBody.Builder newBuilder() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18881);
        if (patchProxyResult.isSupported) {
            return (ChannelHeartBeatRequestBody.Builder) patchProxyResult.result;
        }
        // Copies the field and the retained unknown bytes, so calling build() on the result gives
        // a message equal to this one.
        Builder builder = new Builder();
        builder.channel_id = channel_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 18883);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Two messages are equal only when their unknown-field bytes match and their channel_id
        // values match; Internal.equals counts two nulls as equal.
        if (other == this) return true;
        if (!(other instanceof ChannelHeartBeatRequestBody)) return false;
        ChannelHeartBeatRequestBody o = (ChannelHeartBeatRequestBody) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(channel_id, o.channel_id);
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18882);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // hashCode is a cache field inherited from Message, where 0 means not yet computed; a
        // message whose hash really is 0 is therefore recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // The hash is the unknown-field hash times 37, plus the channel_id hash, or plus 0
            // when channel_id is null.
            result = unknownFields().hashCode() * 37;
            result = result + (channel_id != null ? channel_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18884);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        if (channel_id != null) builder.append(", channel_id=").append(channel_id);
        // Each field that is present adds a leading ", ", and replacing the first two characters
        // turns that into the class prefix: channel_id "abc" gives
        // "ChannelHeartBeatRequestBody{channel_id=abc}". When channel_id is null the builder is
        // empty, replace clamps its end to the length, and the result is
        // "ChannelHeartBeatRequestBody{}".
        return builder.replace(0, 2, "ChannelHeartBeatRequestBody{").append('}').toString();
    }

    private static final class ProtoAdapter_ChannelHeartBeatRequestBody extends ProtoAdapter<ChannelHeartBeatRequestBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_ChannelHeartBeatRequestBody() {
            // LENGTH_DELIMITED is the wire type this message uses when it is nested as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, ChannelHeartBeatRequestBody.class);
        }

        @Override
        public int encodedSize(ChannelHeartBeatRequestBody value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18879);
            if (patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
            // This sum must match what encode writes, byte for byte, because Wire uses it for
            // length prefixes; a null channel_id adds 0.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelHeartBeatRequestBody value) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 18880);
            if (patchProxyResult.isSupported) return;
            // Writes the known field first, then appends the retained unknown bytes unchanged.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelHeartBeatRequestBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 18877);
            if (patchProxyResult.isSupported) {
                return (ChannelHeartBeatRequestBody) patchProxyResult.result;
            }
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at the end of this message; if tag 1 appears
            // twice, the later value overwrites the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is decoded with the raw adapter for its wire type and kept
                        // as an unknown field instead of being dropped.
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
        public ChannelHeartBeatRequestBody redact(ChannelHeartBeatRequestBody value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18878);
            if (patchProxyResult.isSupported) {
                return (ChannelHeartBeatRequestBody) patchProxyResult.result;
            }
            Builder builder = value.newBuilder();
            // No known field is marked for redaction, so the only thing this removes is the
            // unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ChannelHeartBeatRequestBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String channel_id;

        public Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        @Override
        public ChannelHeartBeatRequestBody build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18876);
            if (patchProxyResult.isSupported) {
                return (ChannelHeartBeatRequestBody) patchProxyResult.result;
            }
            // buildUnknownFields collects the bytes added through addUnknownField and
            // addUnknownFields into the ByteString that the new message keeps.
            return new ChannelHeartBeatRequestBody(channel_id, super.buildUnknownFields());
        }
    }
}
