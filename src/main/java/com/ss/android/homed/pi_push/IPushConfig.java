package com.ss.android.homed.pi_push;

import android.app.Application;

/**
 * プッシュ通知の設定インタフェース
 */
public interface IPushConfig {

    /**
     * プッシュ通知が有効かどうか
     */
    boolean isPushEnabled();

    /**
     * OPPOプッシュを使うかどうか
     */
    boolean isOppoSupported();

    /**
     * 自動同期が有効かどうか
     */
    boolean isAutoSyncEnabled();

    /**
     * 件数表示が有効かどうか
     */
    boolean isBadgeEnabled();

    /**
     * @return Appチャンネル
     */
    String getChannelId();

    /**
     * @return Application
     */
    Application getApplication();

    /**
     * デバッグするかどうか
     */
    boolean isDebug();
}
