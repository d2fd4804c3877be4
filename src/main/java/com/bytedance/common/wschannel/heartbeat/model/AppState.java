/*
 * Names the four app states the heartbeat code tells apart: foreground, background, light Doze and
 * Doze.
 */
package com.bytedance.common.wschannel.heartbeat.model;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 不同应用状态
 */
public enum AppState {
    /**
     * 前台
     */
    STATE_FOREGROUND,
    /**
     * 后台
     */
    STATE_BACKGROUND,
    /**
     * 轻度 Doze
     */
    STATE_LIGHT_DOZE,
    /**
     * Doze
     */
    STATE_DOZE;

    public static ChangeQuickRedirect changeQuickRedirect;
}
