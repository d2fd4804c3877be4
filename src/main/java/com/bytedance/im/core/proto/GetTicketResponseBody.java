/*
 * Represents a protobuf message, built on the Wire runtime, that carries one optional string
 * ticket at tag 1. Instances are immutable: the Builder collects a value, and build() passes it
 * with any gathered unknown fields to the constructor, while newBuilder() copies an instance back
 * into a Builder. The nested adapter, exposed as ADAPTER, encodes and decodes the wire format and
 * keeps tags it does not recognize as unknown fields, so they survive re-encoding. Apart from
 * constructors and setters, each method first calls PatchProxy and, when the result reports
 * isSupported, returns that result instead of running its own body.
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

/**
 * Equality, hashing and encoding all cover ticket together with the unknown fields inherited from
 * Message, so two bodies with the same ticket but different retained unknown bytes are not equal.
 */
public final class GetTicketResponseBody extends Message<GetTicketResponseBody, GetTicketResponseBody.Builder> {
    /**
     * Tag 1 is also hard-coded in the adapter's encodedSize, encode and decode, so changing it
     * here alone would break round trips; null means the field was absent.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String ticket;

    /**
     * Starts with no unknown fields, for callers that build a body directly rather than from
     * decoded bytes.
     */
    public GetTicketResponseBody(String ticket) {
        this(ticket, ByteString.EMPTY);
    }

    public GetTicketResponseBody(String ticket, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ticket = ticket;
    }

    @Override
    public Builder newBuilder() {
        PatchProxyResult proxyResult;
        // When PatchProxy reports isSupported, its result replaces the copy made below.
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19681)).isSupported) {
            return (Builder) proxyResult.result;
        } else {
            Builder builder = new Builder();
            builder.ticket = this.ticket;
            // Copying the unknown fields keeps them through a newBuilder().build() round trip;
            // redact starts from this copy and then clears them.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19680)).isSupported) {
            return (Boolean) proxyResult.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GetTicketResponseBody)) {
            return false;
        } else {
            GetTicketResponseBody o = (GetTicketResponseBody) other;
            // Unknown fields are compared first, and Internal.equals treats two null tickets as
            // equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.ticket, o.ticket);
        }
    }

    public int hashCode() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19679)).isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // this.hashCode is a cache held by Message, where zero means not yet computed, so a
            // body whose real hash is zero recomputes on every call. With unknown-field hash h and
            // ticket hash t the result is h*37 + t, and a null ticket adds 0.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode() * 37;
                String ticket = this.ticket;

                result += null != ticket ? ticket.hashCode() : 0;
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19682)).isSupported) {
            return (String) proxyResult.result;
        } else {
            StringBuilder builder = new StringBuilder();
            if (null != this.ticket) {
                builder.append(", ticket=");
                builder.append(this.ticket);
            }

            // Each field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
            // separator for the class prefix: ticket "abc" gives
            // "GetTicketResponseBody{ticket=abc}". With a null ticket the buffer is empty, replace
            // clamps its end to length 0 and the result is "GetTicketResponseBody{}".
            return builder.replace(0, 2, "GetTicketResponseBody{").append('}').toString();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 0L;
    /**
     * Shared adapter handed to the Message constructor; it is created when the class loads, before
     * any instance exists.
     */
    public static final ProtoAdapter<GetTicketResponseBody> ADAPTER = new ProtoAdapter_GetTicketResponseBody();

    private static final class ProtoAdapter_GetTicketResponseBody extends ProtoAdapter<GetTicketResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetTicketResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetTicketResponseBody.class);
        }

        public int encodedSize(GetTicketResponseBody value) {
            PatchProxyResult proxyResult;
            // Must equal exactly the bytes encode writes: the tagged ticket plus the raw
            // unknown-field bytes, with encodedSizeWithTag counting 0 for a null ticket.
            return (proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19678)).isSupported ? ((Integer) proxyResult.result).intValue() : ProtoAdapter.STRING.encodedSizeWithTag(1, value.ticket) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetTicketResponseBody value) throws IOException {
            PatchProxyResult proxyResult;
            if (!(proxyResult = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19675)).isSupported) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ticket);
                // Unknown fields are written after the known field, as the bytes decode captured.
                writer.writeBytes(value.unknownFields());
            }
        }

        public GetTicketResponseBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult;
            if ((proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19676)).isSupported) {
                return (GetTicketResponseBody) proxyResult.result;
            } else {
                GetTicketResponseBody.Builder builder = new GetTicketResponseBody.Builder();

                // beginMessage and endMessage bracket the loop, and nextTag returns -1 once this
                // message's bytes are used up.
                long token = reader.beginMessage();

                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    if (tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as an unknown field. If tag 1 appears twice, the last value wins
                        // because each call overwrites builder.ticket.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.ticket(ProtoAdapter.STRING.decode(reader));
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        public GetTicketResponseBody redact(GetTicketResponseBody value) {
            PatchProxyResult proxyResult;
            if ((proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19677)).isSupported) {
                return (GetTicketResponseBody) proxyResult.result;
            } else {
                GetTicketResponseBody.Builder builder = value.newBuilder();
                // Only unknown fields are dropped; the ticket stays as it was.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class Builder extends Message.Builder<GetTicketResponseBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String ticket;

        public Builder() {
        }

        public Builder ticket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public GetTicketResponseBody build() {
            PatchProxyResult proxyResult;
            // buildUnknownFields returns what addUnknownField and addUnknownFields gathered; no
            // field is required, so ticket may be null.
            return (proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19674)).isSupported ? (GetTicketResponseBody) proxyResult.result : new GetTicketResponseBody(this.ticket, super.buildUnknownFields());
        }
    }
}
