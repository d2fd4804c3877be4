/*
 * Represents an immutable protobuf request that carries a channel id, a VoIP status and a VoIP
 * type. A Wire adapter encodes and decodes it, and a Builder assembles it. Decoding walks the tags
 * into a Builder, whose build() passes the three fields plus the collected unknown-field bytes to
 * the four-argument constructor, and newBuilder() copies a message back into a Builder. Each
 * overridable method first calls PatchProxy with its class's changeQuickRedirect field, and when
 * the returned result is marked supported, that result is returned instead of running the normal
 * body.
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

import okio.ByteString;

public final class UpdateVoipRequestBody extends Message<UpdateVoipRequestBody, UpdateVoipRequestBody.Builder> {
  /**
   * Read by every PatchProxy call in this class; the nested adapter and Builder each keep their
   * own field of the same name.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final long serialVersionUID = 0L;

  /**
   * Shared by every instance and handed to the superclass constructor, so Message encodes through
   * this adapter.
   */
  public static final ProtoAdapter<UpdateVoipRequestBody> ADAPTER = new ProtoAdapter_UpdateVoipRequestBody();

  /**
   * Constant for the status default; the constructors store whatever they are given, including
   * null.
   */
  public static final VoipStatus DEFAULT_STATUS = VoipStatus.IDLE;

  public static final VoipType DEFAULT_V_TYPE = VoipType.VOIP_TYPE_NOT_USED;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String channel_id;

  @WireField(
      adapter = "com.bytedance.im.core.proto.VoipStatus#ADAPTER",
      tag = 2
  )
  public final VoipStatus status;

  @WireField(
      adapter = "com.bytedance.im.core.proto.VoipType#ADAPTER",
      tag = 3
  )
  public final VoipType v_type;

  /**
   * ByteString.EMPTY means the message carries no unknown fields.
   */
  public UpdateVoipRequestBody(String channel_id, VoipStatus status, VoipType v_type) {
    this(channel_id, status, v_type, ByteString.EMPTY);
  }

  public UpdateVoipRequestBody(String channel_id, VoipStatus status, VoipType v_type, ByteString unknownFields) {
    // Any field may be null, which means the field is absent on the wire.
    super(ADAPTER, unknownFields);
    this.channel_id = channel_id;
    this.status = status;
    this.v_type = v_type;
  }

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20437);
    if (proxyResult.isSupported) {
      return (Builder) proxyResult.result;
    }
    // The copy includes unknown fields, so a message rebuilt from it re-encodes tags this class
    // does not know.
    Builder builder = new Builder();
    builder.channel_id = channel_id;
    builder.status = status;
    builder.v_type = v_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 20435);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if (other == this) return true;
    if (!(other instanceof UpdateVoipRequestBody)) return false;
    UpdateVoipRequestBody o = (UpdateVoipRequestBody) other;
    // Equality also compares unknown-field bytes, so a decoded message with an extra tag differs
    // from one built without it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(channel_id, o.channel_id)
        && Internal.equals(status, o.status)
        && Internal.equals(v_type, o.v_type);
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20434);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    // hashCode is the cached slot from Message, where 0 means not yet computed; a message whose
    // hash really works out to 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, and a null field counts as 0.
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (v_type != null ? v_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20436);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Each present field is prefixed with ", " and the first two characters are then replaced,
    // e.g. only channel_id "abc" gives ", channel_id=abc" and then
    // "UpdateVoipRequestBody{channel_id=abc}"; with nothing set the result is
    // "UpdateVoipRequestBody{}".
    StringBuilder builder = new StringBuilder();
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (status != null) builder.append(", status=").append(status);
    if (v_type != null) builder.append(", v_type=").append(v_type);
    return builder.replace(0, 2, "UpdateVoipRequestBody{").append('}').toString();
  }

  private static final class ProtoAdapter_UpdateVoipRequestBody extends ProtoAdapter<UpdateVoipRequestBody> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_UpdateVoipRequestBody() {
      // LENGTH_DELIMITED makes an embedded instance travel as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, UpdateVoipRequestBody.class);
    }

    @Override
    public int encodedSize(UpdateVoipRequestBody value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20432);
      if (proxyResult.isSupported) {
        return (Integer) proxyResult.result;
      }
      // Null fields add no bytes because Wire sizes a null value as 0; the preserved unknown bytes
      // count at their raw length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel_id)
          + VoipStatus.ADAPTER.encodedSizeWithTag(2, value.status)
          + VoipType.ADAPTER.encodedSizeWithTag(3, value.v_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateVoipRequestBody value) throws IOException {
      if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 20433).isSupported) {
        return;
      }
      // Fields are written in tag order 1, 2, 3 with nulls skipped, and then the unknown bytes are
      // appended unchanged.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel_id);
      VoipStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
      VoipType.ADAPTER.encodeWithTag(writer, 3, value.v_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateVoipRequestBody decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20430);
      if (proxyResult.isSupported) {
        return (UpdateVoipRequestBody) proxyResult.result;
      }
      Builder builder = new Builder();
      // The token bounds the loop to this message's length, and nextTag returns -1 once it is used
      // up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.status(VoipStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no VoipStatus constant is kept as a VARINT unknown field under tag
              // 2, so it survives re-encoding while status stays unset.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.v_type(VoipType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised v_type number is kept the same way under tag 3.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept, so fields
            // this class does not know are not dropped.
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
    public UpdateVoipRequestBody redact(UpdateVoipRequestBody value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20431);
      if (proxyResult.isSupported) {
        return (UpdateVoipRequestBody) proxyResult.result;
      }
      // Redaction keeps all three fields and removes only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UpdateVoipRequestBody, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String channel_id;

    public VoipStatus status;

    public VoipType v_type;

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder status(VoipStatus status) {
      this.status = status;
      return this;
    }

    public Builder v_type(VoipType v_type) {
      this.v_type = v_type;
      return this;
    }

    @Override
    public UpdateVoipRequestBody build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20429);
      if (proxyResult.isSupported) {
        return (UpdateVoipRequestBody) proxyResult.result;
      }
      // buildUnknownFields gathers everything added through addUnknownField or addUnknownFields
      // into the byte string the message stores.
      return new UpdateVoipRequestBody(channel_id, status, v_type, super.buildUnknownFields());
    }
  }
}
