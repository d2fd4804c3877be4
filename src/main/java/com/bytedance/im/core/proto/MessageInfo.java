/*
 * Holds a Wire protocol-buffer message with two optional fields, a status under tag 1 and a body
 * under tag 2, plus any unknown fields kept as raw bytes. The nested adapter writes status, then
 * body, then the unknown bytes. When reading, it loops over tags and fills a Builder, whose
 * build() creates the immutable instance. newBuilder() copies an instance back into a Builder, and
 * redact relies on that copy. Nearly every method first calls PatchProxy.proxy with its own
 * number; when the result reports isSupported it returns that result, and only otherwise runs its
 * own body.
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

public final class MessageInfo extends Message<MessageInfo, MessageInfo.Builder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<MessageInfo> ADAPTER = new ProtoAdapter_MessageInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor the builder apply this default, so a status that was never set
   * stays null.
   */
  public static final MessageStatus DEFAULT_STATUS = MessageStatus.AVAILABLE;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.core.proto.MessageStatus#ADAPTER"
  )
  public final MessageStatus status;

  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.core.proto.MessageBody#ADAPTER"
  )
  public final MessageBody body;

  /**
   * Creates the message with no unknown fields.
   */
  public MessageInfo(MessageStatus status, MessageBody body) {
    this(status, body, ByteString.EMPTY);
  }

  public MessageInfo(MessageStatus status, MessageBody body, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.body = body;
  }

  public MessageInfo.Builder newBuilder() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19838);
    if (proxyResult.isSupported) {
      return (MessageInfo.Builder)proxyResult.result;
    } else {
      MessageInfo.Builder builder = new MessageInfo.Builder();
      builder.status = this.status;
      builder.body = this.body;
      // Copies the unknown fields over too, so re-encoding the copy still writes tags this class
      // does not know.
      builder.addUnknownFields(this.unknownFields());
      return builder;
    }
  }

  public boolean equals(Object other) {
    boolean equal = false;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19840);
    if (proxyResult.isSupported) {
      return (Boolean)proxyResult.result;
    } else if (other == this) {
      return true;
    } else if (!(other instanceof MessageInfo)) {
      return false;
    } else {
      MessageInfo that = (MessageInfo)other;
      boolean fieldsMatch;
      compare: {
        // Equal only when the unknown fields, status and body all match; Internal.equals allows
        // null on either side.
        if(!this.unknownFields().equals(that.unknownFields()) || !Internal.equals(this.status, that.status) || !Internal.equals(this.body, that.body)) {
          fieldsMatch = false;
          break compare;
        }

        fieldsMatch = true;
      }

      if(fieldsMatch) {
        equal = true;
      }

      return equal;
    }
  }

  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19839);
    if (proxyResult.isSupported) {
      return (Integer)proxyResult.result;
    } else {
      // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
      // hash that really comes out 0 is recomputed on every call. Example: unknown-field hash u,
      // status hash s and a null body give (u*37+s)*37+0.
      int result = this.hashCode;
      if (result == 0) {
        result = this.unknownFields().hashCode();
        result = result * 37 + (this.status != null?this.status.hashCode():0);
        result = result * 37 + (this.body != null?this.body.hashCode():0);
        this.hashCode = result;
      }

      return result;
    }
  }

  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19841);
    if (proxyResult.isSupported) {
      return (String)proxyResult.result;
    } else {
      StringBuilder builder = new StringBuilder();
      if(this.status != null) {
        builder.append(", status=").append(this.status);
      }

      if(this.body != null) {
        builder.append(", body=").append(this.body);
      }

      // Each part begins with ", ", so replacing the first two characters with the class name
      // fixes the start. With only a status set the result is MessageInfo{status=AVAILABLE}. With
      // both fields null the builder is empty and the result is MessageInfo{}.
      return builder.replace(0, 2, "MessageInfo{").append('}').toString();
    }
  }

  private static final class ProtoAdapter_MessageInfo extends ProtoAdapter<MessageInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_MessageInfo() {
      // Length-delimited because a nested message is written as its byte length followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, MessageInfo.class);
    }

    public int encodedSize(MessageInfo value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19837);
      if (proxyResult.isSupported) {
        return (Integer)proxyResult.result;
      } else {
        // Must equal what encode writes; encodedSizeWithTag counts 0 for a null field, so unset
        // fields add nothing.
        return MessageStatus.ADAPTER.encodedSizeWithTag(1, value.status)
                + MessageBody.ADAPTER.encodedSizeWithTag(2, value.body)
                + value.unknownFields().size();
      }
    }

    public void encode(ProtoWriter writer, MessageInfo value) throws IOException {
      if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19835).isSupported) {
        return;
      }
      // Writes tag 1, then tag 2, then the raw unknown bytes; encodeWithTag writes nothing for a
      // null field.
      MessageStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      MessageBody.ADAPTER.encodeWithTag(writer, 2, value.body);
      writer.writeBytes(value.unknownFields());
    }

    public MessageInfo decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19836);
      if (proxyResult.isSupported) {
        return (MessageInfo)proxyResult.result;
      } else {
        MessageInfo.Builder builder = new MessageInfo.Builder();
        // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 once
        // they are used up.
        long token = reader.beginMessage();

        while(true) {
          int tag = reader.nextTag();
          if(tag == -1) {
            reader.endMessage(token);
            return builder.build();
          }

          switch(tag) {
            case 1:
              try {
                builder.status(MessageStatus.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // A status number with no matching constant is kept as an unknown varint under tag
                // 1 instead of failing the decode, so re-encoding writes it back.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            case 2:
              builder.body(MessageBody.ADAPTER.decode(reader));
              break;
            default:
              // Any other tag is read with the raw adapter for its wire type and kept as an
              // unknown field, which encode later writes back unchanged.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
    }

    public MessageInfo redact(MessageInfo value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19834);
      if (proxyResult.isSupported) {
        return (MessageInfo)proxyResult.result;
      } else {
        // Works on a copy: status stays as it is, body is redacted by its own adapter, and all
        // unknown fields are dropped.
        MessageInfo.Builder builder = value.newBuilder();
        if(builder.body != null) {
          builder.body = MessageBody.ADAPTER.redact(builder.body);
        }

        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * A mutable holder with public fields; the setters return this for chaining and check nothing,
   * so either field may be null when build() runs.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<MessageInfo, MessageInfo.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessageStatus status;

    public MessageBody body;

    public MessageInfo.Builder status(MessageStatus status) {
      this.status = status;
      return this;
    }

    public MessageInfo.Builder body(MessageBody body) {
      this.body = body;
      return this;
    }

    public MessageInfo build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19833);
      if (proxyResult.isSupported) {
        return (MessageInfo)proxyResult.result;
      } else {
        // buildUnknownFields collects whatever was added through addUnknownField or
        // addUnknownFields.
        return new MessageInfo(this.status, this.body, super.buildUnknownFields());
      }
    }
  }
}
