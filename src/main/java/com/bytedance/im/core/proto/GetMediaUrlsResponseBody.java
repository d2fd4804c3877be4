/*
 * Defines an immutable protobuf message, built on Wire, that holds a media URI, an integer media
 * type, four repeated option lists for image, video, audio and file, and a repeated list of
 * strings named encrypted_urls. A nested adapter turns the message to and from protobuf bytes by
 * tag numbers 1 to 7. Tags it does not recognize are kept as unknown fields, so a decode followed
 * by an encode keeps them. The Builder collects values, either from its setters or from the
 * decoder appending elements, and build hands them to the constructor, which stores read-only
 * copies of the lists. Most methods first call PatchProxy with the static changeQuickRedirect and,
 * when that call reports isSupported, return its result instead of running their own body.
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
import java.util.List;

import okio.ByteString;

public final class GetMediaUrlsResponseBody extends Message<GetMediaUrlsResponseBody, GetMediaUrlsResponseBody.Builder> {
    /**
     * Single shared adapter instance, handed to Message by the constructor; the field tags below
     * must match the cases in its decode switch.
     */
    public static final ProtoAdapter<GetMediaUrlsResponseBody> ADAPTER = new ProtoAdapter_GetMediaUrlsResponseBody();
    public static final Integer DEFAULT_MEDIA_TYPE = 0;
    private static final long serialVersionUID = 0;
    /**
     * Static value passed to every PatchProxy call in this class; the nested adapter and the
     * Builder each hold their own separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag numbers 1 to 7 identify each field on the wire and must stay in step with encodedSize,
     * encode and decode in the adapter; renumbering would read existing encoded bytes into the
     * wrong fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String uri;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer media_type;
    /**
     * Repeated fields hold the read-only lists made in the constructor; a field missing from the
     * input decodes to an empty list, since the Builder starts each list empty.
     */
    @WireField(adapter = "com.bytedance.im.core.proto.ImgOption#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<ImgOption> img_options;
    @WireField(adapter = "com.bytedance.im.core.proto.VideoOption#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<VideoOption> video_options;
    @WireField(adapter = "com.bytedance.im.core.proto.AudioOption#ADAPTER", label = WireField.Label.REPEATED, tag = 5)
    public final List<AudioOption> audio_options;
    @WireField(adapter = "com.bytedance.im.core.proto.FileOption#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
    public final List<FileOption> file_options;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 7)
    public final List<String> encrypted_urls;

    /**
     * Convenience constructor for a message with no unknown fields: it passes ByteString.EMPTY as
     * the unknown-field bytes.
     */
    public GetMediaUrlsResponseBody(String uri, Integer mediaType, List<ImgOption> imgOptions, List<VideoOption> videoOptions, List<AudioOption> audioOptions, List<FileOption> fileOptions, List<String> encryptedUrls) {
        this(uri, mediaType, imgOptions, videoOptions, audioOptions, fileOptions, encryptedUrls, ByteString.EMPTY);
    }

    /**
     * Scalars are stored as given, so uri and media_type may be null; each list goes through
     * Wire's immutableCopyOf under its field name, so later edits to the caller's list do not
     * reach this message.
     */
    public GetMediaUrlsResponseBody(String uri, Integer mediaType, List<ImgOption> imgOptions, List<VideoOption> videoOptions, List<AudioOption> audioOptions, List<FileOption> fileOptions, List<String> encryptedUrls, ByteString byteString) {
        super(ADAPTER, byteString);
        this.uri = uri;
        this.media_type = mediaType;
        this.img_options = Internal.immutableCopyOf("img_options", imgOptions);
        this.video_options = Internal.immutableCopyOf("video_options", videoOptions);
        this.audio_options = Internal.immutableCopyOf("audio_options", audioOptions);
        this.file_options = Internal.immutableCopyOf("file_options", fileOptions);
        this.encrypted_urls = Internal.immutableCopyOf("encrypted_urls", encryptedUrls);
    }

    @Override
    public Builder newBuilder() {
        // When the PatchProxy call reports isSupported, its result is returned and the copying
        // below is skipped; the same guard opens most methods in this file.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19529);
        if (proxyResult.isSupported) {
            return (Builder) proxyResult.result;
        }
        Builder builder = new Builder();
        builder.uri = this.uri;
        builder.media_type = this.media_type;
        // copyOf gives the Builder mutable lists, so adding to them leaves this message's
        // read-only lists unchanged.
        builder.img_options = Internal.copyOf("img_options", this.img_options);
        builder.video_options = Internal.copyOf("video_options", this.video_options);
        builder.audio_options = Internal.copyOf("audio_options", this.audio_options);
        builder.file_options = Internal.copyOf("file_options", this.file_options);
        builder.encrypted_urls = Internal.copyOf("encrypted_urls", this.encrypted_urls);
        // Unknown fields are carried over, so a message rebuilt from this builder still re-encodes
        // tags this class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19528);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof GetMediaUrlsResponseBody)) {
                return false;
            }
            GetMediaUrlsResponseBody getMediaUrlsResponseBody = (GetMediaUrlsResponseBody) obj;
            // Unknown fields are compared first, so messages with equal known fields but different
            // unrecognized bytes are unequal; Internal.equals handles null scalars, and lists
            // compare element by element in order, so the same options in another order are not
            // equal.
            if (!unknownFields().equals(getMediaUrlsResponseBody.unknownFields()) || !Internal.equals(this.uri, getMediaUrlsResponseBody.uri) || !Internal.equals(this.media_type, getMediaUrlsResponseBody.media_type) || !this.img_options.equals(getMediaUrlsResponseBody.img_options) || !this.video_options.equals(getMediaUrlsResponseBody.video_options) || !this.audio_options.equals(getMediaUrlsResponseBody.audio_options) || !this.file_options.equals(getMediaUrlsResponseBody.file_options) || !this.encrypted_urls.equals(getMediaUrlsResponseBody.encrypted_urls)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        int uriHash;
        int mediaTypeHash;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19527);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The result is cached in Message's hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 just recomputes it on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Each step multiplies the running value by 37 and adds the next field's hash, with null
        // scalars counting as 0: if this first product were 2 and uri hashed to 5, withUri would
        // be (2 + 5) * 37 = 259.
        int hashCode = unknownFields().hashCode() * 37;
        String str = this.uri;
        if (str != null) {
            uriHash = str.hashCode();
        } else {
            uriHash = 0;
        }
        int withUri = (hashCode + uriHash) * 37;
        Integer num = this.media_type;
        if (num != null) {
            mediaTypeHash = num.hashCode();
        } else {
            mediaTypeHash = 0;
        }
        // The five lists continue the same pattern in tag order; int overflow simply wraps around,
        // which a hash value tolerates.
        int combined = (((((withUri + mediaTypeHash) * 37 + this.img_options.hashCode()) * 37
                + this.video_options.hashCode()) * 37 + this.audio_options.hashCode()) * 37
                + this.file_options.hashCode()) * 37 + this.encrypted_urls.hashCode();
        this.hashCode = combined;
        return combined;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19530);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Each present field is appended with a leading ", " separator. replace(0, 2, ...) then
        // swaps the first separator for the class name and brace, so a message with only uri "a"
        // prints GetMediaUrlsResponseBody{uri=a}.
        StringBuilder sb = new StringBuilder();
        // Null scalars and empty lists are left out of the text entirely.
        if (this.uri != null) {
            sb.append(", uri=");
            sb.append(this.uri);
        }
        if (this.media_type != null) {
            sb.append(", media_type=");
            sb.append(this.media_type);
        }
        if (!this.img_options.isEmpty()) {
            sb.append(", img_options=");
            sb.append(this.img_options);
        }
        if (!this.video_options.isEmpty()) {
            sb.append(", video_options=");
            sb.append(this.video_options);
        }
        if (!this.audio_options.isEmpty()) {
            sb.append(", audio_options=");
            sb.append(this.audio_options);
        }
        if (!this.file_options.isEmpty()) {
            sb.append(", file_options=");
            sb.append(this.file_options);
        }
        if (!this.encrypted_urls.isEmpty()) {
            sb.append(", encrypted_urls=");
            sb.append(this.encrypted_urls);
        }
        // With no fields present the builder is empty, and replace clamps its end to the length,
        // giving GetMediaUrlsResponseBody{}.
        StringBuilder replace = sb.replace(0, 2, "GetMediaUrlsResponseBody{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Declares length-delimited encoding, because a message nested inside another is written as a
     * length-prefixed block of bytes.
     */
    private static final class ProtoAdapter_GetMediaUrlsResponseBody extends ProtoAdapter<GetMediaUrlsResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetMediaUrlsResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetMediaUrlsResponseBody.class);
        }

        @Override
        public int encodedSize(GetMediaUrlsResponseBody getMediaUrlsResponseBody) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{getMediaUrlsResponseBody}, this, changeQuickRedirect, false, 19525);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Sums each field's tagged size plus the raw unknown-field bytes; this must equal what
            // encode writes, because Wire uses it as the length prefix when this message is
            // nested.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, getMediaUrlsResponseBody.uri) + ProtoAdapter.INT32.encodedSizeWithTag(2, getMediaUrlsResponseBody.media_type) + ImgOption.ADAPTER.asRepeated().encodedSizeWithTag(3, getMediaUrlsResponseBody.img_options) + VideoOption.ADAPTER.asRepeated().encodedSizeWithTag(4, getMediaUrlsResponseBody.video_options) + AudioOption.ADAPTER.asRepeated().encodedSizeWithTag(5, getMediaUrlsResponseBody.audio_options) + FileOption.ADAPTER.asRepeated().encodedSizeWithTag(6, getMediaUrlsResponseBody.file_options) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, getMediaUrlsResponseBody.encrypted_urls) + getMediaUrlsResponseBody.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, GetMediaUrlsResponseBody getMediaUrlsResponseBody) throws IOException {
            if (PatchProxy.proxy(new Object[]{protoWriter, getMediaUrlsResponseBody}, this, changeQuickRedirect, false, 19524).isSupported) {
                return;
            }
            // Fields are written in tag order 1 to 7, with each list element as its own tagged
            // entry, and the stored unknown-field bytes are appended last, unchanged.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, getMediaUrlsResponseBody.uri);
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, getMediaUrlsResponseBody.media_type);
            ImgOption.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, getMediaUrlsResponseBody.img_options);
            VideoOption.ADAPTER.asRepeated().encodeWithTag(protoWriter, 4, getMediaUrlsResponseBody.video_options);
            AudioOption.ADAPTER.asRepeated().encodeWithTag(protoWriter, 5, getMediaUrlsResponseBody.audio_options);
            FileOption.ADAPTER.asRepeated().encodeWithTag(protoWriter, 6, getMediaUrlsResponseBody.file_options);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 7, getMediaUrlsResponseBody.encrypted_urls);
            protoWriter.writeBytes(getMediaUrlsResponseBody.unknownFields());
        }

        @Override
        public GetMediaUrlsResponseBody decode(ProtoReader protoReader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 19526);
            if (proxyResult.isSupported) {
                return (GetMediaUrlsResponseBody) proxyResult.result;
            }
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage takes back once nextTag returns -1 at
            // the end of this message's bytes; only then is the builder built.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // A scalar tag seen twice keeps the last value, since the setter
                            // overwrites; repeated tags append, so elements spread over several
                            // entries all collect in arrival order.
                            builder.uri(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.media_type(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 3:
                            builder.img_options.add(ImgOption.ADAPTER.decode(protoReader));
                            break;
                        case 4:
                            builder.video_options.add(VideoOption.ADAPTER.decode(protoReader));
                            break;
                        case 5:
                            builder.audio_options.add(AudioOption.ADAPTER.decode(protoReader));
                            break;
                        case 6:
                            builder.file_options.add(FileOption.ADAPTER.decode(protoReader));
                            break;
                        case 7:
                            builder.encrypted_urls.add(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        default:
                            // Any other tag is read with the raw adapter for its wire encoding and
                            // kept as an unknown field, so encode writes it back out and it
                            // survives a round trip through this class.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override
        public GetMediaUrlsResponseBody redact(GetMediaUrlsResponseBody getMediaUrlsResponseBody) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{getMediaUrlsResponseBody}, this, changeQuickRedirect, false, 19523);
            if (proxyResult.isSupported) {
                return (GetMediaUrlsResponseBody) proxyResult.result;
            }
            // Redaction works on a builder copy, so the message passed in is not changed.
            Builder newBuilder = getMediaUrlsResponseBody.newBuilder();
            // Each option list is replaced element by element with its adapter's redacted form;
            // uri, media_type and encrypted_urls are left as they are, and the unknown fields are
            // cleared.
            Internal.redactElements(newBuilder.img_options, ImgOption.ADAPTER);
            Internal.redactElements(newBuilder.video_options, VideoOption.ADAPTER);
            Internal.redactElements(newBuilder.audio_options, AudioOption.ADAPTER);
            Internal.redactElements(newBuilder.file_options, FileOption.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetMediaUrlsResponseBody, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Lists start empty and mutable so decode can add to them directly, and an unset repeated
         * field builds as an empty list.
         */
        public List<AudioOption> audio_options = Internal.newMutableList();
        public List<String> encrypted_urls = Internal.newMutableList();
        public List<FileOption> file_options = Internal.newMutableList();
        public List<ImgOption> img_options = Internal.newMutableList();
        public Integer media_type;
        public String uri;
        public List<VideoOption> video_options = Internal.newMutableList();

        /**
         * Scalar setters store the value as is, null included, and return this so calls can be
         * chained.
         */
        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder media_type(Integer mediaType) {
            this.media_type = mediaType;
            return this;
        }

        public Builder img_options(List<ImgOption> imgOptions) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imgOptions}, this, changeQuickRedirect, false, 19518);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // checkElementsNotNull rejects null elements; the setter then keeps the caller's list
            // itself rather than a copy, so changes to that list before build are included. The
            // same holds for the other list setters below.
            Internal.checkElementsNotNull(imgOptions);
            this.img_options = imgOptions;
            return this;
        }

        public Builder video_options(List<VideoOption> videoOptions) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoOptions}, this, changeQuickRedirect, false, 19521);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            Internal.checkElementsNotNull(videoOptions);
            this.video_options = videoOptions;
            return this;
        }

        public Builder audio_options(List<AudioOption> audioOptions) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{audioOptions}, this, changeQuickRedirect, false, 19522);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            Internal.checkElementsNotNull(audioOptions);
            this.audio_options = audioOptions;
            return this;
        }

        public Builder file_options(List<FileOption> fileOptions) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileOptions}, this, changeQuickRedirect, false, 19520);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            Internal.checkElementsNotNull(fileOptions);
            this.file_options = fileOptions;
            return this;
        }

        public Builder encrypted_urls(List<String> encryptedUrls) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{encryptedUrls}, this, changeQuickRedirect, false, 19517);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            Internal.checkElementsNotNull(encryptedUrls);
            this.encrypted_urls = encryptedUrls;
            return this;
        }

        @Override
        public GetMediaUrlsResponseBody build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19519);
            if (proxyResult.isSupported) {
                return (GetMediaUrlsResponseBody) proxyResult.result;
            }
            // buildUnknownFields supplies the unknown fields gathered through addUnknownField or
            // addUnknownFields; the constructor then makes the read-only list copies, so this
            // builder can still be changed after build without affecting the result.
            return new GetMediaUrlsResponseBody(this.uri, this.media_type, this.img_options, this.video_options, this.audio_options, this.file_options, this.encrypted_urls, super.buildUnknownFields());
        }
    }
}
