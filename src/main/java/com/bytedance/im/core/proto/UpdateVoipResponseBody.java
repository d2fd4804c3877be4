/*
 * Represents an immutable protobuf response that pairs an optional nested VoipInfo with a
 * VoipStatusCode, built and parsed through the same Wire pattern: a private adapter decodes tags
 * into a Builder, and build() hands the fields and collected unknown bytes to the full
 * constructor. Every overridable method first asks PatchProxy through changeQuickRedirect and
 * returns its result in place of the normal body whenever that result is marked supported.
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

public final class UpdateVoipResponseBody extends Message<UpdateVoipResponseBody, UpdateVoipResponseBody.Builder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final long serialVersionUID = 0L;

  /**
   * Passed to Message through the constructor, so every instance serializes through this single
   * adapter.
   */
  public static final ProtoAdapter<UpdateVoipResponseBody> ADAPTER = new ProtoAdapter_UpdateVoipResponseBody();

  /**
   * Constant for the status_code default; the constructors store the given value unchanged, null
   * included.
   */
  public static final VoipStatusCode DEFAULT_STATUS_CODE = VoipStatusCode.SUCCESS;

  @WireField(
      adapter = "com.bytedance.im.core.proto.VoipInfo#ADAPTER",
      tag = 1
  )
  public final VoipInfo info;

  @WireField(
      adapter = "com.bytedance.im.core.proto.VoipStatusCode#ADAPTER",
      tag = 2
  )
  public final VoipStatusCode status_code;

  public UpdateVoipResponseBody(VoipInfo info, VoipStatusCode status_code) {
    this(info, status_code, ByteString.EMPTY);
  }

  public UpdateVoipResponseBody(VoipInfo info, VoipStatusCode status_code, ByteString unknownFields) {
    // Either field may be null; a null info means no nested message appears on the wire.
    super(ADAPTER, unknownFields);
    this.info = info;
    this.status_code = status_code;
  }

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20445);
    if (proxyResult.isSupported) {
      return (Builder) proxyResult.result;
    }
    Builder builder = new Builder();
    builder.info = info;
    builder.status_code = status_code;
    // Copying the unknown fields lets a message rebuilt from this Builder write back tags this
    // class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 20444);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if (other == this) return true;
    if (!(other instanceof UpdateVoipResponseBody)) return false;
    UpdateVoipResponseBody o = (UpdateVoipResponseBody) other;
    // Unknown bytes take part in equality, and info is compared through VoipInfo's own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(info, o.info)
        && Internal.equals(status_code, o.status_code);
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20443);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    // A stored 0 means the hash has not been computed yet, so a hash that really equals 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash starts from the unknown bytes, then each field multiplies the total by 37 and
      // adds its own hash, 0 for null.
      result = result * 37 + (info != null ? info.hashCode() : 0);
      result = result * 37 + (status_code != null ? status_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20446);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // For example, only status_code SUCCESS gives ", status_code=SUCCESS", which becomes
    // "UpdateVoipResponseBody{status_code=SUCCESS}" once the leading two characters are replaced.
    StringBuilder builder = new StringBuilder();
    if (info != null) builder.append(", info=").append(info);
    if (status_code != null) builder.append(", status_code=").append(status_code);
    return builder.replace(0, 2, "UpdateVoipResponseBody{").append('}').toString();
  }

  private static final class ProtoAdapter_UpdateVoipResponseBody extends ProtoAdapter<UpdateVoipResponseBody> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_UpdateVoipResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateVoipResponseBody.class);
    }

    @Override
    public int encodedSize(UpdateVoipResponseBody value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20441);
      if (proxyResult.isSupported) {
        return (Integer) proxyResult.result;
      }
      // The nested info adds its tag, length prefix and body, and a null field adds nothing.
      return VoipInfo.ADAPTER.encodedSizeWithTag(1, value.info)
          + VoipStatusCode.ADAPTER.encodedSizeWithTag(2, value.status_code)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateVoipResponseBody value) throws IOException {
      if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 20440).isSupported) {
        return;
      }
      // Tag 1 is written before tag 2, then the unknown bytes follow exactly as they were stored.
      VoipInfo.ADAPTER.encodeWithTag(writer, 1, value.info);
      VoipStatusCode.ADAPTER.encodeWithTag(writer, 2, value.status_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateVoipResponseBody decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20442);
      if (proxyResult.isSupported) {
        return (UpdateVoipResponseBody) proxyResult.result;
      }
      Builder builder = new Builder();
      // beginMessage limits reading to this message's bytes; nextTag gives -1 when the limit is
      // reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested info is decoded fully by VoipInfo's adapter, including its own unknown
          // fields.
          case 1: builder.info(VoipInfo.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.status_code(VoipStatusCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A status code number with no VoipStatusCode constant becomes a VARINT unknown
              // field under tag 2 instead of failing the decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags other than 1 and 2 are read by the raw adapter matching their wire encoding and
            // kept as unknown fields.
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
    public UpdateVoipResponseBody redact(UpdateVoipResponseBody value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20439);
      if (proxyResult.isSupported) {
        return (UpdateVoipResponseBody) proxyResult.result;
      }
      Builder builder = value.newBuilder();
      // Unlike the request, redaction here also recurses into the nested info, so its own
      // redaction rules apply before the unknown fields are cleared.
      if (builder.info != null) builder.info = VoipInfo.ADAPTER.redact(builder.info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UpdateVoipResponseBody, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VoipInfo info;

    public VoipStatusCode status_code;

    public Builder info(VoipInfo info) {
      this.info = info;
      return this;
    }

    public Builder status_code(VoipStatusCode status_code) {
      this.status_code = status_code;
      return this;
    }

    @Override
    public UpdateVoipResponseBody build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20438);
      if (proxyResult.isSupported) {
        return (UpdateVoipResponseBody) proxyResult.result;
      }
      // The unknown bytes collected in the Builder become part of the message, so a decode
      // followed by an encode keeps unrecognised tags.
      return new UpdateVoipResponseBody(info, status_code, super.buildUnknownFields());
    }
  }
}
