/*
 * Marks the manager-score message type and carries no payload fields: getType returns TYPE, and
 * isManagerScoreMessage reports whether a non-null IM Message has that type, giving false for
 * null. The static check first returns PatchProxy.proxy's result when that result is marked
 * supported.
 */
package com.ss.android.homed.pm_im.bean.message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;

/**
 * 管家评分消息
 */

public class ManagerScoreMessage implements IMessage {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE = IMMessageType.MANAGER_SCORE.getMType();
    public static boolean isManagerScoreMessage(Message message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 44284);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (message != null) {
            return message.getMsgType() == TYPE;
        }
        return false;
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
