/*
 * Exposes the notification service through one process-wide instance. Lifecycle, payload and
 * listener calls go to the NotificationScheduler singleton, while tracking, current-activity and
 * URI lookups go to an INotificationRouter given through setRouter. Every method but setRouter
 * first asks the hotfix PatchProxy whether a replacement is active, and if so it returns that
 * result instead of running the body. The scheduler calls back into getCurrentActivity to choose
 * where a popup goes, so a popup attempted before a router is set is given a null activity.
 */
package com.ss.android.homed.pm_notification;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pi_basemodel.UrlWhitelist;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.notification.NotificationInfo;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pi_notification.INotificationRouter;
import com.ss.android.homed.pi_notification.INotificationService;

import org.json.JSONObject;

public class NotificationFacade implements INotificationService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazy holder: the instance is built on the first call to getInstance, and class
     * initialization guarantees it is built once.
     */
    private static class FacadeHolder {
        public static final NotificationFacade instance = new NotificationFacade();
    }

    private NotificationFacade() {
    }

    public static NotificationFacade getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49293);
        if (proxyResult.isSupported) {
            return (NotificationFacade) proxyResult.result;
        }
        return FacadeHolder.instance;
    }

    /**
     * Router supplied by the host. It is null until setRouter runs, and each router-backed method
     * checks it before use.
     */
    private INotificationRouter delegate;

    @Override
    public void setRouter(INotificationRouter router) {
        this.delegate = router;
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49291).isSupported) {
            return;
        }
        // Starts polling. If the last poll is older than the current interval, a poll runs at
        // once; otherwise the first one waits out the remainder.
        NotificationScheduler.getInstance().scheduleRefresh();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49290).isSupported) {
            return;
        }
        // Stops the timer only; a group already stored in NotificationRepository stays pending.
        NotificationScheduler.getInstance().cancelRefresh();
    }

    @Override
    public void bindActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49289).isSupported) {
            return;
        }
        // Retries a stored group that earlier found no suitable activity, and drops it from the
        // repository only once it is shown.
        NotificationScheduler.getInstance().showPopupIfNeeded(activity);
    }

    @Override
    public void handlePayload(NotificationInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 49288).isSupported) {
            return;
        }
        // A pushed payload is shown as a single-item group and leaves the poll interval and timer
        // untouched.
        NotificationScheduler.getInstance().addNotification(info);
    }

    @Override
    public void handleEvent(UrlWhitelist listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 49292).isSupported) {
            return;
        }
        // The listener is held weakly, so it can be collected without being removed.
        NotificationScheduler.getInstance().addListener(listener);
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49298).isSupported) {
            return;
        }
        // Only empties the scheduler's listener list; no poll is started here.
        NotificationScheduler.getInstance().clearListeners();
    }

    public void trackEvent(String event, JSONObject params, ImpressionHelper.ImpressionCallback impression) {
        if (PatchProxy.proxy(new Object[]{event, params, impression}, this, changeQuickRedirect, false, 49294).isSupported) {
            return;
        }
        // Without a router the event is dropped.
        if (delegate != null) {
            delegate.trackImpression(event, params, impression);
        }
    }

    public CityService getLocation() {
        return null;
    }

    public Activity getCurrentActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49297);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        // NotificationScheduler reads this to pick the activity for a popup.
        if (delegate != null) {
            return delegate.getActivity();
        }
        return null;
    }

    public UriHandler handleUri(Context context, Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 49295);
        if (proxyResult.isSupported) {
            return (UriHandler) proxyResult.result;
        }
        // Null when no router is set.
        if (delegate != null) {
            return delegate.resolveUri(context, uri);
        }
        return null;
    }

    public UriHandler handleUriWithParams(Context context, Uri uri, ILogParams logParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri, logParams}, this, changeQuickRedirect, false, 49296);
        if (proxyResult.isSupported) {
            return (UriHandler) proxyResult.result;
        }
        // Null when no router is set, as in handleUri.
        if (delegate != null) {
            return delegate.resolveUriWithLog(context, uri, logParams);
        }
        return null;
    }
}
