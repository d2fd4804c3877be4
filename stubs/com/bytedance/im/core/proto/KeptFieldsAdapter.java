// Stand-in for the IM SDK's proto adapters (outside code) of the messages whose fields no caller reads (Profile,
// VoipInfo, ConversationApplyInfo, ConversationRequest): it keeps every field it is given as it came (Wire unknown
// fields) and writes them back unchanged.
package com.bytedance.im.core.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import java.util.function.Function;
import okio.Buffer;
import okio.ByteString;

final class KeptFieldsAdapter<M extends Message<M, ?>> extends ProtoAdapter<M> {
    private final Function<ByteString, M> maker;

    KeptFieldsAdapter(Class<M> type, Function<ByteString, M> maker) {
        super(FieldEncoding.LENGTH_DELIMITED, type);
        this.maker = maker;
    }

    @Override
    public int encodedSize(M value) {
        return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, M value) throws IOException {
        writer.writeBytes(value.unknownFields());
    }

    @Override
    @SuppressWarnings("unchecked")
    public M decode(ProtoReader reader) throws IOException {
        Buffer kept = new Buffer();
        ProtoWriter out = new ProtoWriter(kept);
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            ProtoAdapter<Object> raw = (ProtoAdapter<Object>) reader.peekFieldEncoding().rawProtoAdapter();
            raw.encodeWithTag(out, tag, raw.decode(reader));
        }
        reader.endMessage(token);
        return maker.apply(kept.readByteString());
    }

    @Override
    public M redact(M value) {
        return maker.apply(ByteString.EMPTY);
    }
}
