/*
 * Wraps a repeated list of ConversationRequest messages under tag 1 as an immutable Wire protobuf
 * message. The Builder collects elements in a mutable list. build hands that list to the
 * constructor, which keeps an unmodifiable copy, and newBuilder copies it back out for editing.
 * The private adapter encodes each element with ConversationRequest.ADAPTER and decodes by
 * appending one element for every tag 1 it meets, keeping other tags as unknown fields. Each
 * overridden method, and the list setter, first consult PatchProxy.proxy and return its result
 * instead when that result is supported.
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

public final class BroadcastUserCounterRequestBody extends Message<BroadcastUserCounterRequestBody, BroadcastUserCounterRequestBody.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<BroadcastUserCounterRequestBody> ADAPTER = new ProtoAdapter_BroadcastUserCounterRequestBody();
    private static final long serialVersionUID = 0L;

    /**
     * An absent field decodes as an empty list rather than null, since the Builder starts with
     * one.
     */
    @WireField(adapter = "com.bytedance.im.core.proto.ConversationRequest#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<ConversationRequest> conversations;

    public BroadcastUserCounterRequestBody(List<ConversationRequest> conversations) {
        this(conversations, ByteString.EMPTY);
    }

    public BroadcastUserCounterRequestBody(List<ConversationRequest> conversations, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Keeps an unmodifiable copy, so later changes to the caller's list or a builder's list do
        // not reach this message.
        this.conversations = Internal.immutableCopyOf("conversations", conversations);
    }

    @Override
    public Builder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18835);
        if (proxyResult.isSupported) {
            return (Builder) proxyResult.result;
        }
        BroadcastUserCounterRequestBody.Builder builder = new BroadcastUserCounterRequestBody.Builder();
        // The builder gets a mutable copy, so edits made through it leave this message untouched.
        builder.conversations = Internal.copyOf("conversations", conversations);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<BroadcastUserCounterRequestBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<ConversationRequest> conversations;

        public Builder() {
            // Starts with an empty mutable list because decode appends to it directly instead of
            // going through the setter.
            conversations = Internal.newMutableList();
        }

        public Builder conversations(List<ConversationRequest> conversations) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ conversations }, this, changeQuickRedirect, false, 18826);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // Null elements are rejected up front, then the caller's own list is kept rather than
            // a copy. It is copied only when build runs the constructor. If that list cannot be
            // modified, later direct add calls on builder.conversations would fail.
            Internal.checkElementsNotNull(conversations);
            this.conversations = conversations;
            return this;
        }

        @Override
        public BroadcastUserCounterRequestBody build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18827);
            if (proxyResult.isSupported) {
                return (BroadcastUserCounterRequestBody) proxyResult.result;
            }
            // Passes the list and the collected unknown fields to the constructor, which makes the
            // copy.
            return new BroadcastUserCounterRequestBody(conversations, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BroadcastUserCounterRequestBody extends ProtoAdapter<BroadcastUserCounterRequestBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProtoAdapter_BroadcastUserCounterRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, BroadcastUserCounterRequestBody.class);
        }

        @Override
        public int encodedSize(BroadcastUserCounterRequestBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18828);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            // Each element is sized with its own tag 1 key and length prefix, since repeated
            // messages are written as one entry per element; an empty list adds 0.
            return ConversationRequest.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conversations) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BroadcastUserCounterRequestBody value)
                throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 18831);
            if (proxyResult.isSupported){
                return;
            }
            // Writes one tag 1 entry per element in list order, then the saved unknown bytes.
            ConversationRequest.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conversations);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BroadcastUserCounterRequestBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 18829);
            if (proxyResult.isSupported){
                return (BroadcastUserCounterRequestBody) proxyResult.result;
            }
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tag 1 may occur any number of times; each occurrence is decoded as one
            // ConversationRequest and appended, so the order on the wire becomes the list order.
            // The loop ends when nextTag returns -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.conversations.add(ConversationRequest.ADAPTER.decode(reader));
                        break;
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
        public BroadcastUserCounterRequestBody redact(BroadcastUserCounterRequestBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18830);
            if (proxyResult.isSupported){
                return (BroadcastUserCounterRequestBody) proxyResult.result;
            }
            Builder builder = value.newBuilder();
            // Each element is redacted with its own adapter, then the unknown fields at this level
            // are dropped.
            Internal.redactElements(builder.conversations, ConversationRequest.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 18833);
        if (proxyResult.isSupported){
            return (boolean) proxyResult.result;
        }
        if (other == this) return true;
        if (!(other instanceof BroadcastUserCounterRequestBody)) return false;
        BroadcastUserCounterRequestBody o = (BroadcastUserCounterRequestBody) other;
        // List equality compares element by element in order, so the same requests in a different
        // order make the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && conversations.equals(o.conversations);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18832);
        if (proxyResult.isSupported){
            return (int) proxyResult.result;
        }
        // Cached in the inherited hashCode field; a result of 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + conversations.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18834);
        if (proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, giving BroadcastUserCounterRequestBody{}. Otherwise the
        // leading ", " is replaced by the class name and brace.
        if (!conversations.isEmpty()) builder.append(", conversations=").append(conversations);
        return builder.replace(0, 2, "BroadcastUserCounterRequestBody{").append('}').toString();
    }
}
