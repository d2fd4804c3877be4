/*
 * Holds at most one pending NotificationGroup, which the scheduler stores and clears once it is
 * shown, and starts the network poll for new groups. The process-wide instance is shared by the
 * scheduler's timer thread and its callers. loadNotifications passes the interval to
 * PushApi.syncWaitSec as a string and relays onStart to the caller's callback, which the scheduler
 * uses to read the returned data.
 */
package com.ss.android.homed.pm_notification;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_notification.bean.NotificationGroup;
import com.ss.android.homed.pm_notification.network.request.PushApi;

public class NotificationRepository {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Lazy holder; class initialization builds the single instance on first access.
     */
    private static class RepositoryHolder {
        public static final NotificationRepository instance = new NotificationRepository();
    }

    private NotificationRepository() {
    }
    
    public static NotificationRepository getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49268);
        if (proxyResult.isSupported) {
            return (NotificationRepository) proxyResult.result;
        }
        return RepositoryHolder.instance;
    }
    
    /**
     * Pending group. Each set replaces it whole, so a newer group overwrites one that has not been
     * shown.
     */
    private NotificationGroup notification;
    
    public void setNotification(NotificationGroup info) {
        this.notification = info;
    }
    
    public NotificationGroup getNotification() {
        return notification;
    }
    
    /**
     * Calling this when nothing is pending changes nothing.
     */
    public void clear() {
        if (notification != null) {
            notification = null;
        }
    }
    
    /**
     * The interval is in seconds and is sent as text, for example 30 becomes "30".
     */
    public void loadNotifications(int interval, final EmptyResultCallback<NotificationGroup> callback) {
        if (PatchProxy.proxy(new Object[]{interval, callback}, this, changeQuickRedirect, false, 49269).isSupported) {
            return;
        }
        PushApi.syncWaitSec(String.valueOf(interval), new ResultCallback<NotificationGroup>() {

            public static ChangeQuickRedirect quickRedirect;
            
            @Override
            public void onStart(ApiResult<NotificationGroup> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 49267).isSupported) {
                    return;
                }
                // With a null callback the result is dropped.
                if (callback != null) {
                    callback.onStart(result);
                }
            }

            @Override
            public void onSuccess(ApiResult<NotificationGroup> result) {

            }

            @Override
            public void onError(ApiResult<NotificationGroup> result) {

            }
        });
    }
}
