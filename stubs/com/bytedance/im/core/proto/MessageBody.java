// Stand-in for IM SDK proto message MessageBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
// Its Wire ADAPTER numbers the fields in the order declared here (the SDK's numbering is not known).
package com.bytedance.im.core.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class MessageBody implements java.io.Serializable {
    public String conversation_id;
    public long conversation_short_id;
    public int conversation_type;
    public long server_message_id;
    public long index_in_conversation;
    public long sender;
    public int message_type;
    public String content;
    public Map<String, String> ext;
    public long create_time;
    /** Not numbered by the adapter: nothing sends it. */
    public Integer status;

    private static final ProtoAdapter<Map<String, String>> EXT = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public static final ProtoAdapter<MessageBody> ADAPTER = new ProtoAdapter<MessageBody>(FieldEncoding.LENGTH_DELIMITED, MessageBody.class) {
        @Override
        public int encodedSize(MessageBody v) {
            return ProtoAdapter.STRING.encodedSizeWithTag(1, v.conversation_id) + ProtoAdapter.INT64.encodedSizeWithTag(2, v.conversation_short_id)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, v.conversation_type) + ProtoAdapter.INT64.encodedSizeWithTag(4, v.server_message_id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(5, v.index_in_conversation) + ProtoAdapter.INT64.encodedSizeWithTag(6, v.sender)
                    + ProtoAdapter.INT32.encodedSizeWithTag(7, v.message_type) + ProtoAdapter.STRING.encodedSizeWithTag(8, v.content)
                    + (v.ext == null ? 0 : EXT.encodedSizeWithTag(9, v.ext)) + ProtoAdapter.INT64.encodedSizeWithTag(10, v.create_time);
        }

        @Override
        public void encode(ProtoWriter w, MessageBody v) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(w, 1, v.conversation_id);
            ProtoAdapter.INT64.encodeWithTag(w, 2, v.conversation_short_id);
            ProtoAdapter.INT32.encodeWithTag(w, 3, v.conversation_type);
            ProtoAdapter.INT64.encodeWithTag(w, 4, v.server_message_id);
            ProtoAdapter.INT64.encodeWithTag(w, 5, v.index_in_conversation);
            ProtoAdapter.INT64.encodeWithTag(w, 6, v.sender);
            ProtoAdapter.INT32.encodeWithTag(w, 7, v.message_type);
            ProtoAdapter.STRING.encodeWithTag(w, 8, v.content);
            if (v.ext != null) EXT.encodeWithTag(w, 9, v.ext);
            ProtoAdapter.INT64.encodeWithTag(w, 10, v.create_time);
        }

        @Override
        public MessageBody decode(ProtoReader r) throws IOException {
            MessageBody v = new MessageBody();
            long token = r.beginMessage();
            for (int tag; (tag = r.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: v.conversation_id = ProtoAdapter.STRING.decode(r); break;
                    case 2: v.conversation_short_id = ProtoAdapter.INT64.decode(r); break;
                    case 3: v.conversation_type = ProtoAdapter.INT32.decode(r); break;
                    case 4: v.server_message_id = ProtoAdapter.INT64.decode(r); break;
                    case 5: v.index_in_conversation = ProtoAdapter.INT64.decode(r); break;
                    case 6: v.sender = ProtoAdapter.INT64.decode(r); break;
                    case 7: v.message_type = ProtoAdapter.INT32.decode(r); break;
                    case 8: v.content = ProtoAdapter.STRING.decode(r); break;
                    case 9: if (v.ext == null) v.ext = new java.util.HashMap<>(); v.ext.putAll(EXT.decode(r)); break;
                    case 10: v.create_time = ProtoAdapter.INT64.decode(r); break;
                    default: r.readUnknownField(tag);
                }
            }
            r.endMessageAndGetUnknownFields(token);
            return v;
        }

        @Override
        public MessageBody redact(MessageBody v) {
            return v;
        }
    };

    public static class Builder {
        private final MessageBody built = new MessageBody();

        public Builder conversation_id(String value) {
            built.conversation_id = value;
            return this;
        }

        public Builder conversation_short_id(long value) {
            built.conversation_short_id = value;
            return this;
        }

        public Builder conversation_type(int value) {
            built.conversation_type = value;
            return this;
        }

        public Builder server_message_id(long value) {
            built.server_message_id = value;
            return this;
        }

        public Builder index_in_conversation(long value) {
            built.index_in_conversation = value;
            return this;
        }

        public Builder sender(long value) {
            built.sender = value;
            return this;
        }

        public Builder message_type(int value) {
            built.message_type = value;
            return this;
        }

        public Builder content(String value) {
            built.content = value;
            return this;
        }

        public Builder ext(Map<String, String> value) {
            built.ext = value;
            return this;
        }

        public Builder create_time(long value) {
            built.create_time = value;
            return this;
        }

        public MessageBody build() {
            return built;
        }
    }
}
