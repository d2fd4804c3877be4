// Stand-in for the RPC SDK's ByteArrayAdapter (outside code): a Wire adapter for byte[] fields.
package com.bytedance.rpc.adapter;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public class ByteArrayAdapter extends ProtoAdapter<byte[]> {
    public ByteArrayAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, byte[].class);
    }

    @Override
    public int encodedSize(byte[] value) {
        return value.length;
    }

    @Override
    public void encode(ProtoWriter writer, byte[] value) throws IOException {
        writer.writeBytes(ByteString.of(value));
    }

    @Override
    public byte[] decode(ProtoReader reader) throws IOException {
        return reader.readBytes().toByteArray();
    }

    @Override
    public byte[] redact(byte[] value) {
        return value;
    }
}
