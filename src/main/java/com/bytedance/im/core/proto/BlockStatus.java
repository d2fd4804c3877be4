/*
 * Defines the two wire values of a block flag, 0 for not blocked and 1 for blocked, and gives Wire
 * a proto adapter that turns encoded integers back into constants. Encoding reads getValue, while
 * decoding goes through the adapter's fromValue, which can be answered by a PatchProxy redirect
 * before it falls back to the static lookup.
 */
package com.bytedance.im.core.proto;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockStatus implements WireEnum {

    /**
     * 不屏蔽
     */
    UNBLOCK(0),

    /**
     * 屏蔽
     */
    BLOCK(1);

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ProtoAdapter<BlockStatus> ADAPTER = new ProtoAdapter_BlockStatus();

    private final int value;

    BlockStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static BlockStatus fromValue(int value) {
        // Any integer other than 0 or 1 yields null, so callers must handle a value they do not
        // recognize, for example 2 decodes to null.
        if (value == 0) {
            return UNBLOCK;
        }
        if (value == 1) {
            return BLOCK;
        }
        return null;
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_BlockStatus extends EnumAdapter<BlockStatus> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProtoAdapter_BlockStatus() {
            super(BlockStatus.class);
        }

        @Override
        public BlockStatus fromValue(int value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 18772);
            // A supported redirect supplies the constant and skips the static lookup below.
            if (proxyResult.isSupported) {
                return (BlockStatus) proxyResult.result;
            }
            return BlockStatus.fromValue(value);
        }
    }
}
