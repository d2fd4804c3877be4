// Stand-in for the RPC SDK's EnumAdapter2 (outside code): a Wire adapter for a plain Java enum, by ordinal.
package com.bytedance.rpc.adapter;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public class EnumAdapter2 extends ProtoAdapter<Enum> {
    private final Enum[] constants;

    public EnumAdapter2(Class<?> type) {
        super(FieldEncoding.VARINT, type);
        constants = (Enum[]) type.getEnumConstants();
    }

    @Override
    public int encodedSize(Enum value) {
        return ProtoAdapter.INT32.encodedSize(value.ordinal());
    }

    @Override
    public void encode(ProtoWriter writer, Enum value) throws IOException {
        ProtoAdapter.INT32.encode(writer, value.ordinal());
    }

    @Override
    public Enum decode(ProtoReader reader) throws IOException {
        return constants[ProtoAdapter.INT32.decode(reader)];
    }

    @Override
    public Enum redact(Enum value) {
        return value;
    }
}
