/*
 * Carries a message with one repeated list of 64-bit ids under tag 1, plus any unknown fields, and
 * converts it to and from protobuf bytes with Wire. It follows the same path as the request body:
 * callers fill a Builder and call build(), ADAPTER serializes the immutable result, and decode
 * fills a fresh Builder tag by tag. The overridden methods and the list setter first ask
 * PatchProxy whether a replacement result is supported and return it if so.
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

public final class SetBlocklistResponseBody extends Message<SetBlocklistResponseBody, SetBlocklistResponseBody.Builder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<SetBlocklistResponseBody> ADAPTER = new ProtoAdapter_SetBlocklistResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * equals, hashCode and toString use this list without a null check; an empty list writes nothing
   * for tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> failed_list;

  public SetBlocklistResponseBody(List<Long> failed_list) {
    this(failed_list, ByteString.EMPTY);
  }

  /**
   * Holds the ids as an unmodifiable copy, and the unknown fields passed here are the ones encode
   * writes back.
   */
  public SetBlocklistResponseBody(List<Long> failed_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.failed_list = Internal.immutableCopyOf("failed_list", failed_list);
  }

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20293);
    if (proxyResult.isSupported) {
      return (Builder)proxyResult.result;
    }
    Builder builder = new Builder();
    // The builder gets a modifiable list, so it can be edited without touching this message, and
    // it keeps the unknown fields.
    builder.failed_list = Internal.copyOf("failed_list", failed_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 20292);
    if (proxyResult.isSupported) {
      return (Boolean)proxyResult.result;
    }
    if (other == this) {
      return true;
    }
    if (!(other instanceof SetBlocklistResponseBody)) {
      return false;
    }
    SetBlocklistResponseBody o = (SetBlocklistResponseBody) other;
    // Messages are equal only when both the unknown bytes and the id lists, compared element by
    // element in order, match.
    return unknownFields().equals(o.unknownFields())
        && failed_list.equals(o.failed_list);
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20291);
    if (proxyResult.isSupported) {
      return (Integer)proxyResult.result;
    }
    // Cached in the inherited hashCode field, with 0 meaning not computed yet; e.g. an
    // unknown-field hash of 3 and a list hash of 4 give 3 * 37 + 4 = 115.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + failed_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20294);
    if (proxyResult.isSupported) {
      return (String)proxyResult.result;
    }
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended and replace on the empty builder yields
    // SetBlocklistResponseBody{}; with ids 7 and 9 the result is
    // SetBlocklistResponseBody{failed_list=[7, 9]}.
    if (!failed_list.isEmpty()) builder.append(", failed_list=").append(failed_list);
    return builder.replace(0, 2, "SetBlocklistResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetBlocklistResponseBody, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<Long> failed_list;

    public Builder() {
      // Starts empty and modifiable so decode can append ids directly.
      failed_list = Internal.newMutableList();
    }

    public Builder failed_list(List<Long> failed_list) {
      PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{failed_list}, this, changeQuickRedirect, false, 20286);
      if (proxyResult.isSupported) {
        return (Builder)proxyResult.result;
      }
      // Rejects null elements, then keeps the caller's list object itself, so changes to it before
      // build() show up in the built message.
      Internal.checkElementsNotNull(failed_list);
      this.failed_list = failed_list;
      return this;
    }

    @Override
    public SetBlocklistResponseBody build() {
      PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20285);
      if (proxyResult.isSupported) {
        return (SetBlocklistResponseBody)proxyResult.result;
      }
      return new SetBlocklistResponseBody(failed_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetBlocklistResponseBody extends ProtoAdapter<SetBlocklistResponseBody> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_SetBlocklistResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SetBlocklistResponseBody.class);
    }

    @Override
    public int encodedSize(SetBlocklistResponseBody value) {
      PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20289);
      if (proxyResult.isSupported) {
        return (Integer)proxyResult.result;
      }
      // Must match what encode writes: the tagged size of every id plus the raw unknown bytes,
      // with an empty list adding nothing.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.failed_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetBlocklistResponseBody value) throws IOException {
      if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 20287).isSupported) {
        return;
      }
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.failed_list);
      // Unknown fields from decoding are written after tag 1 unchanged, so data this code does not
      // recognize is passed on.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetBlocklistResponseBody decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20290);
      if (proxyResult.isSupported) {
        return (SetBlocklistResponseBody)proxyResult.result;
      }
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; each tag 1 appends one id in wire order, bypassing the
      // failed_list setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.failed_list.add(ProtoAdapter.INT64.decode(reader));
            break;
          }
          default: {
            // Any other tag is kept raw as an unknown field by its wire type, so a round trip
            // preserves it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage with its token before the builder is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetBlocklistResponseBody redact(SetBlocklistResponseBody value) {
      PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20288);
      if (proxyResult.isSupported) {
        return (SetBlocklistResponseBody)proxyResult.result;
      }
      // Strips only the unknown fields; failed_list is kept as it is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
