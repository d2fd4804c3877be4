/*
 * Lists the five state types used by the smart heartbeat code; each constant's ordinal follows its
 * declared order.
 */
package com.bytedance.common.wschannel.heartbeat.smart.state;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public enum StateType {
    /**
     * 活跃状态
     */
    ACTIVE,
    /**
     * 二次活跃状态
     */
    SECONDARY_ACTIVE,
    PLUMB,
    /**
     * 稳定状态
     */
    STABLE,
    /**
     * 静默状态
     */
    IDLE;

    public static ChangeQuickRedirect changeQuickRedirect;
}
