/*
 * Handles withdraw pushes, which name an earlier push through revokeId, and ordinary pushes that
 * may already have been withdrawn. Withdraw requests are kept as WithdrawRecord entries in
 * LocalFrequencySettings for one day: a withdraw push saves a record and then, on the main thread,
 * runs the WithdrawHandler and cancels the matching notification, while an ordinary push is
 * checked against the saved records so a push arriving after its withdraw is caught. Each detected
 * withdrawal is logged as a push_withdraw event on a background thread.
 */
package com.bytedance.push.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.bytedance.common.concurrent.BackgroundExecutor;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.push.PushBody;
import com.bytedance.push.PushServiceImpl2;
import com.bytedance.push.interfaze.AccountService;
import com.bytedance.push.interfaze.WithdrawEventListener;
import com.bytedance.push.interfaze.WithdrawHandler;
import com.bytedance.push.model.WithdrawRecord;
import com.bytedance.push.settings.LocalFrequencySettings;
import com.bytedance.push.settings.SettingsProvider;
import com.bytedance.push.store.PushHistoryService;
import com.ss.android.pushmanager.app.event.EventSender;
import com.ss.android.ug.bus.ServiceBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationWithdrawer {
    public static ChangeQuickRedirect redirect;

    /**
     * Optional handler tried first; its result is combined with the system cancellation to decide
     * whether the withdrawal happened.
     */
    public final WithdrawHandler filter;

    public NotificationWithdrawer(WithdrawHandler filter) {
        this.filter = filter;
    }

    /**
     * Synchronized so concurrent pushes on one instance do not interleave reading, checking and
     * writing the stored record list. Returns true for every withdraw push, and for an ordinary
     * push only when a recent record targets its id.
     */
    public synchronized boolean withdraw(final Context context, final int pushChannel, final PushBody body) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(pushChannel), body}, this, redirect, false, 23592);
        if (proxy.isSupported) {
            return (Boolean) (proxy.result);
        }
        List<WithdrawRecord> localRecords = getRecentRecords(context);

        // A revokeId of zero or less marks an ordinary push; it counts as withdrawn when a saved
        // record's revokeId equals this push's id, meaning the withdraw arrived first.
        if (body.revokeId <= 0) {
            //撤回自己
            WithdrawRecord record = findRecord(body, localRecords);
            if (record != null) {
                // The record's channel is the one the withdraw push came through, logged as
                // to_push_channel.
                sendWithdrawEvent(body, null, pushChannel, record.channel);
            }
            return record != null;
        } else {
            // Saved before the main-thread work, so a target push arriving later finds the record
            // even if nothing was on screen to cancel.
            saveRecord(context, body, localRecords, pushChannel);

            // Handler call, cancellation and history lookup run later on the main looper; this
            // method has already returned true by then.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public static ChangeQuickRedirect redirect;
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, redirect, false, 23587).isSupported) {
                        return;
                    }
                    boolean withdrawn = false;
                    if (filter != null) {
                        withdrawn = filter.handleWithdraw(context, pushChannel, body);
                    }

                    // Cancellation runs even when the handler succeeded, because it is the left
                    // operand and is evaluated before the handler's result.
                    withdrawn = cancelActiveNotification(context, body) || withdrawn;
                    if (withdrawn) {
                        PushHistoryService common = ServiceBus.getService(PushHistoryService.class);
                        PushBody pushBodyRevoke = common.getPushBody(body.revokeId);
                        int channel = common.getPushChannel(pushBodyRevoke);
                        // A channel of 0 from the history service falls back to the withdraw
                        // push's own channel.
                        channel = channel == 0 ? pushChannel : channel;
                        sendWithdrawEvent(pushBodyRevoke, body, channel, pushChannel);
                    }
                }
            });
            return true;
        }
    }


    //记录撤回日志
    private void sendWithdrawEvent(final PushBody pushBodyRevoked, final PushBody pushBodyRevoke, final int revokeChannelId, final int revokedChannelId) {
        if (PatchProxy.proxy(new Object[]{pushBodyRevoked, pushBodyRevoke, new Integer(revokeChannelId), new Integer(revokedChannelId)}, this, redirect, false, 23595).isSupported) {
            return;
        }
        // Building and sending the event run on BackgroundExecutor, off the caller's thread.
        BackgroundExecutor.execute(new Runnable() {

            public static ChangeQuickRedirect redirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, redirect, false, 23588).isSupported) {
                    return;
                }
                EventSender eventSender = ServiceBus.getService(EventSender.class);
                AccountService account = ServiceBus.getService(AccountService.class);

                // log
                if (eventSender != null) {
                    JSONObject eventJson = new JSONObject();
                    try {
                        // rule_id
                        eventJson.put("from_rule_id", pushBodyRevoked != null ? pushBodyRevoked.id : (pushBodyRevoke != null ? pushBodyRevoke.revokeId : 0L));
                        eventJson.put("to_rule_id", "");
                        eventJson.put("from_push_channel", revokeChannelId);
                        eventJson.put("to_push_channel", revokedChannelId);
                        eventJson.put("withdraw_type", 1);

                        // from_group_id
                        eventJson.put("from_group_id", pushBodyRevoked != null ? pushBodyRevoked.groupId : 0);
                        // user id
                        eventJson.put("user_id", account.getUserId());
                        // is_self
                        eventJson.put("is_self", NotificationManagerImpl.isCurrentUser(pushBodyRevoked != null ? pushBodyRevoked.targetSecUid : "0") ? "1" : "0");
                        eventJson.put("is_login", TextUtils.isEmpty(account.getUserId()) ? "0" : "1");

                        // extra params from the configured listener
                        WithdrawEventListener notificationClickListener = PushServiceImpl2.getInstance()
                                .getServiceContext().withdrawEventListener;
                        if (notificationClickListener != null) {
                            notificationClickListener.onWithdrawEvent(eventJson, pushBodyRevoked, pushBodyRevoke);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sent even when a put threw, in which case the JSON holds only the fields
                    // added before the failure.
                    eventSender.sendEvent("push_withdraw", eventJson);
                }
            }
        });
    }

    private List<WithdrawRecord> getRecentRecords(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, redirect, false, 23589);
        if (proxy.isSupported) {
            return (List<WithdrawRecord>) (proxy.result);
        }
        // Records expire one day after saving: one saved at time t is dropped once now reaches t +
        // 86,400,000 ms.
        long expired = TimeUnit.DAYS.toMillis(1);
        List<WithdrawRecord> result = new ArrayList<>();
        List<WithdrawRecord> records = SettingsProvider.getSettings(context, LocalFrequencySettings.class).getWithdrawRecords();
        long now = com.ss.android.message.util.MessageUtils.currentTimeMillis();
        if (records != null) {
            for (WithdrawRecord r : records) {
                if (r == null) {
                    continue;
                }
                if (r.timestamp + expired <= now) {
                    continue;
                }
                result.add(r);
            }
        }
        // Expired and null entries are left out here; they leave storage only when saveRecord
        // writes this list back.
        return result;
    }

    private WithdrawRecord findRecord(PushBody body, List<WithdrawRecord> records) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{body, records}, this, redirect, false, 23593);
        if (proxy.isSupported) {
            return (WithdrawRecord) (proxy.result);
        }
        if (records == null) {
            return null;
        } else {
            for (WithdrawRecord r : records) {
                if (r == null) {
                    continue;
                }
                if (r.revokeId == body.id) {
                    return r;
                }
            }
        }
        return null;
    }

    private void saveRecord(Context context, PushBody body, List<WithdrawRecord> records, int channel) {
        if (PatchProxy.proxy(new Object[]{context, body, records, new Integer(channel)}, this, redirect, false, 23596).isSupported) {
            return;
        }
        if (records != null) {
            for (WithdrawRecord record : records) {
                if (record == null) {
                    continue;
                }
                // One record per revokeId: a repeated withdraw for the same target is neither
                // stored again nor given a new timestamp.
                if (record.revokeId == body.revokeId) {
                    return;
                }
            }
        }
        WithdrawRecord r = new WithdrawRecord();

        r.id = body.id;
        r.revokeId = body.revokeId;
        r.channel = channel;
        r.timestamp = com.ss.android.message.util.MessageUtils.currentTimeMillis();

        records.add(r);

        // The whole filtered list is written back, which also removes the records getRecentRecords
        // dropped as expired.
        SettingsProvider.getSettings(context, LocalFrequencySettings.class).setWithdrawRecords(records);
    }

    private boolean cancelActiveNotification(Context context, PushBody body) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, body}, this, redirect, false, 23590);
        if (proxy.isSupported) {
            return (boolean) (proxy.result);
        }
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification ids are ints, so the long revokeId is reduced modulo Integer.MAX_VALUE,
            // e.g. 2147483650 becomes 3.
            int id = (int) (body.revokeId % Integer.MAX_VALUE);
            boolean has;

            // getActiveNotifications exists only from API 23; there the result reports whether a
            // notification with this id, under any tag, was showing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                has = false;
                StatusBarNotification[] statusBarNotifications = notificationManager.getActiveNotifications();
                if (statusBarNotifications != null) {
                    for (StatusBarNotification notification : statusBarNotifications) {
                        if (notification == null) {
                            continue;
                        }
                        if (notification.getId() == id) {
                            has = true;
                            break;
                        }
                    }
                }

                // Cancel is called with the tag app_notify whether or not a match was found.
                notificationManager.cancel("app_notify", id);

                return has;
            } else {
                // Before API 23 presence cannot be checked, so after the cancel the withdrawal is
                // reported as done.
                notificationManager.cancel("app_notify", id);
            }
            return true;

        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Any exception during lookup or cancel, such as a null notification service, yields
        // false.
        return false;
    }
}
