/*
 * Holds an immutable Wire protobuf message with seven optional fields, tags 1 to 7: a conversation
 * id, type and short id, plus a cursor, limit, reverse flag and pull type. Any unrecognized fields
 * are kept alongside them as raw bytes. Instances come from the nested Builder, whose build passes
 * its values and buffered unknown fields to the full constructor, and newBuilder copies them back
 * for editing. The nested adapter converts between object and wire form: encode writes non-null
 * fields in tag order and then the unknown bytes, and decode fills a Builder tag by tag.
 * newBuilder, equals, hashCode, toString, build and each adapter method first call
 * PatchProxy.proxy; when its result reports isSupported, they return that result instead of
 * running their own body.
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

public final class BroadcastRecvMessageRequestBody extends Message<BroadcastRecvMessageRequestBody, BroadcastRecvMessageRequestBody.Builder> {
  /**
   * Passed to PatchProxy.proxy by each intercepted method of this class; the nested adapter and
   * Builder each declare their own.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * One shared adapter, handed to every instance through the constructor and used for encoding,
   * decoding and redaction.
   */
  public static final ProtoAdapter<BroadcastRecvMessageRequestBody> ADAPTER = new ProtoAdapter_BroadcastRecvMessageRequestBody();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = Integer.valueOf(0);

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = Long.valueOf(0L);

  /**
   * DEFAULT_CURSOR and DEFAULT_LIMIT alias the same boxed zero as DEFAULT_CONVERSATION_SHORT_ID,
   * and DEFAULT_PULL_TYPE aliases DEFAULT_CONVERSATION_TYPE; nothing in this class substitutes
   * these defaults for null fields, so an unset field stays null.
   */
  public static final Long DEFAULT_CURSOR = DEFAULT_CONVERSATION_SHORT_ID;

  public static final Long DEFAULT_LIMIT = DEFAULT_CURSOR;

  public static final Boolean DEFAULT_REVERSE = Boolean.valueOf(false);

  public static final Integer DEFAULT_PULL_TYPE = DEFAULT_CONVERSATION_TYPE;

  /**
   * Each tag number must match the one used in encodedSize, encode and the decode switch; changing
   * it in one place alone breaks round-tripping.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cursor;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long limit;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean reverse;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pull_type;

  /**
   * Delegates with ByteString.EMPTY as the unknown fields.
   */
  public BroadcastRecvMessageRequestBody(String conversation_id, Integer conversation_type, Long conversation_short_id, Long cursor, Long limit, Boolean reverse, Integer pull_type) {
    this(conversation_id, conversation_type, conversation_short_id, cursor, limit, reverse, pull_type, ByteString.EMPTY);
  }

  /**
   * Any argument may be null, meaning the field is absent and is skipped on encode; unknownFields
   * goes to the Message base, where unknownFields() reads it back.
   */
  public BroadcastRecvMessageRequestBody(String conversation_id, Integer conversation_type, Long conversation_short_id, Long cursor, Long limit, Boolean reverse, Integer pull_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_type = conversation_type;
    this.conversation_short_id = conversation_short_id;
    this.cursor = cursor;
    this.limit = limit;
    this.reverse = reverse;
    this.pull_type = pull_type;
  }

  public Builder newBuilder() {
    // When the proxy reports isSupported, its result is cast and returned and none of the copying
    // below runs; the other intercepted methods open with the same pattern.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18792);
    if (proxyResult.isSupported) {
      return (Builder)proxyResult.result;
    }
    Builder builder = new Builder();
    builder.conversation_id = this.conversation_id;
    builder.conversation_type = this.conversation_type;
    builder.conversation_short_id = this.conversation_short_id;
    builder.cursor = this.cursor;
    builder.limit = this.limit;
    builder.reverse = this.reverse;
    builder.pull_type = this.pull_type;
    // Carrying the unknown fields over means a message rebuilt from this Builder still re-encodes
    // tags this class does not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public boolean equals(Object other) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { other }, this, changeQuickRedirect, false, 18794);
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue();
    if (other == this)
      return true;
    if (!(other instanceof BroadcastRecvMessageRequestBody))
      return false;
    BroadcastRecvMessageRequestBody o = (BroadcastRecvMessageRequestBody)other;
    // Unknown fields are compared too, so two messages with equal known fields but different extra
    // bytes are unequal; Internal.equals treats two nulls as equal.
    return (unknownFields().equals(o.unknownFields()) && Internal.equals(this.conversation_id, o.conversation_id) && Internal.equals(this.conversation_type, o.conversation_type) && Internal.equals(this.conversation_short_id, o.conversation_short_id) && Internal.equals(this.cursor, o.cursor) && Internal.equals(this.limit, o.limit) && Internal.equals(this.reverse, o.reverse) && Internal.equals(this.pull_type, o.pull_type));
  }

  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18793);
    if (proxyResult.isSupported)
      return ((Integer)proxyResult.result).intValue();
    int result = this.hashCode;
    // The cached value lives in the Message base field; 0 means not yet computed, so a message
    // whose hash really is 0 recomputes it on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, null counting as 0; with
      // unknown-field hash u and id hash c, the value after this line is 37·u + c, and int
      // arithmetic wraps on overflow.
      result = result * 37 + ((this.conversation_id != null) ? this.conversation_id.hashCode() : 0);
      result = result * 37 + ((this.conversation_type != null) ? this.conversation_type.hashCode() : 0);
      result = result * 37 + ((this.conversation_short_id != null) ? this.conversation_short_id.hashCode() : 0);
      result = result * 37 + ((this.cursor != null) ? this.cursor.hashCode() : 0);
      result = result * 37 + ((this.limit != null) ? this.limit.hashCode() : 0);
      result = result * 37 + ((this.reverse != null) ? this.reverse.hashCode() : 0);
      result = result * 37 + ((this.pull_type != null) ? this.pull_type.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18795);
    if (proxyResult.isSupported)
      return (String)proxyResult.result;
    StringBuilder builder = new StringBuilder();
    if (this.conversation_id != null)
      builder.append(", conversation_id=").append(this.conversation_id);
    if (this.conversation_type != null)
      builder.append(", conversation_type=").append(this.conversation_type);
    if (this.conversation_short_id != null)
      builder.append(", conversation_short_id=").append(this.conversation_short_id);
    if (this.cursor != null)
      builder.append(", cursor=").append(this.cursor);
    if (this.limit != null)
      builder.append(", limit=").append(this.limit);
    if (this.reverse != null)
      builder.append(", reverse=").append(this.reverse);
    if (this.pull_type != null)
      builder.append(", pull_type=").append(this.pull_type);
    // Every appended part starts with ", ", so replacing the first two characters swaps that
    // separator for the prefix: with only cursor 5 set the text is
    // BroadcastRecvMessageRequestBody{cursor=5}. With nothing set the builder is empty, replace
    // clamps its end to the length, and the result is BroadcastRecvMessageRequestBody{}.
    return builder.replace(0, 2, "BroadcastRecvMessageRequestBody{").append('}').toString();
  }

  private static final class ProtoAdapter_BroadcastRecvMessageRequestBody extends ProtoAdapter<BroadcastRecvMessageRequestBody> {
    public static ChangeQuickRedirect changeQuickRedirect;

    ProtoAdapter_BroadcastRecvMessageRequestBody() {
      // LENGTH_DELIMITED because an embedded protobuf message is written as a length-prefixed
      // block.
      super(FieldEncoding.LENGTH_DELIMITED, BroadcastRecvMessageRequestBody.class);
    }

    public int encodedSize(BroadcastRecvMessageRequestBody value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 18789);
      if (proxyResult.isSupported)
        return ((Integer)proxyResult.result).intValue();
      // Must add up exactly what encode writes, field for field: a null field adds 0, and the
      // unknown fields count by their raw byte size because encode copies them verbatim.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.conversation_short_id) + ProtoAdapter.INT64.encodedSizeWithTag(4, value.cursor) + ProtoAdapter.INT64.encodedSizeWithTag(5, value.limit) + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.reverse) + ProtoAdapter.INT32.encodedSizeWithTag(7, value.pull_type) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, BroadcastRecvMessageRequestBody value) throws IOException {
      if (PatchProxy.proxy(new Object[] { writer, value }, this, changeQuickRedirect, false, 18788).isSupported)
        return;
      // Fields are written in ascending tag order with null ones omitted; a non-null field equal
      // to its default is still written.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.conversation_short_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.limit);
      ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.reverse);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.pull_type);
      // Unknown fields go last as the raw bytes captured by decode, so tags this class does not
      // know survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    public BroadcastRecvMessageRequestBody decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 18790);
      if (proxyResult.isSupported)
        return (BroadcastRecvMessageRequestBody)proxyResult.result;
      BroadcastRecvMessageRequestBody.Builder builder = new BroadcastRecvMessageRequestBody.Builder();
      // beginMessage and endMessage bracket this message's bytes, and the token pairs the two
      // calls, so every exit from the loop must reach endMessage.
      long token = reader.beginMessage();
      while (true) {
        int tag = reader.nextTag();
        // nextTag returns -1 once this message's bytes are used up.
        if (tag == -1)
          break;
        switch (tag) {
          case 1:
            // A tag seen twice overwrites the earlier value, because each setter simply assigns.
            builder.conversation_id(ProtoAdapter.STRING.decode(reader));
            continue;
          case 2:
            builder.conversation_type(ProtoAdapter.INT32.decode(reader));
            continue;
          case 3:
            builder.conversation_short_id(ProtoAdapter.INT64.decode(reader));
            continue;
          case 4:
            builder.cursor(ProtoAdapter.INT64.decode(reader));
            continue;
          case 5:
            builder.limit(ProtoAdapter.INT64.decode(reader));
            continue;
          case 6:
            builder.reverse(ProtoAdapter.BOOL.decode(reader));
            continue;
          case 7:
            builder.pull_type(ProtoAdapter.INT32.decode(reader));
            continue;
        }
        // Reached only for tags outside 1 to 7: the value is read with the raw adapter for its
        // wire encoding and kept as an unknown field rather than dropped.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      // build also turns the collected unknown fields into bytes for the new message.
      return builder.build();
    }

    /**
     * No field here is marked redacted, so all seven known fields are kept and only the unknown
     * fields are dropped.
     */
    public BroadcastRecvMessageRequestBody redact(BroadcastRecvMessageRequestBody value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 18791);
      if (proxyResult.isSupported)
        return (BroadcastRecvMessageRequestBody)proxyResult.result;
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Setters assign without any checks and return the same Builder so calls can be chained; a field
   * never set reaches the message as null.
   */
  public static final class Builder extends Message.Builder<BroadcastRecvMessageRequestBody, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String conversation_id;

    public Integer conversation_type;

    public Long conversation_short_id;

    public Long cursor;

    public Long limit;

    public Boolean reverse;

    public Integer pull_type;

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder limit(Long limit) {
      this.limit = limit;
      return this;
    }

    public Builder reverse(Boolean reverse) {
      this.reverse = reverse;
      return this;
    }

    public Builder pull_type(Integer pull_type) {
      this.pull_type = pull_type;
      return this;
    }

    public BroadcastRecvMessageRequestBody build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18787);
      if (proxyResult.isSupported)
        return (BroadcastRecvMessageRequestBody)proxyResult.result;
      // Passes the current values and the buffered unknown fields to the full constructor, so null
      // fields stay null in the built message.
      return new BroadcastRecvMessageRequestBody(this.conversation_id, this.conversation_type, this.conversation_short_id, this.cursor, this.limit, this.reverse, this.pull_type, super.buildUnknownFields());
    }
  }
}
