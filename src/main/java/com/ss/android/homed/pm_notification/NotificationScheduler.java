/*
 * Polls the server on a repeating Timer, stores each returned notification group in
 * NotificationRepository and tries to show it as a popup in the current activity. It also accepts
 * pushed payloads through addNotification. Each poll response sets the next interval from the
 * group's position and reschedules the timer, so the period follows what the server sends. A group
 * that could not be shown stays pending until showPopupIfNeeded is given an activity that accepts
 * it. Status entries in a polled group become red point keys that are offered to weakly held
 * listeners.
 */
package com.ss.android.homed.pm_notification;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.FeatureSwitch;
import com.ss.android.homed.pi_basemodel.UrlWhitelist;
import com.ss.android.homed.pi_basemodel.notification.NotificationInfo;
import com.ss.android.homed.pm_notification.bean.InformStatusList;
import com.ss.android.homed.pm_notification.bean.NotificationGroup;
import com.ss.android.homed.pm_notification.bean.NotificationItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationScheduler {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    private static class SchedulerHolder {
        public static final NotificationScheduler instance = new NotificationScheduler();
    }

    private NotificationScheduler() {
    }
    
    public static NotificationScheduler getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49275);
        if (proxyResult.isSupported) {
            return (NotificationScheduler) proxyResult.result;
        }
        return SchedulerHolder.instance;
    }

    private Timer timer;
    /**
     * Fallback interval in seconds, used when a polled position is zero or negative.
     */
    private final int defaultInterval = 30;
    /**
     * Written from poll responses, which can arrive on the timer thread, and read whenever the
     * timer is scheduled.
     */
    public int refreshInterval = defaultInterval;
    /**
     * Seconds since the epoch. It starts at construction, so a scheduleRefresh within 30 seconds
     * of creation waits instead of polling at once.
     */
    private long lastRefreshTime = System.currentTimeMillis() / 1000;
    
    /**
     * Null until the first addListener. Collected entries are skipped when read but never removed.
     */
    private ArrayList<WeakReference<UrlWhitelist>> statusListeners;
    
    public void scheduleRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49284).isSupported) {
            return;
        }
        long delay;
        long now = System.currentTimeMillis() / 1000;
        // Example: with interval 30, a poll 12 s ago gives delay 18 and no poll now; a poll 40 s
        // ago polls now and waits the full 30.
        if (now - lastRefreshTime >= refreshInterval) {
            refreshNotifications(refreshInterval);
            delay = refreshInterval;
        } else {
            delay = refreshInterval - (now - lastRefreshTime);
        }
        // Keeps the first run at least one second away.
        if (delay <= 0) {
            delay = 1;
        }
        // Drops any running timer, so only one timer ever polls. The timer is always null
        // afterwards, so a new Timer is built below.
        cancelRefresh();
        if (timer == null) {
            timer = new Timer();
        }
        // The period is fixed when the task is scheduled. A new refreshInterval takes effect when
        // scheduleRefresh runs again, which each polled response triggers, but run() passes the
        // current value to each request.
        timer.schedule(new TimerTask() {

            public static ChangeQuickRedirect quickRedirect;
            
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 49270).isSupported) {
                    return;
                }
                try {
                    // Catching here keeps a failed poll from ending the Timer thread, which would
                    // stop all later runs.
                    refreshNotifications(refreshInterval);
                } catch (Exception e) {
                    
                }
            }
            
        }, delay * 1000, refreshInterval * 1000);
    }
    
    public void cancelRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49281).isSupported) {
            return;
        }
        if (timer != null) {
            // Cancelling discards the scheduled runs, and a run already in progress finishes.
            timer.cancel();
            timer = null;
        }
    }
    
    private void refreshNotifications(int interval) {
        if (PatchProxy.proxy(new Object[]{interval}, this, changeQuickRedirect, false, 49273).isSupported) {
            return;
        }
        // The response is handled inside onStart. lastRefreshTime is stamped when the request is
        // issued, not when data comes back.
        NotificationRepository.getInstance().loadNotifications(interval, new EmptyResultCallback<NotificationGroup>() {

            public static ChangeQuickRedirect quickRedirect;
            
            @Override
            public void onStart(ApiResult<NotificationGroup> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 49271).isSupported) {
                    return;
                }
                // Red points are offered before the group is handled, and both receive the same
                // data, which may be null.
                updateRedPoints(result.getData());
                // true marks the group as polled, so its position sets the interval and the timer
                // is rescheduled.
                handleNotification(result.getData(), true);
            }
        });
        lastRefreshTime = System.currentTimeMillis() / 1000;
    }
    
    public void showPopupIfNeeded(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49279).isSupported) {
            return;
        }
        NotificationRepository repository = NotificationRepository.getInstance();
        // The pending group is cleared only if the popup was shown.
        if (tryShowInActivity(repository.getNotification(), activity)) {
            repository.clear();
        }
    }
    
    public void addNotification(NotificationInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 49286).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        // The payload is wrapped as a one-item group, and isRepeat false leaves the interval and
        // timer as they are.
        NotificationItem item = new NotificationItem(info);
        NotificationGroup group = new NotificationGroup(item);

        handleNotification(group, false);
    }
    
    private void handleNotification(NotificationGroup group, boolean isRepeat) {
        if (PatchProxy.proxy(new Object[]{group, new Byte(isRepeat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49280).isSupported) {
            return;
        }
        if (group == null) {
            return;
        }
        NotificationRepository repository = NotificationRepository.getInstance();
        if (group != null) {

            // Position from a polled group is taken as the next poll interval in seconds.
            if (isRepeat) {
                // Example: position 60 makes the next poll 60 s away; 0 or -5 falls back to 30.
                refreshInterval = group.getPosition();

                if (refreshInterval <= 0) {
                    refreshInterval = defaultInterval;
                }
            }

            // A group without items does not replace the pending one, but the pending one is still
            // offered below.
            if (group.getItems() != null && !group.getItems().isEmpty()) {
                repository.setNotification(group);
            }
        }
        // The pending group is shown in the activity the facade reports, which may be null without
        // a router.
        if (tryShow(repository.getNotification())) {
            repository.clear();
        }
        if (isRepeat) {
            // lastRefreshTime was just stamped, so the reschedule lands about one full interval
            // later.
            scheduleRefresh();
        }
    }
    
    private boolean tryShow(NotificationGroup info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 49277);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Rules: a type 4001 first item is shown only if the activity is a FeatureSwitch with
        // isEnabledInSetting, and type 4002 needs isEnabledInSubscribe. Any other type, or a null
        // first item, goes straight to the popup controller with whatever activity it has. The
        // result is whether the controller showed it.
        if (info != null) {
            Activity activity = NotificationFacade.getInstance().getCurrentActivity();
            if (info.getFirstItem() != null && info.getFirstItem().getType() == 4001) {
                if (activity instanceof FeatureSwitch && ((FeatureSwitch) activity).isEnabledInSetting()) {
                    return NotificationPopupController.getInstance().show(activity, info);
                }
                return false;
            } else if (info.getFirstItem() != null && info.getFirstItem().getType() == 4002) {
                if (activity instanceof FeatureSwitch && ((FeatureSwitch) activity).isEnabledInSubscribe()) {
                    return NotificationPopupController.getInstance().show(activity, info);
                }
                return false;
            } else {
                return NotificationPopupController.getInstance().show(activity, info);
            }
        }
        return false;
    }
    
    private boolean tryShowInActivity(NotificationGroup info, Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info, activity}, this, changeQuickRedirect, false, 49282);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Same rules as tryShow, but applied to the given activity instead of the facade's current
        // one.
        if (info != null) {
            if (info.getFirstItem() != null && info.getFirstItem().getType() == 4001) {
                if (activity instanceof FeatureSwitch && ((FeatureSwitch) activity).isEnabledInSetting()) {
                    return NotificationPopupController.getInstance().show(activity, info);
                }
                return false;
            } else if (info.getFirstItem() != null && info.getFirstItem().getType() == 4002) {
                if (activity instanceof FeatureSwitch && ((FeatureSwitch) activity).isEnabledInSubscribe()) {
                    return NotificationPopupController.getInstance().show(activity, info);
                }
                return false;
            } else {
                return NotificationPopupController.getInstance().show(activity, info);
            }
        }
        return false;
    }
    
    // Offers each status's red point key to the listeners until one of them accepts it.
    private void updateRedPoints(NotificationGroup info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 49272).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        // A status with several stage flags gets the circle key, because the second stage is
        // tested first, then the first, then the third.
        InformStatusList results = info.getStatusList();
        if (results != null && !results.isEmpty()) {
            for (InformStatusList.Status status : results) {
                if (status != null) {
                    String key = "";
                    if (status.isSecondStage()) {
                        key = "show_circle_red_point";
                    } else if (status.isFirstStage()) {
                        key = "show_follow_red_point";
                    } else if (status.isThirdStage()) {
                        key = "show_my_red_point";
                    }
                    if (statusListeners != null && !statusListeners.isEmpty()) {
                        // The key goes to listeners in the order they were added, and the loop
                        // stops at the first one whose isAllowed returns true. The outer loop then
                        // moves to the next status.
                        for (WeakReference<UrlWhitelist> reference : statusListeners) {
                            if (reference != null) {
                                UrlWhitelist listener = reference.get();
                                if (listener != null && listener.isAllowed(key)) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    public void addListener(UrlWhitelist listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 49276).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Duplicates are not filtered, so adding the same listener twice gives it two entries.
        if (statusListeners == null) {
            statusListeners = new ArrayList<>();
        }
        WeakReference<UrlWhitelist> reference = new WeakReference<>(listener);
        statusListeners.add(reference);
    }
    
    public void clearListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49285).isSupported) {
            return;
        }
        // Removes every listener, including ones still reachable.
        if (statusListeners != null) {
            statusListeners.clear();
        }
    }
}
