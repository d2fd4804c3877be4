// Stand-in for IM SDK proto message FileOption (outside code): a file variant of a media-URL request (no caller reads its fields). Its fields are kept by KeptFieldsAdapter.
package com.bytedance.im.core.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import okio.ByteString;

public final class FileOption extends Message<FileOption, FileOption.Builder> {
    public static final ProtoAdapter<FileOption> ADAPTER = new KeptFieldsAdapter<>(FileOption.class, FileOption::new);

    public FileOption() {
        this(ByteString.EMPTY);
    }

    public FileOption(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<FileOption, Builder> {
        @Override
        public FileOption build() {
            return new FileOption(buildUnknownFields());
        }
    }
}
