/*
 * Shows an incoming notification item as a floating popup window over the current activity, or
 * posts it outside the app when the popup cannot be used. show() checks the activity and moves the
 * work to the main thread. showPopup() then either routes to a lock-screen alert or a system
 * notification, or replaces any current popup with a new view added through WindowManager. The
 * singleton keeps weak references to the current window manager and view, the shown group, and one
 * auto-dismiss timer. These are shared by the timer, swipe and click paths, which all end in
 * removeViews().
 */
package com.ss.android.homed.pm_notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_notification.bean.NotificationGroup;
import com.ss.android.homed.pm_notification.bean.NotificationItem;
import com.ss.android.homed.pm_notification.imalert.IMLockScreenActivity;
import com.ss.android.homed.pm_notification.imalert.LockScreenAlertHelper;
import com.ss.android.homed.pm_notification.imalert.LockScreenLauncher;
import com.ss.android.homed.pm_notification.view.CircleNotificationView;
import com.ss.android.homed.pm_notification.view.ImRemindView;
import com.ss.android.homed.pm_notification.view.NotificationDisplay;
import com.ss.android.homed.pm_notification.view.PushInAppView;
import com.ss.android.homed.pm_notification.view.SearchTipsView;
import com.ss.android.homed.pm_notification.view.SwipeDismissLayout;
import com.ss.android.homed.pm_notification.view.util.BezierInterpolator;
import com.ss.android.homed.pm_notification.view.util.DelayedAction;
import com.ss.android.homed.shell.appstate.ActivityStack2;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.common.NotificationUtils;
import com.evsaria.android.utils.lifecycle.ActivityStackManager;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class NotificationPopupController {
    /**
     * Passed to Vibrator.vibrate as a duration in milliseconds, so a strong notice vibrates for
     * 3000 ms, i.e. 3 seconds.
     */
    public static final Long VIBRATE_DURATION = 3000L;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built
     * controller to another thread.
     */
    private static volatile NotificationPopupController instance;
    /**
     * Timer for the popup now on screen; showPopup stops and replaces it, and dragListener pauses
     * it while the user drags.
     */
    public DelayedAction autoDismissAction;
    /**
     * Group whose first item is on screen; both slide-out paths read it when the animation starts
     * to choose the item they report.
     */
    public NotificationGroup currentGroup;
    /**
     * Fired by autoDismissAction. The null check only fails before the first popup. After a click
     * or removal the references are cleared but not null, so slideOutToLeft finds no view and does
     * nothing.
     */
    public final Runnable dismissRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49239).isSupported) {
                return;
            }
            if (NotificationPopupController.this.windowManagerRef != null) {
                NotificationPopupController.this.slideOutToLeft(0.0f);
            }
        }
    };
    private WeakReference<NotificationDisplay> displayRef;
    /**
     * Attached to every popup's SwipeDismissLayout; a finished swipe animates out from the
     * finger's current offset instead of restarting from zero.
     */
    private SwipeDismissLayout.DismissListener dragListener = new SwipeDismissLayout.DismissListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onSwipedLeft(float offset) {
            if (PatchProxy.proxy(new Object[]{new Float(offset)}, this, changeQuickRedirect, false, 49244).isSupported) {
                return;
            }
            NotificationPopupController.this.slideOut(true, offset);
        }

        public void onSwipedRight(float offset) {
            if (PatchProxy.proxy(new Object[]{new Float(offset)}, this, changeQuickRedirect, false, 49242).isSupported) {
                return;
            }
            NotificationPopupController.this.slideOut(false, offset);
        }

        public void onDraggingChanged(boolean dragging) {
            if (PatchProxy.proxy(new Object[]{new Byte(dragging ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 49243).isSupported) {
                return;
            }
            // Besides pausing the timer, this flag makes show() refuse new popups while a popup is
            // being dragged.
            NotificationPopupController.this.isDragging = dragging;
            if (NotificationPopupController.this.autoDismissAction != null) {
                if (dragging) {
                    NotificationPopupController.this.autoDismissAction.pause();
                } else {
                    NotificationPopupController.this.autoDismissAction.resume();
                }
            }
        }
    };
    /**
     * Bound to the main looper so removeCallbacks targets the same queue that UI work uses.
     */
    public Handler handler;
    private BezierInterpolator interpolator;
    public volatile boolean isDragging;
    /**
     * Screen width read once at construction; used as the off-screen translationX for sliding in
     * from the right and out to either side.
     */
    private int screenEdgeOffset;
    /**
     * Weak, so an activity's window manager is not kept alive by this singleton; removeViews
     * clears it when the popup goes.
     */
    public WeakReference<WindowManager> windowManagerRef;

    private NotificationPopupController() {
        this.handler = new Handler(Looper.getMainLooper());
        // Shared by all slide animations so entering and leaving use the same easing curve.
        this.interpolator = new BezierInterpolator(0.25f, 0.01f, 0.25f, 1.0f);
        this.screenEdgeOffset = DimenUtils.getScreenWidth(AppContext2.getApplication2());
    }

    public static NotificationPopupController getInstance() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch proxy reports the call as supported, its result is returned instead of
        // running the body; every method here starts with the same check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 49261);
        if (proxy.isSupported) {
            return (NotificationPopupController) proxy.result;
        }
        if (instance == null) {
            synchronized (NotificationPopupController.class) {
                if (instance == null) {
                    instance = new NotificationPopupController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for an unusable activity or during a drag. True only means the request was
     * handed to showPopup, which may still post a system notification or do nothing for a null or
     * empty group.
     */
    public boolean show(final Activity activity, final NotificationGroup notificationGroup) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, notificationGroup}, this, changeQuickRedirect2, false, 49251);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (activity == null || activity.isDestroyed() || activity.getWindow() == null || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getWindowToken() == null || this.isDragging) {
            return false;
        } else {
            // WindowManager and view work must run on the main thread, so calls from other threads
            // are posted through the activity.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                activity.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49240).isSupported) {
                            return;
                        }
                        NotificationPopupController.this.showPopup(activity, notificationGroup);
                    }
                });
            } else {
                showPopup(activity, notificationGroup);
            }
            return true;
        }
    }

    /**
     * Synchronized so two posted requests cannot interleave the teardown of the old popup with the
     * setup of a new one.
     */
    private synchronized void showPopup(final Activity activity, NotificationGroup notificationGroup) {
        if (PatchProxy.proxy(new Object[]{activity, notificationGroup}, this, changeQuickRedirect, false, 49265).isSupported) {
            return;
        }
        if (notificationGroup != null) {
            if (notificationGroup.getFirstItem() != null) {
                boolean isInBackground = ActivityStackManager.getInstance().isInBackground();
                final NotificationItem firstItem = notificationGroup.getFirstItem();
                // In background or under the lock-screen alert, a system notification is posted instead of the popup.
                if (isInBackground || (ActivityStack2.getTopActivity() != null && ActivityStack2.getTopActivity().getClass() == IMLockScreenActivity.class)) {
                    showNotification(activity, firstItem);
                    return;
                }
                // Teardown runs in this order so the old timer cannot fire against the new popup
                // and the old view leaves the window before the new one is added.
                if (this.autoDismissAction != null) {
                    this.autoDismissAction.stop();
                    this.autoDismissAction = null;
                }
                this.handler.removeCallbacks(this.dismissRunnable);
                removeViews(this.windowManagerRef, this.displayRef);
                // The view class is chosen by item type code: 3001, 4001 and 4002 map to their own
                // views, and any other code falls back to ImRemindView.
                final NotificationDisplay pushInAppView = firstItem.getType() == 3001 ? new PushInAppView(activity) : firstItem.getType() == 4001 ? new SearchTipsView(activity) : firstItem.getType() == 4002 ? new CircleNotificationView(activity) : new ImRemindView(activity);
                // The item is bound before the drag layout is fetched and added, so the window
                // shows filled content.
                pushInAppView.show(firstItem);
                SwipeDismissLayout dragLayout = pushInAppView.getDragLayout();
                WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                if (windowManager != null) {
                    try {
                        WeakReference<WindowManager> newWindowManagerRef = new WeakReference<>(windowManager);
                        WeakReference newDisplayRef = new WeakReference(pushInAppView);
                        dragLayout.setOnCancelListener(this.dragListener);
                        if (dragLayout.getChildAt(0) != null) {
                            // Only the layout's first child is clickable; a click reports
                            // acceptance and removes this popup using the references captured for
                            // it, not the current fields.
                            dragLayout.getChildAt(0).setOnClickListener(view -> onPopupClicked(pushInAppView, firstItem, newWindowManagerRef, newDisplayRef, view));
                        }
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        // With bottom gravity, y is the distance up from the bottom edge of the
                        // screen, so each view type picks its own height.
                        layoutParams.y = pushInAppView.getWindowY();
                        layoutParams.format = PixelFormat.TRANSLUCENT;
                        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                        // Not focusable, which also makes the window not touch-modal, so touches
                        // outside the popup still reach the activity; the screen stays on.
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        layoutParams.gravity = Gravity.BOTTOM;
                        // addView can throw, for example on a bad window token. The fields below
                        // are assigned only after it succeeds, so a failure leaves no
                        // half-registered popup.
                        windowManager.addView(dragLayout, layoutParams);
                        this.currentGroup = notificationGroup;
                        this.windowManagerRef = newWindowManagerRef;
                        this.displayRef = newDisplayRef;
                        // Starts one full screen width to the right, e.g. translationX 1080 on a
                        // 1080-pixel-wide screen, and eases to 0 while fading from 0.6 to 1.0.
                        animateSlideIn(dragLayout, (float) this.screenEdgeOffset);
                        // The timer starts only after the window is added, so dismissal never
                        // targets a view that failed to show.
                        this.autoDismissAction = new DelayedAction(this.dismissRunnable, 5000);
                        this.autoDismissAction.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Neither the timer nor the handler callback is stopped here. When the timer later fires, the
     * cleared references make slideOutToLeft a no-op.
     */
    private void onPopupClicked(NotificationDisplay notificationDisplay, NotificationItem notificationItem, WeakReference<WindowManager> windowManagerRef, WeakReference<NotificationDisplay> displayRef, View view) {
        if (PatchProxy.proxy(new Object[]{notificationDisplay, notificationItem, windowManagerRef, displayRef, view}, this, changeQuickRedirect, false, 49252).isSupported) {
            return;
        }
        notificationDisplay.onAccepted(notificationItem);
        removeViews(windowManagerRef, displayRef);
    }

    /**
     * Chooses between the two out-of-app paths, and tags each transit intent with the path used: 1
     * for the lock-screen alert, 2 for the system notification.
     */
    private void showNotification(Activity activity, NotificationItem notificationItem) {
        if (PatchProxy.proxy(new Object[]{activity, notificationItem}, this, changeQuickRedirect, false, 49246).isSupported) {
            return;
        }
        boolean isStrongNotice = notificationItem.isStrongNotice();
        boolean canShowLockScreenAlert = LockScreenAlertHelper.INSTANCE.canShowLockScreenAlert(activity);
        // Strong notices use the lock-screen alert when it is available.
        if (isStrongNotice && canShowLockScreenAlert) {
            launchLockScreen(activity, notificationItem, buildTransitIntent(activity, notificationItem, 1));
        } else {
            showSystemNotification(activity, notificationItem, buildTransitIntent(activity, notificationItem, 2), isStrongNotice);
        }
    }

    /**
     * Does nothing if notifications are disabled for the app. isStrongNotice adds a vibration for
     * strong notices.
     */
    public void showSystemNotification(Activity activity, NotificationItem notificationItem, Intent intent, boolean isStrongNotice) {
        Notification notification;
        if (PatchProxy.proxy(new Object[]{activity, notificationItem, intent, new Byte(isStrongNotice ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 49264).isSupported || !NotificationUtils.isNotificationEnabled(activity)) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = buildOreoNotification(activity, notificationManager, notificationItem);
        } else {
            notification = buildLegacyNotification(activity, notificationItem);
        }
        // The request code comes from the notification's tag, so each notification keeps a
        // PendingIntent with its own item.
        String notificationTag = UUID.randomUUID().toString();
        notification.contentIntent = PendingIntent.getActivity(activity, notificationTag.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (isStrongNotice) {
            vibrate(activity);
        }
        notificationManager.notify(notificationTag, 10000000, notification);
        // Logged as a client-show event whenever the notification is posted, with the
        // strong-reminder flag taken from the item.
        PmTracker.track(LogParamsUtils.createEmptyLogParams().setCurPage("page_push_in_app").setSubId("im_remind").setControlsName("btn_message_push").setCategoryName("im_message").setPosition("above").addExtraParams("is_strong_reminder", notificationItem.isStrongNotice ? "1" : "0").eventClientShow(), null);
    }

    /**
     * The item and the path code travel as extras to NotificationTransitActivity, which the
     * PendingIntent or lock-screen launcher opens.
     */
    private Intent buildTransitIntent(Activity activity, NotificationItem notificationItem, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, notificationItem, new Integer(i)}, this, changeQuickRedirect2, false, 49256);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(activity, NotificationTransitActivity.class);
        intent.putExtra("notification_params", notificationItem);
        intent.putExtra("from_params", i);
        return intent;
    }

    /**
     * Used below Android O, where no channel exists, so sound, vibration and priority are set on
     * the notification itself.
     */
    private Notification buildLegacyNotification(Activity activity, NotificationItem notificationItem) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, notificationItem}, this, changeQuickRedirect2, false, 49257);
        if (proxy.isSupported) {
            return (Notification) proxy.result;
        }
        String title = notificationItem.getTitle();
        String description = notificationItem.getDescription();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        // Empty titles and descriptions fall back to a fixed text; the content title always gets a
        // fixed prefix in front of the title.
        builder.setTicker(TextUtils.isEmpty(title) ? "IM来消息了" : title).setContentTitle("【客户消息】" + (TextUtils.isEmpty(title) ? "IM来消息了" : title)).setContentText(TextUtils.isEmpty(description) ? "IM来消息了" : description).setWhen(System.currentTimeMillis()).setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), 2131232389)).setSmallIcon(2131232390).setDefaults(-1).setVibrate(NotificationVibratePattern.pattern).setPriority(2).setAutoCancel(true);
        return builder.build();
    }

    /**
     * On O and above, vibration and lights belong to the channel, so the builder only sets the
     * text, icon and priority.
     */
    private Notification buildOreoNotification(Activity activity, NotificationManager notificationManager, NotificationItem notificationItem) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, notificationManager, notificationItem}, this, changeQuickRedirect2, false, 49259);
        if (proxy.isSupported) {
            return (Notification) proxy.result;
        }
        String title = notificationItem.getTitle();
        String description = notificationItem.getDescription();
        // The channel is created only when missing; on later calls the existing channel and its
        // saved settings are reused unchanged.
        if (notificationManager.getNotificationChannel("im_normal_notify") == null) {
            NotificationChannel notificationChannel = new NotificationChannel("im_normal_notify", "IM普通消息", 5);
            notificationChannel.setDescription("IM普通消息");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(-16711936);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(NotificationVibratePattern.pattern);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return new NotificationCompat.Builder(activity, "im_normal_notify").setWhen(System.currentTimeMillis()).setAutoCancel(true).setSmallIcon(2131232390).setContentTitle("【客户消息】" + (TextUtils.isEmpty(title) ? "IM来消息了" : title)).setContentText(TextUtils.isEmpty(description) ? "IM来消息了" : description).setPriority(2).build();
    }

    private void launchLockScreen(Activity activity, NotificationItem notificationItem, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, notificationItem, intent}, this, changeQuickRedirect, false, 49262).isSupported) {
            return;
        }
        // The launcher gets the transit intent built with path code 1, so a tap on the alert opens
        // the same transit screen as a notification would.
        new LockScreenLauncher(activity, intent, notificationItem).launch();
    }

    private void vibrate(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49250).isSupported) {
            return;
        }
        ((Vibrator) activity.getSystemService("vibrator")).vibrate(VIBRATE_DURATION.longValue(), new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build());
    }

    private void animateSlideIn(SwipeDismissLayout swipeDismissLayout, float startOffset) {
        if (PatchProxy.proxy(new Object[]{swipeDismissLayout, new Float(startOffset)}, this, changeQuickRedirect, false, 49249).isSupported || swipeDismissLayout == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators run together for 300 ms, so position and fade finish at the same moment.
        animatorSet.playTogether(ObjectAnimator.ofFloat(swipeDismissLayout, "translationX", startOffset, 0.0f), ObjectAnimator.ofFloat(swipeDismissLayout, "alpha", 0.6f, 1.0f));
        animatorSet.setInterpolator(this.interpolator);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }

    /**
     * Auto-dismiss path, always to the left. It reports onTimeout for the first item of the group
     * current when the animation starts.
     */
    private void slideOutToLeft(float startOffset) {
        final NotificationDisplay notificationDisplay;
        if (PatchProxy.proxy(new Object[]{new Float(startOffset)}, this, changeQuickRedirect, false, 49266).isSupported) {
            return;
        }
        if (this.displayRef != null) {
            notificationDisplay = this.displayRef.get();
        } else {
            notificationDisplay = null;
        }
        if (notificationDisplay != null) {
            SwipeDismissLayout dragLayout = notificationDisplay.getDragLayout();
            WindowManager windowManager = this.windowManagerRef != null ? this.windowManagerRef.get() : null;
            // Fresh weak references, separate from the fields. If a new popup replaces the fields
            // during the 300 ms animation, this end callback still removes the old view and leaves
            // the new popup's references alone.
            final WeakReference capturedDisplayRef = new WeakReference(notificationDisplay);
            final WeakReference<WindowManager> capturedWindowManagerRef = windowManager != null ? new WeakReference<>(windowManager) : null;
            final NotificationItem shownItem = this.currentGroup != null ? this.currentGroup.getFirstItem() : null;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(dragLayout, "translationX", startOffset, (float) (-this.screenEdgeOffset));
            animatorSet.playTogether(slideAnimator, ObjectAnimator.ofFloat(dragLayout, "alpha", 1.0f, 0.6f));
            animatorSet.setInterpolator(this.interpolator);
            animatorSet.setDuration(300L);
            animatorSet.start();
            // Added after start but still before the animation ends, since the end callback is
            // dispatched on a later frame.
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 49241).isSupported) {
                        return;
                    }
                    NotificationPopupController.this.removeViews(capturedWindowManagerRef, capturedDisplayRef);
                    if (shownItem != null) {
                        // The local strong reference keeps the display alive for this callback,
                        // even though the weak references were cleared one line earlier.
                        notificationDisplay.onTimeout(shownItem);
                    }
                    // Drops any queued dismiss so a popup already removed is not animated again.
                    NotificationPopupController.this.handler.removeCallbacks(NotificationPopupController.this.dismissRunnable);
                }
            });
        }
    }

    /**
     * User swipe dismissal. true slides left and false slides right, starting from the current
     * drag offset startOffset, then the view is removed and onIgnored is reported.
     */
    private void slideOut(final boolean toLeft, float startOffset) {
        NotificationDisplay notificationDisplay;
        if (PatchProxy.proxy(new Object[]{new Byte(toLeft ? (byte) 1 : 0), new Float(startOffset)}, this, changeQuickRedirect, false, 49260).isSupported) {
            return;
        }
        // The current field references are captured as they are. If showPopup clears them during
        // the animation, the end callback removes nothing but still reports onIgnored for the old
        // item.
        final WeakReference<NotificationDisplay> capturedDisplayRef = this.displayRef;
        final WeakReference<WindowManager> capturedWindowManagerRef = this.windowManagerRef;
        if (capturedDisplayRef != null) {
            notificationDisplay = capturedDisplayRef.get();
        } else {
            notificationDisplay = null;
        }
        if (notificationDisplay != null) {
            SwipeDismissLayout dragLayout = notificationDisplay.getDragLayout();
            final NotificationItem shownItem = this.currentGroup != null ? this.currentGroup.getFirstItem() : null;
            // The target is one screen width past the edge on the swipe side, e.g. -1080 for a
            // left swipe on a 1080-pixel-wide screen.
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(dragLayout, "translationX", startOffset, (float) (toLeft ? -this.screenEdgeOffset : this.screenEdgeOffset));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(slideAnimator, ObjectAnimator.ofFloat(dragLayout, "alpha", 1.0f, 0.6f));
            animatorSet.setInterpolator(this.interpolator);
            animatorSet.setDuration(300L);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 49245).isSupported) {
                        return;
                    }
                    NotificationPopupController.this.removeViews(capturedWindowManagerRef, capturedDisplayRef);
                    if (shownItem != null) {
                        notificationDisplay.onIgnored(shownItem);
                    }
                    NotificationPopupController.this.handler.removeCallbacks(NotificationPopupController.this.dismissRunnable);
                }
            });
        }
    }

    /**
     * Every dismissal path ends here. Both references are read and then cleared, so a second call
     * with the same references does nothing.
     */
    private void removeViews(WeakReference<WindowManager> windowManagerRef, WeakReference<NotificationDisplay> displayRef) {
        NotificationDisplay notificationDisplay;
        if (PatchProxy.proxy(new Object[]{windowManagerRef, displayRef}, this, changeQuickRedirect, false, 49255).isSupported) {
            return;
        }
        WindowManager windowManager = null;
        if (windowManagerRef != null) {
            windowManager = windowManagerRef.get();
            windowManagerRef.clear();
        }
        if (displayRef != null) {
            notificationDisplay = displayRef.get();
            displayRef.clear();
        } else {
            notificationDisplay = null;
        }
        if (notificationDisplay != null) {
            SwipeDismissLayout dragLayout = notificationDisplay.getDragLayout();
            // Skips WindowManager removal when the window manager is gone or the layout has no
            // parent, which avoids removing a view that is not attached.
            if (!(windowManager == null || dragLayout.getParent() == null)) {
                windowManager.removeView(dragLayout);
            }
            // Children and the swipe listener are dropped even when window removal was skipped, so
            // a removed display cannot keep receiving swipes.
            dragLayout.removeAllViews();
            dragLayout.setOnCancelListener(null);
        }
    }
}
