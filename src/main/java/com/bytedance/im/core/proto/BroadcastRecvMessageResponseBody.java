/*
 * Holds an immutable Wire protobuf message with a repeated list of MessageBody entries (tag 1), a
 * has_more flag (tag 2) and a next_cursor value (tag 3), plus any unrecognized fields as raw
 * bytes. The nested Builder starts with an empty mutable list that decode appends to one element
 * at a time. Its build hands that list to the constructor, which stores an immutable copy, and
 * newBuilder copies it back into a mutable list. The adapter writes each list element under tag 1,
 * then the two scalars and the unknown bytes, and its redact also redacts every MessageBody.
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

public final class BroadcastRecvMessageResponseBody extends Message<BroadcastRecvMessageResponseBody, BroadcastRecvMessageResponseBody.Builder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<BroadcastRecvMessageResponseBody> ADAPTER = new ProtoAdapter_BroadcastRecvMessageResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied in this class; an unset has_more or next_cursor stays null.
   */
  public static final Boolean DEFAULT_HAS_MORE = Boolean.valueOf(false);

  public static final Long DEFAULT_NEXT_CURSOR = Long.valueOf(0L);

  /**
   * equals, hashCode and toString use this list without null checks and rely on the constructor's
   * copy; a message with no tag-1 records decodes to an empty list.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.core.proto.MessageBody#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MessageBody> messages;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_more;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_cursor;

  public BroadcastRecvMessageResponseBody(List<MessageBody> messages, Boolean has_more, Long next_cursor) {
    this(messages, has_more, next_cursor, ByteString.EMPTY);
  }

  public BroadcastRecvMessageResponseBody(List<MessageBody> messages, Boolean has_more, Long next_cursor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying into an immutable list keeps later changes to the caller's or Builder's list from
    // reaching this message.
    this.messages = Internal.immutableCopyOf("messages", messages);
    this.has_more = has_more;
    this.next_cursor = next_cursor;
  }

  public Builder newBuilder() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18805);
    if (proxyResult.isSupported) {
      return (Builder)proxyResult.result;
    }
    Builder builder = new Builder();
    // copyOf gives a fresh mutable list, so edits through the Builder leave this message's list
    // untouched.
    builder.messages = Internal.copyOf("messages", this.messages);
    builder.has_more = this.has_more;
    builder.next_cursor = this.next_cursor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public boolean equals(Object other) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { other }, this, changeQuickRedirect, false, 18803);
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue();
    if (other == this)
      return true;
    if (!(other instanceof BroadcastRecvMessageResponseBody))
      return false;
    BroadcastRecvMessageResponseBody o = (BroadcastRecvMessageResponseBody)other;
    // List equality compares elements in order, so the same messages in a different order make two
    // bodies unequal.
    return (unknownFields().equals(o.unknownFields()) && this.messages.equals(o.messages) && Internal.equals(this.has_more, o.has_more) && Internal.equals(this.next_cursor, o.next_cursor));
  }

  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18802);
    if (proxyResult.isSupported)
      return ((Integer)proxyResult.result).intValue();
    int result = this.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list's own hash already folds in every element in order; the rest follows the same
      // multiply-by-37 chain.
      result = result * 37 + this.messages.hashCode();
      result = result * 37 + ((this.has_more != null) ? this.has_more.hashCode() : 0);
      result = result * 37 + ((this.next_cursor != null) ? this.next_cursor.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18804);
    if (proxyResult.isSupported)
      return (String)proxyResult.result;
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text, just like a null scalar.
    if (!this.messages.isEmpty())
      builder.append(", messages=").append(this.messages);
    if (this.has_more != null)
      builder.append(", has_more=").append(this.has_more);
    if (this.next_cursor != null)
      builder.append(", next_cursor=").append(this.next_cursor);
    // With only has_more true set this prints BroadcastRecvMessageResponseBody{has_more=true};
    // with nothing set it prints BroadcastRecvMessageResponseBody{}.
    return builder.replace(0, 2, "BroadcastRecvMessageResponseBody{").append('}').toString();
  }

  private static final class ProtoAdapter_BroadcastRecvMessageResponseBody extends ProtoAdapter<BroadcastRecvMessageResponseBody> {
    public static ChangeQuickRedirect changeQuickRedirect;

    ProtoAdapter_BroadcastRecvMessageResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BroadcastRecvMessageResponseBody.class);
    }

    public int encodedSize(BroadcastRecvMessageResponseBody value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 18798);
      if (proxyResult.isSupported)
        return ((Integer)proxyResult.result).intValue();
      // Each list element counts as its own tag-1 entry, and an empty list adds 0, matching what
      // encode writes.
      return MessageBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.messages) + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.next_cursor) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, BroadcastRecvMessageResponseBody value) throws IOException {
      if (PatchProxy.proxy(new Object[] { writer, value }, this, changeQuickRedirect, false, 18800).isSupported)
        return;
      // Every element becomes a separate tag-1 record in list order, which decode appends back in
      // the same order.
      MessageBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.messages);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.next_cursor);
      writer.writeBytes(value.unknownFields());
    }

    public BroadcastRecvMessageResponseBody decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 18799);
      if (proxyResult.isSupported)
        return (BroadcastRecvMessageResponseBody)proxyResult.result;
      BroadcastRecvMessageResponseBody.Builder builder = new BroadcastRecvMessageResponseBody.Builder();
      long token = reader.beginMessage();
      while (true) {
        int tag = reader.nextTag();
        if (tag == -1)
          break;
        switch (tag) {
          case 1:
            // Appends rather than replaces, so each tag-1 record adds one element; this relies on
            // the Builder constructor having created a mutable list.
            builder.messages.add(MessageBody.ADAPTER.decode(reader));
            continue;
          case 2:
            builder.has_more(ProtoAdapter.BOOL.decode(reader));
            continue;
          case 3:
            builder.next_cursor(ProtoAdapter.INT64.decode(reader));
            continue;
        }
        // Tags other than 1 to 3 are kept as unknown fields with their wire encoding.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    public BroadcastRecvMessageResponseBody redact(BroadcastRecvMessageResponseBody value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 18801);
      if (proxyResult.isSupported)
        return (BroadcastRecvMessageResponseBody)proxyResult.result;
      Builder builder = value.newBuilder();
      // Each MessageBody in the Builder's copied list is redacted through its own adapter; the
      // message passed in is left unchanged.
      Internal.redactElements(builder.messages, MessageBody.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<BroadcastRecvMessageResponseBody, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<MessageBody> messages;

    public Boolean has_more;

    public Long next_cursor;

    /**
     * Starting with a mutable list lets decode add elements without first calling messages(...).
     */
    public Builder() {
      this.messages = Internal.newMutableList();
    }

    public Builder messages(List<MessageBody> messages) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { messages }, this, changeQuickRedirect, false, 18797);
      if (proxyResult.isSupported)
        return (Builder)proxyResult.result;
      // Rejects a list containing a null element before it is stored.
      Internal.checkElementsNotNull(messages);
      // Stores the caller's list as is, so changes made to it before build are included; build
      // then copies it.
      this.messages = messages;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    public Builder next_cursor(Long next_cursor) {
      this.next_cursor = next_cursor;
      return this;
    }

    public BroadcastRecvMessageResponseBody build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18796);
      if (proxyResult.isSupported)
        return (BroadcastRecvMessageResponseBody)proxyResult.result;
      // The constructor's immutable copy decouples the built message from this Builder's list.
      return new BroadcastRecvMessageResponseBody(this.messages, this.has_more, this.next_cursor, super.buildUnknownFields());
    }
  }
}
