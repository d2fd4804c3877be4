package com.ss.android.homed.pi_push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.bytedance.news.common.service.manager.IService;

/**
 * プッシュ通知のハンドラ
 */
@Module(packageName = "com.ss.android.homed.pm_push", className = "com.ss.android.homed.pm_push.impl.PushModule")
public interface IPushService extends IService {

    /**
     * プッシュの設定
     */
    void config();

    /**
     * プッシュの初期化
     *
     * @param pPushConfig プッシュ通知の設定
     * @param pApplication アプリケーション
     */
    void init(final IPushConfig pPushConfig, Application pApplication);

    /**
     * プッシュの起動
     *
     * @param pApplication アプリケーション
     */
    void startPushForHook(Application pApplication);

    /**
     * プッシュのクリック追跡
     *
     * @param pActivity　アクティブページ
     */
    void trackClickPush(final Activity pActivity);

    /**
     * 通知の件数設定
     *
     * @param pContext　コンテキスト
     * @param pAppName　アプリ名
     */
    void initRedbadgeSetting(Context pContext, boolean pIsBadgeEnabled, String pAppName);

    /**
     * 通知のクリア
     *
     * @param pContext　コンテキスト
     */
    boolean removeCount(Context pContext);

    /**
     * 通知の件数設定
     *
     * @param pContext　コンテキスト
     * @param pCount
     */
    boolean applyCount(Context pContext, int pCount);

    /**
     * Undocumented; the returned boolean is the only result and its meaning is set by the
     * implementation.
     */
    boolean disableAutoSyncAccount();

    /**
     * @param pContext　コンテキスト
     */
    void notifyUserInfoChanged(Context pContext);

    /**
     * AppForeground
     *
     * @param pContext　コンテキスト
     */
    void notifyActivityOnResume(Context pContext);

    /**
     * AppBackground
     * 
     * @param pContext　コンテキスト
     */
    void notifyActivityOnPause(Context pContext);

    /**
     * OPPO通知の権限設定を請求する
     */
    boolean requestOppoNotificationPermission();
}
