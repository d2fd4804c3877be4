// Stand-in for IM SDK proto message ImgOption (outside code): one image variant asked for (template, its parameters, format) and the URLs answered for it.
// Wire's runtime adapter reads its fields, numbered in the order declared here (the SDK's numbering is not known).
package com.bytedance.im.core.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Unlike Wire-generated message classes, this stub does not override equals or hashCode, so two
 * ImgOptions holding the same fields still compare unequal.
 */
public final class ImgOption extends Message<ImgOption, ImgOption.Builder> {
    public static final ProtoAdapter<ImgOption> ADAPTER = ProtoAdapter.newMessageAdapter(ImgOption.class);
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String tplv;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> params;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String format;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> urls;

    ImgOption(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        tplv = builder.tplv;
        params = Internal.immutableCopyOf("params", builder.params);
        format = builder.format;
        urls = Internal.immutableCopyOf("urls", builder.urls);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tplv = tplv;
        builder.params = Internal.copyOf("params", params);
        builder.format = format;
        builder.urls = Internal.copyOf("urls", urls);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ImgOption, Builder> {
        public String tplv;
        public List<String> params = Internal.newMutableList();
        public String format;
        public List<String> urls = Internal.newMutableList();

        public Builder tplv(String value) {
            tplv = value;
            return this;
        }

        /**
         * Keeps the list exactly as given, without the null-element check that Wire-generated
         * builder setters make at this point.
         */
        public Builder params(List<String> value) {
            params = value;
            return this;
        }

        public Builder format(String value) {
            format = value;
            return this;
        }

        public Builder urls(List<String> value) {
            urls = value;
            return this;
        }

        @Override
        public ImgOption build() {
            return new ImgOption(this, buildUnknownFields());
        }
    }
}
