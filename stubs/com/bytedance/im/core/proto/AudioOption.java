// Stand-in for IM SDK proto message AudioOption (outside code): the audio asked for (its id) and the URLs answered for it.
// Wire's runtime adapter reads its fields, numbered in the order declared here (the SDK's numbering is not known).
package com.bytedance.im.core.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class AudioOption extends Message<AudioOption, AudioOption.Builder> {
    public static final ProtoAdapter<AudioOption> ADAPTER = ProtoAdapter.newMessageAdapter(AudioOption.class);
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String vid;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> urls;

    AudioOption(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        vid = builder.vid;
        urls = Internal.immutableCopyOf("urls", builder.urls);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = vid;
        builder.urls = Internal.copyOf("urls", urls);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<AudioOption, Builder> {
        public String vid;
        public List<String> urls = Internal.newMutableList();

        public Builder vid(String value) {
            vid = value;
            return this;
        }

        public Builder urls(List<String> value) {
            urls = value;
            return this;
        }

        @Override
        public AudioOption build() {
            return new AudioOption(this, buildUnknownFields());
        }
    }
}
