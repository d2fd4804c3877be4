/*
 * Holds a response made of a status integer, a check code and a check message, and converts it to
 * and from protocol buffer bytes with the Wire library. The nested adapter writes the three fields
 * under tags 1 to 3 and then any unknown fields kept from decoding. It decodes by filling a
 * Builder, which then builds the immutable message. newBuilder copies a message back into a
 * Builder, and redact uses that copy. Each method first calls PatchProxy.proxy with its own
 * constant; when the returned result reports isSupported, that result is returned or the body is
 * skipped.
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

public final class SendConversationApplyResponseBody extends Message<SendConversationApplyResponseBody, SendConversationApplyResponseBody.Builder> {
    /**
     * Shared adapter handed to the Message superclass, so every instance encodes and decodes
     * through the nested class below.
     */
    public static final ProtoAdapter<SendConversationApplyResponseBody> ADAPTER = new ProtoAdapter_SendConversationApplyResponseBody();
    /**
     * Both defaults hold zero, but the shown Builder never applies them, so a field that was never
     * set stays null.
     */
    public static final Integer DEFAULT_STATUS = Integer.valueOf(0);
    public static final Long DEFAULT_CHECK_CODE = Long.valueOf(0);
    private static final long serialVersionUID = 0;
    /**
     * Passed to every PatchProxy.proxy call on the message itself; the adapter and the Builder
     * each declare their own static field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer status;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long check_code;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String check_message;

    public SendConversationApplyResponseBody(Integer status, Long check_code, String check_message) {
        // Unknown fields default to ByteString.EMPTY, so a message made this way carries no extra
        // bytes when encoded.
        this(status, check_code, check_message, ByteString.EMPTY);
    }

    public SendConversationApplyResponseBody(Integer status, Long check_code, String check_message, ByteString unknownFields) {
        // The superclass stores the adapter and the unknown fields, which are read back later
        // through unknownFields().
        super(ADAPTER, unknownFields);
        this.status = status;
        this.check_code = check_code;
        this.check_message = check_message;
    }

    @Override
    public SendConversationApplyResponseBody.Builder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20218);
        if (proxyResult.isSupported) {
            return (SendConversationApplyResponseBody.Builder) proxyResult.result;
        } else {
            SendConversationApplyResponseBody.Builder builder = new SendConversationApplyResponseBody.Builder();
            builder.status = this.status;
            builder.check_code = this.check_code;
            builder.check_message = this.check_message;
            // Copying the unknown fields lets a rebuilt message still carry the tags this class
            // does not know.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 20216);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof SendConversationApplyResponseBody)) {
            return false;
        } else {
            SendConversationApplyResponseBody o = (SendConversationApplyResponseBody)other;
            // Unknown fields are compared first, so two messages with equal values but different
            // kept bytes are unequal; Internal.equals treats two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.status, o.status) ? false : (!Internal.equals(this.check_code, o.check_code) ? false : Internal.equals(this.check_message, o.check_message)));
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20215);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // The hashCode field inherited from Message caches the result, and zero means not yet
            // computed, so a hash that really works out to zero is recomputed on every call, with
            // the same value each time.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                // Each step multiplies by 37 and adds the field hash, and a null field adds 0.
                result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
                result = result * 37 + (this.check_code != null ? this.check_code.hashCode() : 0);
                result = result * 37 + (this.check_message != null ? this.check_message.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20217);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            StringBuilder builder = new StringBuilder();
            // Each present field is written with a leading comma and space, so the first two
            // characters are always a separator when any field is set.
            if (this.status != null) {
                builder.append(", status=").append(this.status);
            }

            if (this.check_code != null) {
                builder.append(", check_code=").append(this.check_code);
            }

            if (this.check_message != null) {
                builder.append(", check_message=").append(this.check_message);
            }

            // For status 0 and check code 5 the text ", status=0, check_code=5" becomes
            // "SendConversationApplyResponseBody{status=0, check_code=5}". With no fields set the
            // builder is empty, and replace still works because its end is clamped to the length.
            return builder.replace(0, 2, "SendConversationApplyResponseBody{").append('}').toString();
        }
    }

    private static final class ProtoAdapter_SendConversationApplyResponseBody extends ProtoAdapter<SendConversationApplyResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_SendConversationApplyResponseBody() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SendConversationApplyResponseBody.class);
        }

        @Override
        public int encodedSize(SendConversationApplyResponseBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20211);
            // Wire's encodedSizeWithTag gives 0 for a null value, so absent fields add nothing.
            // The unknown bytes count at their raw size, which matches what encode writes.
            return proxyResult.isSupported ? (Integer) proxyResult.result : ProtoAdapter.INT32.encodedSizeWithTag(1, value.status) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.check_code) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.check_message) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SendConversationApplyResponseBody value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 20212).isSupported) {
                // Fields go out in tag order 1, 2, 3, and a null value writes nothing; the kept
                // unknown bytes are appended last.
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status);
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.check_code);
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.check_message);
                writer.writeBytes(value.unknownFields());
            }
        }

        @Override
        public SendConversationApplyResponseBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20214);
            if (proxyResult.isSupported) {
                return (SendConversationApplyResponseBody) proxyResult.result;
            } else {
                SendConversationApplyResponseBody.Builder builder = new SendConversationApplyResponseBody.Builder();
                // The token pairs this call with endMessage, which closes the length-bounded range
                // of the message.
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    // nextTag returns -1 once the message's bytes are used up, and only then is
                    // the builder turned into a message.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // If a tag appears twice, the setter overwrites the earlier value, so
                            // the last one read wins.
                            builder.status(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.check_code(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 3:
                            builder.check_message(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire
                            // encoding and stored on the builder, so encoding again writes it back
                            // unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        @Override
        public SendConversationApplyResponseBody redact(SendConversationApplyResponseBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20213);
            if (proxyResult.isSupported) {
                return (SendConversationApplyResponseBody) proxyResult.result;
            } else {
                SendConversationApplyResponseBody.Builder builder = value.newBuilder();
                // No field is marked as redacted, so redacting drops only the unknown fields and
                // keeps all three values.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SendConversationApplyResponseBody, SendConversationApplyResponseBody.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Public mutable fields that newBuilder sets directly and decode sets through the chained
         * setters below.
         */
        public Integer status;
        public Long check_code;
        public String check_message;

        public Builder() {
        }

        /**
         * Returns the builder for chaining; null is accepted and means the field is absent.
         */
        public SendConversationApplyResponseBody.Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public SendConversationApplyResponseBody.Builder check_code(Long check_code) {
            this.check_code = check_code;
            return this;
        }

        public SendConversationApplyResponseBody.Builder check_message(String check_message) {
            this.check_message = check_message;
            return this;
        }

        @Override
        public SendConversationApplyResponseBody build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20210);
            // buildUnknownFields gathers whatever addUnknownField collected, and no field is
            // required, so any of the three may come out null.
            return proxyResult.isSupported ? (SendConversationApplyResponseBody) proxyResult.result : new SendConversationApplyResponseBody(this.status, this.check_code, this.check_message, this.buildUnknownFields());
        }
    }
}
