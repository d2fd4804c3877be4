/*
 * Carries a block-list update request with two flags, a list of 64-bit ids, a conversation type,
 * and a numeric and a string conversation id, and converts it to and from protobuf bytes with
 * Wire. Callers fill a Builder (or use a constructor) and call build(), which gives an immutable
 * message that ADAPTER serializes. ADAPTER's decode reads the tags back into a fresh Builder and
 * builds it. Tags 1 to 6 must agree across encodedSize, encode and decode, and any new field must
 * also go into the constructor, newBuilder, equals, hashCode and toString. The overridden methods
 * and the blocklist setter first ask PatchProxy whether a replacement result is supported and
 * return it without running their own body if so.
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

public final class SetBlocklistRequestBody extends Message<SetBlocklistRequestBody, SetBlocklistRequestBody.Builder> {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class; the Builder and the adapter
   * each have their own.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<SetBlocklistRequestBody> ADAPTER = new ProtoAdapter_SetBlocklistRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied by the constructor, build() or decode(), so a field
   * that was never set or not present on the wire stays null and readers must fall back to these
   * values themselves.
   */
  public static final Boolean DEFAULT_SET_BLOCK_LIST = false;

  public static final Boolean DEFAULT_BLOCK_TYPE = false;

  public static final ConversationType DEFAULT_CONV_TYPE = ConversationType.ONE_TO_ONE_CHAT;

  public static final Long DEFAULT_CONV_SHORT_ID = 0L;

  /**
   * true:设置为黑名单，false:取消黑名单
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean set_block_list;

  /**
   * equals, hashCode and toString use this list without a null check, so it must always be a list,
   * empty when there are no ids; an empty list writes nothing for tag 2.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> blocklist;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean block_type;

  /**
   * 会话类型，群/单聊
   */
  @WireField(
      tag = 4,
      adapter = "com.bytedance.im.core.proto.ConversationType#ADAPTER"
  )
  public final ConversationType conv_type;

  /**
   * 加黑/取消黑名单会话的 short_id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conv_short_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conv_id;

  /**
   * Builds a message with no preserved unknown fields.
   */
  public SetBlocklistRequestBody(Boolean set_block_list, List<Long> blocklist, Boolean block_type,
      ConversationType conv_type, Long conv_short_id, String conv_id) {
    this(set_block_list, blocklist, block_type, conv_type, conv_short_id, conv_id, ByteString.EMPTY);
  }

  public SetBlocklistRequestBody(Boolean set_block_list, List<Long> blocklist, Boolean block_type,
      ConversationType conv_type, Long conv_short_id, String conv_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.set_block_list = set_block_list;
    // The list is held as an unmodifiable copy, while the scalar fields are stored as given, null
    // included.
    this.blocklist = Internal.immutableCopyOf("blocklist", blocklist);
    this.block_type = block_type;
    this.conv_type = conv_type;
    this.conv_short_id = conv_short_id;
    this.conv_id = conv_id;
  }

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20284);
    if (proxyResult.isSupported) {
      return (Builder)proxyResult.result;
    }
    // The builder gets a modifiable copy of the list, so edits to the builder leave this message
    // unchanged, and the unknown fields are carried over so they survive a rebuild.
    Builder builder = new Builder();
    builder.set_block_list = set_block_list;
    builder.blocklist = Internal.copyOf("blocklist", blocklist);
    builder.block_type = block_type;
    builder.conv_type = conv_type;
    builder.conv_short_id = conv_short_id;
    builder.conv_id = conv_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 20282);
    if (proxyResult.isSupported) {
      return (Boolean)proxyResult.result;
    }
    if (other == this) {
      return true;
    }
    if (!(other instanceof SetBlocklistRequestBody)) {
      return false;
    }
    SetBlocklistRequestBody o = (SetBlocklistRequestBody) other;
    // Unknown fields take part in the comparison, so messages with equal declared fields but
    // different preserved unknown bytes are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(set_block_list, o.set_block_list)
        && blocklist.equals(o.blocklist)
        && Internal.equals(block_type, o.block_type)
        && Internal.equals(conv_type, o.conv_type)
        && Internal.equals(conv_short_id, o.conv_short_id)
        && Internal.equals(conv_id, o.conv_id);
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20281);
    if (proxyResult.isSupported) {
      return (Integer)proxyResult.result;
    }
    // The hash is cached in the hashCode field inherited from Message, with 0 meaning not computed
    // yet, so a hash that really comes out as 0 is recomputed on each call. Each step folds one
    // field in as result * 37 + fieldHash, e.g. a running 5 and a field hash of 2 give 187, and a
    // null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (set_block_list != null ? set_block_list.hashCode() : 0);
      result = result * 37 + blocklist.hashCode();
      result = result * 37 + (block_type != null ? block_type.hashCode() : 0);
      result = result * 37 + (conv_type != null ? conv_type.hashCode() : 0);
      result = result * 37 + (conv_short_id != null ? conv_short_id.hashCode() : 0);
      result = result * 37 + (conv_id != null ? conv_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20283);
    if (proxyResult.isSupported) {
      return (String)proxyResult.result;
    }
    // Each present field is appended with a leading ", ", and replace swaps the first two
    // characters for the class name and brace, giving e.g.
    // SetBlocklistRequestBody{set_block_list=true, conv_id=a}. With nothing set the builder is
    // empty, replace clamps its end to the length, and the result is SetBlocklistRequestBody{}.
    StringBuilder builder = new StringBuilder();
    if (set_block_list != null) builder.append(", set_block_list=").append(set_block_list);
    if (!blocklist.isEmpty()) builder.append(", blocklist=").append(blocklist);
    if (block_type != null) builder.append(", block_type=").append(block_type);
    if (conv_type != null) builder.append(", conv_type=").append(conv_type);
    if (conv_short_id != null) builder.append(", conv_short_id=").append(conv_short_id);
    if (conv_id != null) builder.append(", conv_id=").append(conv_id);
    return builder.replace(0, 2, "SetBlocklistRequestBody{").append('}').toString();
  }

  /**
   * Mutable holder used both by callers and by decode; its fields are public, and only the
   * blocklist setter checks its input. Each setter returns this so calls can be chained before
   * build().
   */
  public static final class Builder extends Message.Builder<SetBlocklistRequestBody, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Boolean set_block_list;

    public List<Long> blocklist;

    public Boolean block_type;

    public ConversationType conv_type;

    public Long conv_short_id;

    public String conv_id;

    public Builder() {
      // Starts with an empty modifiable list so decode can append tag 2 values without a null
      // check.
      blocklist = Internal.newMutableList();
    }

    /**
     * true:设置为黑名单，false:取消黑名单
     */
    public Builder set_block_list(Boolean set_block_list) {
      this.set_block_list = set_block_list;
      return this;
    }

    public Builder blocklist(List<Long> blocklist) {
      PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{blocklist}, this, changeQuickRedirect, false, 20276);
      if (proxyResult.isSupported) {
        return (Builder)proxyResult.result;
      }
      // Rejects a list holding null elements, then keeps the caller's list object itself, so
      // changing that list before build() changes what gets built.
      Internal.checkElementsNotNull(blocklist);
      this.blocklist = blocklist;
      return this;
    }

    public Builder block_type(Boolean block_type) {
      this.block_type = block_type;
      return this;
    }

    /**
     * 会话类型，群/单聊
     */
    public Builder conv_type(ConversationType conv_type) {
      this.conv_type = conv_type;
      return this;
    }

    /**
     * 加黑/取消黑名单会话的 short_id
     */
    public Builder conv_short_id(Long conv_short_id) {
      this.conv_short_id = conv_short_id;
      return this;
    }

    public Builder conv_id(String conv_id) {
      this.conv_id = conv_id;
      return this;
    }

    @Override
    public SetBlocklistRequestBody build() {
      PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20275);
      if (proxyResult.isSupported) {
        return (SetBlocklistRequestBody)proxyResult.result;
      }
      // Unknown fields gathered by addUnknownField during decode, or carried over by newBuilder,
      // go into the message here so encode can write them back.
      return new SetBlocklistRequestBody(set_block_list, blocklist, block_type, conv_type, conv_short_id, conv_id, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED tells Wire this message is written with a length prefix when it is nested in
   * another message.
   */
  private static final class ProtoAdapter_SetBlocklistRequestBody extends ProtoAdapter<SetBlocklistRequestBody> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_SetBlocklistRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SetBlocklistRequestBody.class);
    }

    @Override
    public int encodedSize(SetBlocklistRequestBody value) {
      PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20277);
      if (proxyResult.isSupported) {
        return (Integer)proxyResult.result;
      }
      // Must add up exactly what encode writes: each field's tagged size, where a null field or an
      // empty list counts nothing, plus the raw unknown bytes. Otherwise a length prefix computed
      // from it would be wrong.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.set_block_list)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.blocklist)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.block_type)
          + ConversationType.ADAPTER.encodedSizeWithTag(4, value.conv_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.conv_short_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.conv_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetBlocklistRequestBody value) throws IOException {
      if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 20278).isSupported) {
        return;
      }
      // Fields are written in tag order, and encodeWithTag skips a null value, so only set fields
      // reach the wire.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.set_block_list);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.blocklist);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.block_type);
      ConversationType.ADAPTER.encodeWithTag(writer, 4, value.conv_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.conv_short_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.conv_id);
      // Unknown fields kept from decoding are appended unchanged, so a message read with extra
      // tags can be sent on without losing them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetBlocklistRequestBody decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20279);
      if (proxyResult.isSupported) {
        return (SetBlocklistRequestBody)proxyResult.result;
      }
      // nextTag returns -1 once this message's bytes are used up, and endMessage closes the scope
      // that beginMessage opened with the token. Fields may come in any order, and a repeated
      // scalar tag overwrites the earlier value.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.set_block_list(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 2: {
            // Each occurrence of tag 2 appends one id, which keeps the wire order; it writes
            // straight to the builder list and bypasses the blocklist setter.
            builder.blocklist.add(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 3: {
            builder.block_type(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 4: {
            try {
              builder.conv_type(ConversationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that ConversationType cannot map is stored as a VARINT unknown
              // field instead of failing the decode, so conv_type keeps its earlier value (null if
              // never set) and encode writes the number back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            builder.conv_short_id(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 6: {
            builder.conv_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Any other tag is read raw by its wire type and stored as an unknown field, so
            // unrecognized data survives a decode and encode round trip.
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
    public SetBlocklistRequestBody redact(SetBlocklistRequestBody value) {
      PatchProxyResult proxyResult = com.bytedance.hotfix.PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20280);
      if (proxyResult.isSupported) {
        return (SetBlocklistRequestBody)proxyResult.result;
      }
      // Only the unknown fields are dropped; no declared field is marked for redaction, so all six
      // keep their values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
