/*
 * Defines the Wire protobuf message for a call request. It carries a repeated list of 64-bit
 * callee ids (tag 1), a channel string (tag 2), a VoipType enum (tag 3) and a string-to-string map
 * (tag 4). Instances are immutable and are assembled through the nested Builder, which decode also
 * fills while reading tags; newBuilder turns a message back into a Builder for edits. The private
 * adapter sizes, writes and reads the fields in tag order, and it keeps unrecognized tags as raw
 * unknown fields so that encoding again preserves them. Every overridden method first calls
 * PatchProxy.proxy and returns that result instead of running its own body whenever the result
 * reports isSupported.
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
import java.util.Map;

import okio.ByteString;

public final class CallVoipRequestBody extends Message<CallVoipRequestBody, CallVoipRequestBody.Builder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Single shared codec; the constructors pass it to Message so the base class serializes
   * instances with it.
   */
  public static final ProtoAdapter<CallVoipRequestBody> ADAPTER = new ProtoAdapter_CallVoipRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * build and decode never fill this value in, so a message whose v_type was never set or sent
   * keeps v_type as null.
   */
  public static final VoipType DEFAULT_V_TYPE = VoipType.VOIP_TYPE_NOT_USED;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> callee_ids;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.core.proto.VoipType#ADAPTER"
  )
  public final VoipType v_type;

  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public CallVoipRequestBody(List<Long> callee_ids, String channel_id, VoipType v_type,
      Map<String, String> ext) {
    this(callee_ids, channel_id, v_type, ext, ByteString.EMPTY);
  }

  /**
   * The list and map are copied into unmodifiable collections, so later changes to the Builder's
   * collections cannot alter a built message; unknownFields holds the raw bytes of unrecognized
   * tags, and encode writes them out verbatim.
   */
  public CallVoipRequestBody(List<Long> callee_ids, String channel_id, VoipType v_type,
      Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.callee_ids = Internal.immutableCopyOf("callee_ids", callee_ids);
    this.channel_id = channel_id;
    this.v_type = v_type;
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18865);
    if (proxy.isSupported) {
      return (Builder) proxy.result;
    }
    // The collections are copied into mutable ones because the message's own are unmodifiable and
    // decode and callers add to a Builder's collections in place; the unknown-field bytes carry
    // over so a round trip keeps them.
    Builder builder = new Builder();
    builder.callee_ids = Internal.copyOf("callee_ids", callee_ids);
    builder.channel_id = channel_id;
    builder.v_type = v_type;
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 18863);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    if (other == this) return true;
    if (!(other instanceof CallVoipRequestBody)) return false;
    CallVoipRequestBody o = (CallVoipRequestBody) other;
    // Unknown fields count toward equality, so messages with identical known fields but different
    // unrecognized bytes are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && callee_ids.equals(o.callee_ids)
        && Internal.equals(channel_id, o.channel_id)
        && Internal.equals(v_type, o.v_type)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18862);
    if (proxy.isSupported) {
      return (Integer) proxy.result;
    }
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 recomputes it on every call. Each field is folded in as
    // result*37 plus its hash: with fields a and b the value is (u*37 + a)*37 + b, and a null adds
    // 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + callee_ids.hashCode();
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (v_type != null ? v_type.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18864);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    // Each present field is appended behind ", " and then the first two characters are replaced by
    // the prefix. For example, channel_id "c" alone gives ", channel_id=c" and then
    // "CallVoipRequestBody{channel_id=c}"; with nothing present, replace clamps its end to the
    // empty length and the result is "CallVoipRequestBody{}".
    StringBuilder builder = new StringBuilder();
    if (!callee_ids.isEmpty()) builder.append(", callee_ids=").append(callee_ids);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (v_type != null) builder.append(", v_type=").append(v_type);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "CallVoipRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CallVoipRequestBody, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<Long> callee_ids;

    public String channel_id;

    public VoipType v_type;

    public Map<String, String> ext;

    /**
     * Collections start empty rather than null because decode adds to them directly and the
     * message constructor copies them.
     */
    public Builder() {
      callee_ids = Internal.newMutableList();
      ext = Internal.newMutableMap();
    }

    public Builder callee_ids(List<Long> callee_ids) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callee_ids}, this, changeQuickRedirect, false, 18857);
      if (proxy.isSupported) {
        return (Builder) proxy.result;
      }
      // Only null elements are rejected here. The caller's list object itself is stored, so the
      // caller's later edits show up in the Builder until build copies it.
      Internal.checkElementsNotNull(callee_ids);
      this.callee_ids = callee_ids;
      return this;
    }

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder v_type(VoipType v_type) {
      this.v_type = v_type;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ext}, this, changeQuickRedirect, false, 18856);
      if (proxy.isSupported) {
        return (Builder) proxy.result;
      }
      // As with callee_ids, the caller's map is held by reference until build copies it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public CallVoipRequestBody build() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18855);
      if (proxy.isSupported) {
        return (CallVoipRequestBody) proxy.result;
      }
      // buildUnknownFields turns everything added through addUnknownField or addUnknownFields into
      // the bytes the message keeps.
      return new CallVoipRequestBody(callee_ids, channel_id, v_type, ext, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CallVoipRequestBody extends ProtoAdapter<CallVoipRequestBody> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One map adapter per codec instance; encodedSize, encode and decode all reuse it for tag 4.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_CallVoipRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, CallVoipRequestBody.class);
    }

    @Override
    public int encodedSize(CallVoipRequestBody value) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18858);
      if (proxy.isSupported) {
        return (Integer) proxy.result;
      }
      // Must total exactly what encode writes: each tagged field, where a null field contributes
      // nothing, plus the raw unknown-field bytes. Enclosing data relies on this count for its
      // length prefix.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.callee_ids)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel_id)
          + VoipType.ADAPTER.encodedSizeWithTag(3, value.v_type)
          + ext.encodedSizeWithTag(4, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CallVoipRequestBody value) throws IOException {
      if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 18859).isSupported) {
        return;
      }
      // Fields are written in tag order, and unknown fields are appended last as the raw bytes
      // they were read as.
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.callee_ids);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel_id);
      VoipType.ADAPTER.encodeWithTag(writer, 3, value.v_type);
      ext.encodeWithTag(writer, 4, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CallVoipRequestBody decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 18860);
      if (proxy.isSupported) {
        return (CallVoipRequestBody) proxy.result;
      }
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the last tag so the reader
      // returns to the enclosing bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one id, so repeated occurrences accumulate in arrival order.
          case 1: builder.callee_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number with no VoipType constant is kept as a VARINT unknown field instead of
          // failing decode. Encoding the message again writes the number back unchanged, while
          // v_type stays null.
          case 3: {
            try {
              builder.v_type(VoipType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-4 record decodes to a map that is merged in; a key seen twice keeps the value
          // read last.
          case 4: builder.ext.putAll(ext.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and stored as
            // unknown fields, so the data survives a decode/encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CallVoipRequestBody redact(CallVoipRequestBody value) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18861);
      if (proxy.isSupported) {
        return (CallVoipRequestBody) proxy.result;
      }
      // Only unknown fields are dropped; no known field is redacted, so all of them pass through
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
