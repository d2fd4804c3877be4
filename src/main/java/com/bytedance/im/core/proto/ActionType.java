/*
 * Maps integer action codes to enum constants and back, and exposes a Wire adapter whose decoding
 * offers each call to a patch hook before falling back to the static lookup.
 */
package com.bytedance.im.core.proto;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ActionType implements WireEnum {
    UNKNOWN_ACTION(0),
    FAVORITE(1),
    PIN(2),
    UNREAD(3);

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<ActionType> ADAPTER = new ProtoAdapter_ActionType();
    private final int value;

    ActionType(int value) {
        this.value = value;
    }

    /**
     * Any code outside 0 to 3, such as 4 or -1, yields null rather than an exception, so callers
     * must check the result.
     */
    public static ActionType fromValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN_ACTION;
            case 1:
                return FAVORITE;
            case 2:
                return PIN;
            case 3:
                return UNREAD;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        // This is the number written on the wire, kept in its own field rather than taken from the
        // ordinal; for example, PIN encodes as 2.
        return value;
    }

    private static final class ProtoAdapter_ActionType extends EnumAdapter<ActionType> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProtoAdapter_ActionType() {
            super(ActionType.class);
        }

        @Override
        public ActionType fromValue(int value) {
            PatchProxyResult proxy =
                    PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 18658);
            // When the patch hook reports that it handles this call, its result replaces the
            // normal lookup; otherwise decoding falls through to the switch in the enum.
            if (proxy.isSupported) {
                return (ActionType) proxy.result;
            }
            return ActionType.fromValue(value);
        }
    }
}
