/*
 * Defines a protocol-buffer message, built with the Wire library, that asks for media URLs: a
 * source app id, a uri and an encrypted_uri, a media type, an encrypted flag, four repeated option
 * lists and a ReadURLFrom enum. Instances are immutable and are made through the nested Builder,
 * whose build() turns the lists into unmodifiable copies; newBuilder() goes the other way and
 * hands out mutable copies. The nested adapter measures, writes and reads the tagged bytes, and
 * decode fills a fresh Builder field by field before calling build(). Most methods, though not the
 * constructors or the scalar setters, first call PatchProxy.proxy and return its result when
 * isSupported is set, running their own body only otherwise.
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

/**
 * Immutable value type; equality, hashing and encoding all cover the ten declared fields plus any
 * unknown fields kept from decoding.
 */
public final class GetMediaUrlsRequestBody extends Message<GetMediaUrlsRequestBody, GetMediaUrlsRequestBody.Builder> {
    /**
     * Shared codec; the constructor hands it to Message, so serializing any instance goes through
     * ProtoAdapter_GetMediaUrlsRequestBody.
     */
    public static final ProtoAdapter<GetMediaUrlsRequestBody> ADAPTER = new ProtoAdapter_GetMediaUrlsRequestBody();
    /**
     * Declared proto defaults; nothing in this class applies them, so a field the builder never
     * set stays null rather than taking these values.
     */
    public static final Integer DEFAULT_SOURCE_APPID = 0;
    public static final Integer DEFAULT_MEDIA_TYPE = 0;
    public static final Boolean DEFAULT_ENCRYPTED = false;
    public static final ReadURLFrom DEFAULT_READ_URL_FROM = ReadURLFrom.URL_VSDK;
    /**
     * Passed to every PatchProxy.proxy call made by the outer class; the adapter and Builder each
     * hold their own static field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers are the field numbers on the wire; the same numbers are repeated by hand in
     * encodedSize, encode and decode and must stay in step with these annotations.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer source_appid;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String uri;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer media_type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 4
    )
    public final Boolean encrypted;
    /**
     * Repeated field: each element is written as its own tag-5 record, and after construction the
     * list is an unmodifiable copy, so callers cannot change it in place.
     */
    @WireField(
            adapter = "com.bytedance.im.core.proto.ImgOption#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 5
    )
    public final List<ImgOption> img_options;
    @WireField(
            adapter = "com.bytedance.im.core.proto.VideoOption#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 6
    )
    public final List<VideoOption> video_options;
    @WireField(
            adapter = "com.bytedance.im.core.proto.AudioOption#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 7
    )
    public final List<AudioOption> audio_options;
    @WireField(
            adapter = "com.bytedance.im.core.proto.FileOption#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 8
    )
    public final List<FileOption> file_options;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String encrypted_uri;
    /**
     * Enum field; a number on the wire that ReadURLFrom does not know is kept among the unknown
     * fields by decode, and this field then stays null.
     */
    @WireField(
            adapter = "com.bytedance.im.core.proto.ReadURLFrom#ADAPTER",
            tag = 10
    )
    public final ReadURLFrom read_url_from;

    /**
     * Convenience constructor for messages built in code, which carry no unknown fields.
     */
    public GetMediaUrlsRequestBody(Integer source_appid, String uri, Integer media_type, Boolean encrypted, List<ImgOption> img_options, List<VideoOption> video_options, List<AudioOption> audio_options, List<FileOption> file_options, String encrypted_uri, ReadURLFrom read_url_from) {
        this(source_appid, uri, media_type, encrypted, img_options, video_options, audio_options, file_options, encrypted_uri, read_url_from, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build(); unknownFields holds raw bytes of tags this class does not
     * recognise, so they survive a decode and re-encode.
     */
    public GetMediaUrlsRequestBody(Integer source_appid, String uri, Integer media_type, Boolean encrypted, List<ImgOption> img_options, List<VideoOption> video_options, List<AudioOption> audio_options, List<FileOption> file_options, String encrypted_uri, ReadURLFrom read_url_from, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.source_appid = source_appid;
        this.uri = uri;
        this.media_type = media_type;
        this.encrypted = encrypted;
        // Copying the four lists here is what makes the message immutable: later changes to the
        // builder's lists do not reach an instance that is already built.
        this.img_options = Internal.immutableCopyOf("img_options", img_options);
        this.video_options = Internal.immutableCopyOf("video_options", video_options);
        this.audio_options = Internal.immutableCopyOf("audio_options", audio_options);
        this.file_options = Internal.immutableCopyOf("file_options", file_options);
        this.encrypted_uri = encrypted_uri;
        this.read_url_from = read_url_from;
    }

    /**
     * Returns a builder primed with this message's values, so a caller can change one field and
     * build a new message without touching this one.
     */
    public GetMediaUrlsRequestBody.Builder newBuilder() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, GetMediaUrlsRequestBody.changeQuickRedirect, false, 19516);
        if (patchProxy.isSupported) {
            return (GetMediaUrlsRequestBody.Builder) patchProxy.result;
        } else {
            GetMediaUrlsRequestBody.Builder builder = new GetMediaUrlsRequestBody.Builder();
            builder.source_appid = this.source_appid;
            builder.uri = this.uri;
            builder.media_type = this.media_type;
            builder.encrypted = this.encrypted;
            // Mutable copies, so adding to builder.img_options and the other lists leaves this
            // message's unmodifiable lists as they are.
            builder.img_options = Internal.copyOf("img_options", this.img_options);
            builder.video_options = Internal.copyOf("video_options", this.video_options);
            builder.audio_options = Internal.copyOf("audio_options", this.audio_options);
            builder.file_options = Internal.copyOf("file_options", this.file_options);
            builder.encrypted_uri = this.encrypted_uri;
            builder.read_url_from = this.read_url_from;
            // Carries the unknown bytes over, so a message rebuilt from this builder still
            // re-emits fields it could not interpret.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    /**
     * Value equality over all fields; two messages with the same known fields but different
     * unknown bytes are not equal.
     */
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19514);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GetMediaUrlsRequestBody)) {
            return false;
        } else {
            GetMediaUrlsRequestBody o = (GetMediaUrlsRequestBody) other;
            // The scalar fields may be null, so they go through Internal.equals; the four lists
            // are compared directly because the constructor always stores a list copy in each.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.source_appid, o.source_appid) && Internal.equals(this.uri, o.uri) && Internal.equals(this.media_type, o.media_type) && Internal.equals(this.encrypted, o.encrypted) && this.img_options.equals(o.img_options) && this.video_options.equals(o.video_options) && this.audio_options.equals(o.audio_options) && this.file_options.equals(o.file_options) && Internal.equals(this.encrypted_uri, o.encrypted_uri) && Internal.equals(this.read_url_from, o.read_url_from);
        }
    }

    /**
     * Hash mixes the unknown fields and then each field in declaration order with a factor of 37,
     * treating a null field as 0.
     */
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19513);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // The result is cached in the inherited hashCode field; a computed value of 0 is not
            // told apart from "not yet computed", so it is simply recomputed on each call.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                // Example of one step: if result is 1 at this point and source_appid is 5, the new
                // result is 1 * 37 + 5 = 42.
                result = result * 37 + (this.source_appid != null ? this.source_appid.hashCode() : 0);
                result = result * 37 + (this.uri != null ? this.uri.hashCode() : 0);
                result = result * 37 + (this.media_type != null ? this.media_type.hashCode() : 0);
                result = result * 37 + (this.encrypted != null ? this.encrypted.hashCode() : 0);
                result = result * 37 + this.img_options.hashCode();
                result = result * 37 + this.video_options.hashCode();
                result = result * 37 + this.audio_options.hashCode();
                result = result * 37 + this.file_options.hashCode();
                result = result * 37 + (this.encrypted_uri != null ? this.encrypted_uri.hashCode() : 0);
                result = result * 37 + (this.read_url_from != null ? this.read_url_from.hashCode() : 0);
                this.hashCode = result;
            }
            return result;
        }
    }

    /**
     * Lists only the fields that are set: non-null scalars and non-empty lists, each added with a
     * leading ", " separator.
     */
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19515);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            StringBuilder builder = new StringBuilder();
            if (this.source_appid != null) {
                builder.append(", source_appid=");
                builder.append(this.source_appid);
            }
            if (this.uri != null) {
                builder.append(", uri=");
                builder.append(this.uri);
            }
            if (this.media_type != null) {
                builder.append(", media_type=");
                builder.append(this.media_type);
            }
            if (this.encrypted != null) {
                builder.append(", encrypted=");
                builder.append(this.encrypted);
            }
            if (!this.img_options.isEmpty()) {
                builder.append(", img_options=");
                builder.append(this.img_options);
            }
            if (!this.video_options.isEmpty()) {
                builder.append(", video_options=");
                builder.append(this.video_options);
            }
            if (!this.audio_options.isEmpty()) {
                builder.append(", audio_options=");
                builder.append(this.audio_options);
            }
            if (!this.file_options.isEmpty()) {
                builder.append(", file_options=");
                builder.append(this.file_options);
            }
            if (this.encrypted_uri != null) {
                builder.append(", encrypted_uri=");
                builder.append(this.encrypted_uri);
            }
            if (this.read_url_from != null) {
                builder.append(", read_url_from=");
                builder.append(this.read_url_from);
            }
            // The first ", " is swapped for the class name and a brace; with only uri "a" set, ",
            // uri=a" becomes "GetMediaUrlsRequestBody{uri=a}", and with nothing set the empty
            // builder becomes "GetMediaUrlsRequestBody{}".
            return builder.replace(0, 2, "GetMediaUrlsRequestBody{").append('}').toString();
        }
    }

    /**
     * Codec for the message; encodedSize and encode must visit the same tags with the same
     * adapters, or a length prefix written by a caller would not match the bytes produced.
     */
    private static final class ProtoAdapter_GetMediaUrlsRequestBody extends ProtoAdapter<GetMediaUrlsRequestBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetMediaUrlsRequestBody() {
            // LENGTH_DELIMITED because the message is written as a byte block when it is nested
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, GetMediaUrlsRequestBody.class);
        }

        /**
         * Byte count of the full encoding, used to size a length prefix before the bytes are
         * written.
         */
        public int encodedSize(GetMediaUrlsRequestBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19511);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            } else {
                // Adds one term per field in tag order, plus the raw unknown bytes; an unset
                // scalar or an empty list contributes nothing, just as encode writes nothing for
                // it.
                return ProtoAdapter.INT32.encodedSizeWithTag(1, value.source_appid) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.uri) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.media_type) + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.encrypted) + ImgOption.ADAPTER.asRepeated().encodedSizeWithTag(5, value.img_options) + VideoOption.ADAPTER.asRepeated().encodedSizeWithTag(6, value.video_options) + AudioOption.ADAPTER.asRepeated().encodedSizeWithTag(7, value.audio_options) + FileOption.ADAPTER.asRepeated().encodedSizeWithTag(8, value.file_options) + ProtoAdapter.STRING.encodedSizeWithTag(9, value.encrypted_uri) + ReadURLFrom.ADAPTER.encodedSizeWithTag(10, value.read_url_from) + value.unknownFields().size();
            }
        }

        /**
         * Writes tags 1 to 10 in order and then the unknown bytes; if PatchProxy claims the call,
         * it returns without writing anything.
         */
        public void encode(ProtoWriter writer, GetMediaUrlsRequestBody value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19510).isSupported) {
                return;
            }
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.source_appid);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uri);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.media_type);
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.encrypted);
            ImgOption.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.img_options);
            VideoOption.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.video_options);
            AudioOption.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.audio_options);
            FileOption.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.file_options);
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.encrypted_uri);
            ReadURLFrom.ADAPTER.encodeWithTag(writer, 10, value.read_url_from);
            // Unknown fields go last, after all known tags, as raw bytes already in wire form.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the message ends, routing each known tag to the Builder and keeping
         * unrecognised tags as unknown fields.
         */
        public GetMediaUrlsRequestBody decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19509);
            if (proxyResult.isSupported) {
                return (GetMediaUrlsRequestBody) proxyResult.result;
            } else {
                GetMediaUrlsRequestBody.Builder builder = new GetMediaUrlsRequestBody.Builder();
                // The token marks where this message's bytes end; passing it back to endMessage
                // when nextTag reports the end closes this nested read before build() runs.
                long token = reader.beginMessage();

                while (true) {
                    while (true) {
                        int tag = reader.nextTag();
                        // nextTag returns -1 once the message's bytes are used up; this is the
                        // only way out of the loops.
                        if (tag == -1) {
                            reader.endMessage(token);
                            return builder.build();
                        }

                        switch (tag) {
                            case 1:
                                // Scalars: if a tag appears more than once, the last value read
                                // replaces the earlier ones.
                                builder.source_appid(ProtoAdapter.INT32.decode(reader));
                                break;
                            case 2:
                                builder.uri(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 3:
                                builder.media_type(ProtoAdapter.INT32.decode(reader));
                                break;
                            case 4:
                                builder.encrypted(ProtoAdapter.BOOL.decode(reader));
                                break;
                            case 5:
                                // Repeated fields add one element per occurrence, so list order
                                // follows the order on the wire; the builder lists start as empty
                                // mutable lists for this reason.
                                builder.img_options.add(ImgOption.ADAPTER.decode(reader));
                                break;
                            case 6:
                                builder.video_options.add(VideoOption.ADAPTER.decode(reader));
                                break;
                            case 7:
                                builder.audio_options.add(AudioOption.ADAPTER.decode(reader));
                                break;
                            case 8:
                                builder.file_options.add(FileOption.ADAPTER.decode(reader));
                                break;
                            case 9:
                                builder.encrypted_uri(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 10:
                                // An enum number that ReadURLFrom does not define is not dropped:
                                // it is stored as an unknown varint under tag 10, so re-encoding
                                // reproduces it while read_url_from stays null.
                                try {
                                    builder.read_url_from(ReadURLFrom.ADAPTER.decode(reader));
                                } catch (EnumConstantNotFoundException e) {
                                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                }
                                break;
                            default:
                                // Any other tag is read by its own wire encoding and kept as an
                                // unknown field, so messages carrying newer tags still decode and
                                // round-trip.
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                                builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
            }
        }

        /**
         * Produces a copy fit for logging: nested option messages are redacted by their own
         * adapters and unknown fields are dropped; no scalar field here is marked for redaction,
         * so those pass through unchanged.
         */
        public GetMediaUrlsRequestBody redact(GetMediaUrlsRequestBody value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19512);
            if (proxyResult.isSupported) {
                return (GetMediaUrlsRequestBody) proxyResult.result;
            } else {
                GetMediaUrlsRequestBody.Builder builder = value.newBuilder();
                // Works on the builder's mutable copies, so the original message keeps its
                // unredacted elements.
                Internal.redactElements(builder.img_options, ImgOption.ADAPTER);
                Internal.redactElements(builder.video_options, VideoOption.ADAPTER);
                Internal.redactElements(builder.audio_options, AudioOption.ADAPTER);
                Internal.redactElements(builder.file_options, FileOption.ADAPTER);
                // Unknown bytes cannot be checked for sensitive content, so they are removed
                // rather than copied.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Mutable staging area for a message; fields are public, and decode and redact write to them
     * directly instead of through the setters.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetMediaUrlsRequestBody, GetMediaUrlsRequestBody.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String encrypted_uri;
        public Integer source_appid;
        public String uri;
        public Integer media_type;
        public Boolean encrypted;
        /**
         * Starts empty and mutable so decode can add elements one at a time; build() copies it
         * into an unmodifiable list.
         */
        public List<ImgOption> img_options = Internal.newMutableList();
        public List<VideoOption> video_options = Internal.newMutableList();
        public List<AudioOption> audio_options = Internal.newMutableList();
        public List<FileOption> file_options = Internal.newMutableList();
        public ReadURLFrom read_url_from;

        public Builder() {
        }

        public GetMediaUrlsRequestBody.Builder source_appid(Integer source_appid) {
            this.source_appid = source_appid;
            return this;
        }

        public GetMediaUrlsRequestBody.Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public GetMediaUrlsRequestBody.Builder media_type(Integer media_type) {
            this.media_type = media_type;
            return this;
        }

        public GetMediaUrlsRequestBody.Builder encrypted(Boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        /**
         * Replaces the whole list; Internal.checkElementsNotNull rejects a list holding a null
         * element before it is stored.
         */
        public GetMediaUrlsRequestBody.Builder img_options(List<ImgOption> img_options) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{img_options}, this, changeQuickRedirect, false, 19508);
            if (proxyResult.isSupported) {
                return (GetMediaUrlsRequestBody.Builder) proxyResult.result;
            } else {
                Internal.checkElementsNotNull(img_options);
                // Stores the caller's list itself rather than a copy, so changes the caller makes
                // to that list before build() end up in the message.
                this.img_options = img_options;
                return this;
            }
        }

        /**
         * Same contract as img_options: null elements are rejected and the list is stored by
         * reference until build().
         */
        public GetMediaUrlsRequestBody.Builder video_options(List<VideoOption> video_options) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{video_options}, this, changeQuickRedirect, false, 19504);
            if (proxyResult.isSupported) {
                return (GetMediaUrlsRequestBody.Builder) proxyResult.result;
            } else {
                Internal.checkElementsNotNull(video_options);
                this.video_options = video_options;
                return this;
            }
        }

        /**
         * Same contract as img_options: null elements are rejected and the list is stored by
         * reference until build().
         */
        public GetMediaUrlsRequestBody.Builder audio_options(List<AudioOption> audio_options) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{audio_options}, this, changeQuickRedirect, false, 19505);
            if (proxyResult.isSupported) {
                return (GetMediaUrlsRequestBody.Builder) proxyResult.result;
            } else {
                Internal.checkElementsNotNull(audio_options);
                this.audio_options = audio_options;
                return this;
            }
        }

        /**
         * Same contract as img_options: null elements are rejected and the list is stored by
         * reference until build().
         */
        public GetMediaUrlsRequestBody.Builder file_options(List<FileOption> file_options) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file_options}, this, changeQuickRedirect, false, 19506);
            if (proxyResult.isSupported) {
                return (GetMediaUrlsRequestBody.Builder) proxyResult.result;
            } else {
                Internal.checkElementsNotNull(file_options);
                this.file_options = file_options;
                return this;
            }
        }

        public GetMediaUrlsRequestBody.Builder encrypted_uri(String encrypted_uri) {
            this.encrypted_uri = encrypted_uri;
            return this;
        }

        public GetMediaUrlsRequestBody.Builder read_url_from(ReadURLFrom read_url_from) {
            this.read_url_from = read_url_from;
            return this;
        }

        /**
         * Builds an immutable message from the current fields and the unknown fields collected so
         * far; the builder can go on being changed and built again, since the constructor copies
         * the lists.
         */
        public GetMediaUrlsRequestBody build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19507);
            if (proxyResult.isSupported) {
                return (GetMediaUrlsRequestBody) proxyResult.result;
            } else {
                return new GetMediaUrlsRequestBody(this.source_appid, this.uri, this.media_type, this.encrypted, this.img_options, this.video_options, this.audio_options, this.file_options, this.encrypted_uri, this.read_url_from, super.buildUnknownFields());
            }
        }
    }
}
