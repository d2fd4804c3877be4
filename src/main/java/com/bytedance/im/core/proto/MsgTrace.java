/*
 * Defines a protobuf message holding a map from int32 keys to int64 values (tag 1) and a
 * MsgTracePath enum (tag 2), plus any unrecognised wire fields. Instances are immutable: callers
 * fill a Builder and call build(), which copies the map into an immutable one.
 * ProtoAdapter_MsgTrace turns messages into bytes and back, keeping unknown tags and unknown enum
 * numbers so they are written out again unchanged. Nearly every method first calls
 * PatchProxy.proxy with changeQuickRedirect and a method-specific number, and returns that call's
 * result instead of running its own body whenever isSupported is true.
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
import java.util.Map;

import okio.ByteString;

public final class MsgTrace extends Message<MsgTrace, MsgTrace.Builder> {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<MsgTrace> ADAPTER = new ProtoAdapter_MsgTrace();

  private static final long serialVersionUID = 0L;

  public static final MsgTracePath DEFAULT_PATH = MsgTracePath.FROM_UNKNOWN;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Map<Integer, Long> metrics;

  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.core.proto.MsgTracePath#ADAPTER"
  )
  public final MsgTracePath path;

  public MsgTrace(Map<Integer, Long> metrics, MsgTracePath path) {
    this(metrics, path, ByteString.EMPTY);
  }

  public MsgTrace(Map<Integer, Long> metrics, MsgTracePath path, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored map is an unmodifiable copy, so later changes to the caller's or builder's map do
    // not reach this message.
    this.metrics = Internal.immutableCopyOf("metrics", metrics);
    this.path = path;
  }

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19965);
    if (proxy.isSupported) {
      return (Builder) proxy.result;
    }
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so edits made through the builder leave this message
    // untouched.
    builder.metrics = Internal.copyOf("metrics", metrics);
    builder.path = path;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19963);
    if (proxy.isSupported) {
      return (boolean) proxy.result;
    }
    if (other == this) return true;
    if (!(other instanceof MsgTrace)) return false;
    MsgTrace o = (MsgTrace) other;
    // Two messages are equal only if their unknown fields also match, so a message that carries
    // unrecognised tags differs from an otherwise identical one.
    return unknownFields().equals(o.unknownFields())
        && metrics.equals(o.metrics)
        && Internal.equals(path, o.path);
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19962);
    if (proxy.isSupported) {
      return (int) proxy.result;
    }
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + metrics.hashCode();
      // The combined hash is ((u*37)+m)*37+p, where u, m and p are the hashes of the unknown
      // fields, the map and the path, and a null path counts as 0.
      result = result * 37 + (path != null ? path.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19964);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    StringBuilder builder = new StringBuilder();
    if (!metrics.isEmpty()) builder.append(", metrics=").append(metrics);
    if (path != null) builder.append(", path=").append(path);
    // Each present field is prefixed with ", ", and the first two characters are then replaced by
    // the prefix; for example ", metrics={1=5}" becomes "MsgTrace{metrics={1=5}}", and with no
    // fields the result is "MsgTrace{}".
    return builder.replace(0, 2, "MsgTrace{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MsgTrace, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<Integer, Long> metrics;

    public MsgTracePath path;

    public Builder() {
      metrics = Internal.newMutableMap();
    }

    /**
     * Sets the value and returns this builder.
     */
    public Builder metrics(Map<Integer, Long> metrics) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{metrics}, this, changeQuickRedirect, false, 19956);
      if (proxy.isSupported) {
        return (Builder) proxy.result;
      }
      // Rejects a null key or value before it reaches the wire encoder.
      Internal.checkElementsNotNull(metrics);
      // Keeps the caller's map itself rather than a copy; build() makes the immutable copy.
      this.metrics = metrics;
      return this;
    }

    public Builder path(MsgTracePath path) {
      this.path = path;
      return this;
    }

    @Override
    public MsgTrace build() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19957);
      if (proxy.isSupported) {
        return (MsgTrace) proxy.result;
      }
      return new MsgTrace(metrics, path, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgTrace extends ProtoAdapter<MsgTrace> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ProtoAdapter<Map<Integer, Long>> metrics = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.INT64);

    public ProtoAdapter_MsgTrace() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgTrace.class);
    }

    @Override
    public int encodedSize(MsgTrace value) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19959);
      if (proxy.isSupported) {
        return (int) proxy.result;
      }
      // The size is the sum of the tagged encodings of both fields plus the raw bytes of the
      // unknown fields, matching exactly what encode writes.
      return metrics.encodedSizeWithTag(1, value.metrics)
          + MsgTracePath.ADAPTER.encodedSizeWithTag(2, value.path)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgTrace value) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19960);
      if (proxy.isSupported) {
        return;
      }
      metrics.encodeWithTag(writer, 1, value.metrics);
      MsgTracePath.ADAPTER.encodeWithTag(writer, 2, value.path);
      // Unknown fields are written last and unchanged, so data from newer schemas survives a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgTrace decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19961);
      if (proxy.isSupported) {
        return (MsgTrace) proxy.result;
      }
      MsgTrace.Builder builder = new MsgTrace.Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each map entry arrives as its own tag-1 record, so entries are merged with putAll; a
          // key that appears again overwrites the earlier value.
          case 1: builder.metrics.putAll(metrics.decode(reader)); break;
          case 2: {
            try {
              builder.path(MsgTracePath.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as an unknown varint field under
              // tag 2, leaving path null but preserving the number on re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read by their wire encoding and kept as unknown fields rather
            // than dropped.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MsgTrace redact(MsgTrace value) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19958);
      if (proxy.isSupported) {
        return (MsgTrace) proxy.result;
      }
      Builder builder = value.newBuilder();
      // Neither field is marked as redacted, so only the unknown fields are removed and the
      // metrics and path are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
