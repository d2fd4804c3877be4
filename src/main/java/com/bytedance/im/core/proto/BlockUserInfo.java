/*
 * Holds one blocked-user record, a user id and the time of blocking, as an immutable Wire protobuf
 * message with INT64 fields at tags 1 and 2. Instances come from the constructors, from
 * Builder.build, or from the nested adapter, whose decode fills a Builder one field at a time;
 * newBuilder copies a message back into a Builder for edits. Tags the class does not model are
 * kept as unknown fields, so they survive a decode and re-encode and take part in equals and
 * hashCode. Each method except the constructors and Builder setters first offers the call to
 * PatchProxy and returns its result when it is marked supported.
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

public final class BlockUserInfo extends Message<BlockUserInfo, BlockUserInfo.Builder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<BlockUserInfo> ADAPTER = new ProtoAdapter_BlockUserInfo();
    /**
     * Unset fields stay null, because the constructors and build pass null through rather than
     * these defaults.
     */
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Long DEFAULT_CREATE_TIME = 0L;
    /**
     * 用户id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long user_id;
    /**
     * 屏蔽时间
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long create_time;

    public BlockUserInfo(Long user_id, Long create_time) {
        // ByteString.EMPTY records that no extra tags came with this instance.
        this(user_id, create_time, ByteString.EMPTY);
    }

    public BlockUserInfo(Long user_id, Long create_time, ByteString unknownFields) {
        // Passing ADAPTER lets the Message base class serialize this instance through the adapter
        // below.
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.create_time = create_time;
    }

    public Builder newBuilder() {
        // When PatchProxy marks the call supported, its result replaces the whole method body; the
        // same check opens most methods here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18786);
        if (proxyResult.isSupported) {
            return (Builder) proxyResult.result;
        }
        Builder builder = new Builder();
        builder.user_id = this.user_id;
        builder.create_time = this.create_time;
        // Unknown fields are carried over so a rebuilt message still re-encodes tags this class
        // does not model.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 18784);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (other == this) {
            return true;
        } else if (!(other instanceof BlockUserInfo)) {
            return false;
        } else {
            BlockUserInfo o = (BlockUserInfo) other;
            // Equal only when unknown fields and both Longs match; Internal.equals treats two
            // nulls as equal, so an unset field matches only another unset field.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.user_id, o.user_id) || !Internal.equals(this.create_time, o.create_time) ? false : true;
        }
    }

    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18783);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // hashCode is a cache held by Message; 0 means not yet computed, which is valid because
        // every field is final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Null fields add 0, so with unknown fields hashing to h, user_id 5 and create_time
            // null give (h*37+5)*37.
            result = result * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
            result = result * 37 + (this.create_time != null ? this.create_time.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18785);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        if (this.user_id != null) {
            builder.append(", user_id=").append(this.user_id);
        }

        if (this.create_time != null) {
            builder.append(", create_time=").append(this.create_time);
        }

        // Each part starts with ", ", so replacing the first two characters turns ", user_id=5"
        // into "BlockUserInfo{user_id=5}"; with both fields null the empty text becomes
        // "BlockUserInfo{}".
        return builder.replace(0, 2, "BlockUserInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BlockUserInfo, Builder> {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Long user_id;
        public Long create_time;

        public Builder() {
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder create_time(Long create_time) {
            this.create_time = create_time;
            return this;
        }

        public BlockUserInfo build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18778);
            if (proxyResult.isSupported) {
                return (BlockUserInfo) proxyResult.result;
            }
            // buildUnknownFields gathers tags added through addUnknownField during decode; setters
            // do no checks, so nulls pass straight into the message.
            return new BlockUserInfo(this.user_id, this.create_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BlockUserInfo extends ProtoAdapter<BlockUserInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_BlockUserInfo() {
            // LENGTH_DELIMITED because an embedded message is written as a length-prefixed block
            // of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, BlockUserInfo.class);
        }

        public int encodedSize(BlockUserInfo value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18781);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Sums each tagged field plus the raw unknown bytes; encodedSizeWithTag gives 0 for a
            // null field, matching encode, which writes nothing for it.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_id) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.create_time) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, BlockUserInfo value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 18779).isSupported) {
                return;
            }
            // Tags go out in ascending order with unknown fields appended as-is, and encodedSize
            // must stay in step with this layout.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.create_time);
            writer.writeBytes(value.unknownFields());
        }

        public BlockUserInfo decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 18782);
            if (proxyResult.isSupported) {
                return (BlockUserInfo) proxyResult.result;
            }
            Builder builder = new Builder();
            // The token lets endMessage check that the reader stopped exactly at the end of this
            // message.
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    int tag = reader.nextTag();
                    // -1 marks the end of this message's bytes, and only then is the Builder
                    // turned into a message.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // A repeated tag overwrites the earlier value, so the last occurrence
                            // wins.
                            builder.user_id(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 2:
                            builder.create_time(ProtoAdapter.INT64.decode(reader));
                            break;
                        default:
                            // Unknown tags are read with the raw adapter for their wire type and
                            // stored rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        public BlockUserInfo redact(BlockUserInfo value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18780);
            if (proxyResult.isSupported) {
                return (BlockUserInfo) proxyResult.result;
            }
            // Neither field is marked redacted, so redaction only strips unknown fields and keeps
            // user_id and create_time.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
