// Stand-in for the WsChannel SDK's Wire-generated frame proto (outside code): seqid 1, logid 2, service 3, method 4,
// headers 5 (key 1, value 2), payload_encoding 6, payload_type 7, payload 8; builders under the SDK's names.
package com.bytedance.common.wschannel.model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public final class Frame {
    public static final Long DEFAULT_SEQID = 0L;
    public static final Long DEFAULT_LOGID = 0L;
    public static final Integer DEFAULT_SERVICE = 0;
    public static final Integer DEFAULT_METHOD = 0;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final ProtoAdapter<Frame> ADAPTER = new FrameAdapter();

    public Long seqid;
    public Long logid;
    public Integer service;
    public Integer method;
    public List<ExtendedEntry> headers = new ArrayList<>();
    public String payload_encoding;
    public String payload_type;
    public ByteString payload;

    public static final class ExtendedEntry {
        public static final ProtoAdapter<ExtendedEntry> ADAPTER = new EntryAdapter();
        public String key;
        public String value;

        public static final class ExtendedEntryBuilder {
            private final ExtendedEntry entry = new ExtendedEntry();

            public ExtendedEntryBuilder key(String key) {
                entry.key = key;
                return this;
            }

            public ExtendedEntryBuilder value(String value) {
                entry.value = value;
                return this;
            }

            public ExtendedEntry build() {
                return entry;
            }
        }
    }

    public static final class FrameBuilder {
        private final Frame frame = new Frame();

        public FrameBuilder seqid(Long v) {
            frame.seqid = v;
            return this;
        }

        public FrameBuilder logid(Long v) {
            frame.logid = v;
            return this;
        }

        public FrameBuilder service(Integer v) {
            frame.service = v;
            return this;
        }

        public FrameBuilder method(Integer v) {
            frame.method = v;
            return this;
        }

        public FrameBuilder headers(List<ExtendedEntry> v) {
            // Stores the caller's list itself, with no null-element check; a Wire-generated
            // builder checks the elements, and the built message holds an immutable copy.
            frame.headers = v;
            return this;
        }

        public FrameBuilder payload_encoding(String v) {
            frame.payload_encoding = v;
            return this;
        }

        public FrameBuilder payload_type(String v) {
            frame.payload_type = v;
            return this;
        }

        public FrameBuilder payload(ByteString v) {
            frame.payload = v;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }

    private static final class FrameAdapter extends ProtoAdapter<Frame> {
        FrameAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Frame.class);
        }

        @Override
        public int encodedSize(Frame f) {
            return UINT64.encodedSizeWithTag(1, f.seqid) + UINT64.encodedSizeWithTag(2, f.logid)
                    + INT32.encodedSizeWithTag(3, f.service) + INT32.encodedSizeWithTag(4, f.method)
                    + ExtendedEntry.ADAPTER.asRepeated().encodedSizeWithTag(5, f.headers)
                    + STRING.encodedSizeWithTag(6, f.payload_encoding) + STRING.encodedSizeWithTag(7, f.payload_type)
                    + BYTES.encodedSizeWithTag(8, f.payload);
        }

        @Override
        public void encode(ProtoWriter w, Frame f) throws IOException {
            UINT64.encodeWithTag(w, 1, f.seqid);
            UINT64.encodeWithTag(w, 2, f.logid);
            INT32.encodeWithTag(w, 3, f.service);
            INT32.encodeWithTag(w, 4, f.method);
            ExtendedEntry.ADAPTER.asRepeated().encodeWithTag(w, 5, f.headers);
            STRING.encodeWithTag(w, 6, f.payload_encoding);
            STRING.encodeWithTag(w, 7, f.payload_type);
            BYTES.encodeWithTag(w, 8, f.payload);
        }

        @Override
        public Frame decode(ProtoReader r) throws IOException {
            Frame f = new Frame();
            long token = r.beginMessage();
            for (int tag; (tag = r.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: f.seqid = UINT64.decode(r); break;
                    case 2: f.logid = UINT64.decode(r); break;
                    case 3: f.service = INT32.decode(r); break;
                    case 4: f.method = INT32.decode(r); break;
                    case 5: f.headers.add(ExtendedEntry.ADAPTER.decode(r)); break;
                    case 6: f.payload_encoding = STRING.decode(r); break;
                    case 7: f.payload_type = STRING.decode(r); break;
                    case 8: f.payload = BYTES.decode(r); break;
                    // Unknown tags are dropped here; a Wire-generated adapter keeps them as the
                    // message's unknown fields and writes them back on encode.
                    default: r.skip();
                }
            }
            r.endMessage(token);
            return f;
        }

        @Override
        public Frame redact(Frame f) {
            // Gives back the same frame unchanged; a Wire-generated redact returns a rebuilt copy
            // with its unknown fields cleared.
            return f;
        }
    }

    private static final class EntryAdapter extends ProtoAdapter<ExtendedEntry> {
        EntryAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ExtendedEntry.class);
        }

        @Override
        public int encodedSize(ExtendedEntry e) {
            return STRING.encodedSizeWithTag(1, e.key) + STRING.encodedSizeWithTag(2, e.value);
        }

        @Override
        public void encode(ProtoWriter w, ExtendedEntry e) throws IOException {
            STRING.encodeWithTag(w, 1, e.key);
            STRING.encodeWithTag(w, 2, e.value);
        }

        @Override
        public ExtendedEntry decode(ProtoReader r) throws IOException {
            ExtendedEntry e = new ExtendedEntry();
            long token = r.beginMessage();
            for (int tag; (tag = r.nextTag()) != -1; ) {
                if (tag == 1) {
                    e.key = STRING.decode(r);
                } else if (tag == 2) {
                    e.value = STRING.decode(r);
                } else {
                    // Unknown tags are discarded as in the frame adapter, so they are lost on a
                    // decode and re-encode.
                    r.skip();
                }
            }
            r.endMessage(token);
            return e;
        }

        @Override
        public ExtendedEntry redact(ExtendedEntry e) {
            // Returns the same entry as is, not a rebuilt copy as Wire generates.
            return e;
        }
    }
}
