/*
 * Public contract of the notification module; the @Module annotation names
 * NotificationServiceModule in pm_notification as its implementing class. Besides init, refresh
 * and release, it takes a UrlWhitelist event, a notification payload and the current Activity,
 * plus an INotificationRouter whose contract covers URI parsing, impression logging and Activity
 * lookup.
 */
package com.ss.android.homed.pi_notification;

import android.app.Activity;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.UrlWhitelist;
import com.ss.android.homed.pi_basemodel.notification.NotificationInfo;

/**
 * 消息模块对外功能インタフェース
 */
@Module(
        packageName = "com.ss.android.homed.pm_notification",
        className = "com.ss.android.homed.pm_notification.NotificationServiceModule"
)
public interface INotificationService {

    /**
     * 消息初期化メソッド
     */
    void init();

    void refresh();

    void release();

    void handleEvent(final UrlWhitelist pUrlWhitelist);

    /**
     * @param pNotificationInfo
     */
    void handlePayload(final NotificationInfo pNotificationInfo);

    /**
     * @param pActivity Activity
     */
    void bindActivity(final Activity pActivity);

    /**
     * ルータモジュールを設定する
     *
     * @param pNotificationRouter ルータの実装インタフェース
     */
    void setRouter(final INotificationRouter pNotificationRouter);
}
