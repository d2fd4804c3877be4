// Stand-in for IM SDK proto message VideoOption (outside code): the video asked for (its id and cover) and the play and cover URLs answered for it.
// Wire's runtime adapter reads its fields, numbered in the order declared here (the SDK's numbering is not known).
package com.bytedance.im.core.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class VideoOption extends Message<VideoOption, VideoOption.Builder> {
    public static final ProtoAdapter<VideoOption> ADAPTER = ProtoAdapter.newMessageAdapter(VideoOption.class);
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String vid;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String cover_uri;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> urls;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> cover_urls;

    VideoOption(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        vid = builder.vid;
        cover_uri = builder.cover_uri;
        urls = Internal.immutableCopyOf("urls", builder.urls);
        cover_urls = Internal.immutableCopyOf("cover_urls", builder.cover_urls);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = vid;
        builder.cover_uri = cover_uri;
        builder.urls = Internal.copyOf("urls", urls);
        builder.cover_urls = Internal.copyOf("cover_urls", cover_urls);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<VideoOption, Builder> {
        public String vid;
        public String cover_uri;
        public List<String> urls = Internal.newMutableList();
        public List<String> cover_urls = Internal.newMutableList();

        public Builder vid(String value) {
            vid = value;
            return this;
        }

        public Builder cover_uri(String value) {
            cover_uri = value;
            return this;
        }

        public Builder urls(List<String> value) {
            urls = value;
            return this;
        }

        public Builder cover_urls(List<String> value) {
            cover_urls = value;
            return this;
        }

        @Override
        public VideoOption build() {
            return new VideoOption(this, buildUnknownFields());
        }
    }
}
