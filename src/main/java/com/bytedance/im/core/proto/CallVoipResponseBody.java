/*
 * Defines the Wire protobuf message for a call response. It carries a nested VoipInfo (tag 1),
 * repeated 64-bit callee ids (tag 2), an int32 status (tag 3), a string extra_info (tag 4), a
 * 64-bit check_code (tag 5) and a string check_message (tag 6). A built message is immutable; the
 * nested Builder collects values from callers and from decode, and newBuilder turns a message back
 * into a Builder. The private adapter sizes, writes and reads the six fields in tag order and
 * keeps unrecognized tags as raw unknown fields. Redaction drops unknown fields and passes the
 * nested info through VoipInfo's own redact. Every overridden method first defers to
 * PatchProxy.proxy and returns its result whenever that result reports isSupported.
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

public final class CallVoipResponseBody extends Message<CallVoipResponseBody, CallVoipResponseBody.Builder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Shared codec that the constructors hand to Message.
   */
  public static final ProtoAdapter<CallVoipResponseBody> ADAPTER = new ProtoAdapter_CallVoipResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * build and decode never fill in the two DEFAULT constants, so an unset status or check_code
   * stays null in the message.
   */
  public static final Integer DEFAULT_STATUS = 0;

  public static final Long DEFAULT_CHECK_CODE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.core.proto.VoipInfo#ADAPTER"
  )
  public final VoipInfo info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> callee_ids;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extra_info;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long check_code;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String check_message;

  public CallVoipResponseBody(VoipInfo info, List<Long> callee_ids, Integer status,
      String extra_info, Long check_code, String check_message) {
    this(info, callee_ids, status, extra_info, check_code, check_message, ByteString.EMPTY);
  }

  /**
   * Only callee_ids is copied into an unmodifiable list. The scalar and string fields are
   * immutable values, and info is held by reference.
   */
  public CallVoipResponseBody(VoipInfo info, List<Long> callee_ids, Integer status,
      String extra_info, Long check_code, String check_message, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.info = info;
    this.callee_ids = Internal.immutableCopyOf("callee_ids", callee_ids);
    this.status = status;
    this.extra_info = extra_info;
    this.check_code = check_code;
    this.check_message = check_message;
  }

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18872);
    if (proxy.isSupported) {
      return (Builder) proxy.result;
    }
    // The list is copied into a mutable one because the message's own list is unmodifiable; info
    // is shared by reference, not copied.
    Builder builder = new Builder();
    builder.info = info;
    builder.callee_ids = Internal.copyOf("callee_ids", callee_ids);
    builder.status = status;
    builder.extra_info = extra_info;
    builder.check_code = check_code;
    builder.check_message = check_message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 18874);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    if (other == this) return true;
    if (!(other instanceof CallVoipResponseBody)) return false;
    CallVoipResponseBody o = (CallVoipResponseBody) other;
    // Unknown-field bytes are compared first, so messages that differ only in unrecognized data
    // are unequal. Internal.equals treats two nulls as equal, so an absent field compares equal to
    // another absent field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(info, o.info)
        && callee_ids.equals(o.callee_ids)
        && Internal.equals(status, o.status)
        && Internal.equals(extra_info, o.extra_info)
        && Internal.equals(check_code, o.check_code)
        && Internal.equals(check_message, o.check_message);
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18873);
    if (proxy.isSupported) {
      return (Integer) proxy.result;
    }
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // true hash of 0 is recomputed each time. Each field is folded in as result*37 + fieldHash,
    // with null counting as 0; for example, starting from u with an info hash of 5, the second
    // step gives u*37 + 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (info != null ? info.hashCode() : 0);
      result = result * 37 + callee_ids.hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
      result = result * 37 + (check_code != null ? check_code.hashCode() : 0);
      result = result * 37 + (check_message != null ? check_message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18875);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    // Only set fields are printed, each behind ", ", and the first two characters are then swapped
    // for the prefix. So status 3 alone yields "CallVoipResponseBody{status=3}", and an empty
    // message yields "CallVoipResponseBody{}".
    StringBuilder builder = new StringBuilder();
    if (info != null) builder.append(", info=").append(info);
    if (!callee_ids.isEmpty()) builder.append(", callee_ids=").append(callee_ids);
    if (status != null) builder.append(", status=").append(status);
    if (extra_info != null) builder.append(", extra_info=").append(extra_info);
    if (check_code != null) builder.append(", check_code=").append(check_code);
    if (check_message != null) builder.append(", check_message=").append(check_message);
    return builder.replace(0, 2, "CallVoipResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CallVoipResponseBody, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VoipInfo info;

    public List<Long> callee_ids;

    public Integer status;

    public String extra_info;

    public Long check_code;

    public String check_message;

    /**
     * Only callee_ids is made non-null up front, because decode appends to it directly; every
     * other Builder field starts null.
     */
    public Builder() {
      callee_ids = Internal.newMutableList();
    }

    public Builder info(VoipInfo info) {
      this.info = info;
      return this;
    }

    public Builder callee_ids(List<Long> callee_ids) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callee_ids}, this, changeQuickRedirect, false, 18867);
      if (proxy.isSupported) {
        return (Builder) proxy.result;
      }
      // Null elements are rejected, but the caller's list object is stored as is, so edits made to
      // it before build still reach the message.
      Internal.checkElementsNotNull(callee_ids);
      this.callee_ids = callee_ids;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder extra_info(String extra_info) {
      this.extra_info = extra_info;
      return this;
    }

    public Builder check_code(Long check_code) {
      this.check_code = check_code;
      return this;
    }

    public Builder check_message(String check_message) {
      this.check_message = check_message;
      return this;
    }

    @Override
    public CallVoipResponseBody build() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18866);
      if (proxy.isSupported) {
        return (CallVoipResponseBody) proxy.result;
      }
      // The unknown fields collected on this Builder become the bytes the message keeps. No
      // required-field check runs here, so any field may be null.
      return new CallVoipResponseBody(info, callee_ids, status, extra_info, check_code, check_message, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CallVoipResponseBody extends ProtoAdapter<CallVoipResponseBody> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_CallVoipResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, CallVoipResponseBody.class);
    }

    @Override
    public int encodedSize(CallVoipResponseBody value) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18868);
      if (proxy.isSupported) {
        return (Integer) proxy.result;
      }
      // Must equal the byte count that encode produces: each tagged field's size, where a null
      // field contributes nothing, plus the raw unknown-field bytes.
      return VoipInfo.ADAPTER.encodedSizeWithTag(1, value.info)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.callee_ids)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.status)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.extra_info)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.check_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.check_message)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CallVoipResponseBody value) throws IOException {
      if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 18870).isSupported) {
        return;
      }
      // Fields are written in tag order, and encodeWithTag skips a null field. Unknown fields are
      // written last as the raw bytes that were read.
      VoipInfo.ADAPTER.encodeWithTag(writer, 1, value.info);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.callee_ids);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extra_info);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.check_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.check_message);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CallVoipResponseBody decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 18869);
      if (proxy.isSupported) {
        return (CallVoipResponseBody) proxy.result;
      }
      Builder builder = new Builder();
      // beginMessage bounds the reader to this message. The token must go back to endMessage once
      // nextTag returns -1, which marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested VoipInfo is decoded by its own adapter; if tag 1 appears more than once,
          // the last occurrence replaces the earlier ones.
          case 1: builder.info(VoipInfo.ADAPTER.decode(reader)); break;
          // Every tag-2 record appends one id, so ids accumulate in the order received.
          case 2: builder.callee_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          // Status is plain INT32, so any number is accepted, and unlike an enum field there is no
          // fallback into unknown fields.
          case 3: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.extra_info(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.check_code(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.check_message(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded with the raw adapter for their wire type and saved as
            // unknown fields, which lets encode write them back out unchanged.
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
    public CallVoipResponseBody redact(CallVoipResponseBody value) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18871);
      if (proxy.isSupported) {
        return (CallVoipResponseBody) proxy.result;
      }
      // newBuilder returns a separate Builder, so clearing and redacting here leave the original
      // message untouched.
      Builder builder = value.newBuilder();
      // The null check is needed because info is optional. When present, info is replaced by
      // VoipInfo's redacted form, while the other fields pass through unchanged.
      if (builder.info != null) builder.info = VoipInfo.ADAPTER.redact(builder.info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
