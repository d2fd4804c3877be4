/*
 * Lists the message statuses and the integer each one has on the wire. It also provides the lookup
 * from an integer back to its constant, which the Wire enum adapter uses when decoding; when
 * encoding, the adapter writes the number that getValue returns.
 */
package com.bytedance.im.core.proto;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MessageStatus implements WireEnum {
  AVAILABLE(0),

  NOT_EXIST(1),

  INVISIBLE(2),

  RECALLED(3),

  DELETED(4);

  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<MessageStatus> ADAPTER = new ProtoAdapter_MessageStatus();

  private final int value;

  MessageStatus(int value) {
    this.value = value;
  }

  /**
   * Any number outside 0 to 4 gives null; the enum adapter then throws
   * EnumConstantNotFoundException, which the decoder in MessageInfo catches and keeps as an
   * unknown field.
   */
  public static MessageStatus fromValue(int value) {
    switch(value) {
      case 0:
        return AVAILABLE;
      case 1:
        return NOT_EXIST;
      case 2:
        return INVISIBLE;
      case 3:
        return RECALLED;
      case 4:
        return DELETED;
      default:
        return null;
    }
  }

  public int getValue() {
    return this.value;
  }

  private static final class ProtoAdapter_MessageStatus extends EnumAdapter<MessageStatus> {
    public static ChangeQuickRedirect changeQuickRedirect;

    ProtoAdapter_MessageStatus() {
      super(MessageStatus.class);
    }

    public MessageStatus fromValue(int value) {
      // Applies the same patch check as the other methods and otherwise defers to the static
      // lookup, so both paths map numbers the same way.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 19842);
      return proxyResult.isSupported?(MessageStatus)proxyResult.result:MessageStatus.fromValue(value);
    }
  }
}
