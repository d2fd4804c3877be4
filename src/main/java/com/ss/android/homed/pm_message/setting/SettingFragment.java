/*
 * Shows a message-settings page: a row with the system push-notification state, plus up to four
 * SwitchView toggles, each bound to one notification type. Every resume asks the view model for
 * the notification state, and the fragment observes several LiveData streams. The
 * notification-state stream greys out or enables the switches and resets them from local storage
 * or defaults. The setting-list stream maps server items onto the switches by index and saves
 * them. Saved switch changes are written back per user through MessageSettings. The
 * listenersAttached flag together with detaching and reattaching listeners keeps state set by code
 * apart from taps that go to the view model.
 */
package com.ss.android.homed.pm_message.setting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.MessageManager;
import com.ss.android.homed.pm_message.PageEventLogger;
import com.ss.android.homed.pm_message.bean.NotifyItemList;
import com.ss.android.homed.pm_message.bean.SettingGroup;
import com.ss.android.homed.pm_message.bean.SettingList;
import com.ss.android.homed.pm_message.image.MessageSettings;
import com.ss.android.homed.uikit.view.SwitchView;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

public class SettingFragment extends LoadingFragment<SettingViewModel4Fragment>
        implements SwitchView.OnSwitchStateChangeListener, View.OnClickListener {
    /**
     * Every method below first offers its call to PatchProxy with this redirect; when the proxy
     * reports the call as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Label and icon of the push-state row, both updated together whenever the
     * notification-enabled stream emits.
     */
    public TextView pushStateText;
    public ImageView pushStateIcon;
    /**
     * Labels for the four switch rows, greyed out while notifications are disabled.
     */
    public TextView firstNotifyText;
    public TextView secondNotifyText;
    public TextView thirdNotifyText;
    public TextView fourthNotifyText;
    /**
     * Switch index order (first to fourth) matches item indexes 0 to 3 of a server list and the
     * follow, digg, comment and content values in MessageSettings.
     */
    public SwitchView firstSwitch;
    public SwitchView secondSwitch;
    public SwitchView thirdSwitch;
    public SwitchView fourthSwitch;
    // becomes true once the first notification state has been applied and the switch listeners attached
    public boolean listenersAttached;
    /**
     * Starts true so a setting list that arrives before the first notification state is still
     * bound; once set false, later setting lists are ignored.
     */
    public boolean notificationEnabled = true;
    /**
     * Tappable row that opens the notification settings through the view model.
     */
    private LinearLayout pushSettingLayout;
    /**
     * Rows for the first three switches, shown only when MessageManager reports the delegate flag;
     * the fourth row stays visible either way.
     */
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout thirdLayout;

    @Override
    public int getLayoutId() {
        return 2131493306;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getPageId() {
        return "page_message_setting";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 48875).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Reset before observers are registered so the first notification-state emission after
        // creation takes the initial branch, which sets states before any listener exists.
        this.listenersAttached = false;
        initView();
        observeData();
        // Source info is passed to the view model only after all observers are in place.
        getViewModel().setSourceInfo(getFromPageId(), getPageId());
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48870).isSupported) {
            return;
        }
        super.onResume();
        // The notification state is queried again on every resume, not just once, so the push row
        // and switch states follow any change made while the page was in the background.
        getViewModel().loadNotificationStatus(getActivity());
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48868).isSupported) {
            return;
        }
        // Sets the toolbar title and its default style before any views are looked up.
        getToolBar().setTitle("消息设置");
        getToolBar().applyDefaultStyle();
        this.pushSettingLayout = (LinearLayout) findView(2131297509);
        this.pushStateText = (TextView) this.pushSettingLayout.findViewById(2131298507);
        this.pushStateIcon = (ImageView) this.pushSettingLayout.findViewById(2131296975);
        this.pushSettingLayout.setOnClickListener(this);
        this.firstNotifyText = (TextView) findView(2131298542);
        this.firstSwitch = (SwitchView) findView(2131298245);
        this.secondNotifyText = (TextView) findView(2131298393);
        this.secondSwitch = (SwitchView) findView(2131298242);
        this.thirdNotifyText = (TextView) findView(2131298480);
        this.thirdSwitch = (SwitchView) findView(2131298244);
        this.fourthNotifyText = (TextView) findView(2131298417);
        this.fourthSwitch = (SwitchView) findView(2131298243);
        this.firstLayout = (LinearLayout) findView(2131297430);
        this.secondLayout = (LinearLayout) findView(2131297336);
        this.thirdLayout = (LinearLayout) findView(2131297384);
        // The first three rows only make sense with the delegate flag; without it, bindSettingList
        // drives only the fourth switch.
        if (MessageManager.getInstance().hasDelegateFlag()) {
            this.firstLayout.setVisibility(View.VISIBLE);
            this.secondLayout.setVisibility(View.VISIBLE);
            this.thirdLayout.setVisibility(View.VISIBLE);
        } else {
            this.firstLayout.setVisibility(View.GONE);
            this.secondLayout.setVisibility(View.GONE);
            this.thirdLayout.setVisibility(View.GONE);
        }
        // Every tag starts as an empty String so the String cast in onSwitchStateChange succeeds
        // even before a server list has supplied the real notify types.
        this.firstSwitch.setTag("");
        this.secondSwitch.setTag("");
        this.thirdSwitch.setTag("");
        this.fourthSwitch.setTag("");
        // All switches show on until the notification state or a setting list arrives; no listener
        // is attached yet, so this change is never sent to the view model.
        setAllSwitchesOn(true);
    }

    private void observeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48856).isSupported) {
            return;
        }
        getViewModel().getPushEnabledLiveData().observe(this, new Observer<Boolean>() {
            public void onPushEnabledChanged(Boolean enabled) {
            }

            @Override
            public void onChanged(Boolean enabled) {
                onPushEnabledChanged(enabled);
            }
        });
        getViewModel().getLoadingLiveData2().observe(this, new Observer<Boolean>() {
            public void onLoadingChanged(Boolean loading) {
            }

            @Override
            public void onChanged(Boolean loading) {
                onLoadingChanged(loading);
            }
        });
        getViewModel().getToastLiveData().observe(this, new Observer<String>() {
            public void onToast(String toast) {
            }

            @Override
            public void onChanged(String toast) {
                onToast(toast);
            }
        });
        getViewModel().getNotificationEnabledLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Applies the system notification state: it updates the push row, the label colors and
            // whether each switch is enabled, then resets every switch. When notifications are on,
            // the switches take stored per-user values if any exist and otherwise turn on; when
            // notifications are off, they all turn off. Any Throwable is swallowed, which can
            // leave the views partly updated.
            public void onNotificationEnabledChanged(Boolean enabled) {
                if (PatchProxy.proxy(new Object[]{enabled}, this, changeQuickRedirect, false, 48845).isSupported) {
                    return;
                }
                try {
                    // Stored so the setting-list observer can skip binding while notifications are
                    // off.
                    SettingFragment.this.notificationEnabled = enabled.booleanValue();
                    SettingFragment.this.pushStateText.setText(enabled.booleanValue() ? "已开启" : "已关闭");
                    // Enabled shows a dark label; disabled shows a blue one, setting it apart from
                    // the grey switch labels below.
                    SettingFragment.this.pushStateText.setTextColor(enabled.booleanValue() ? Color.parseColor("#FF222222") : Color.parseColor("#FF3E72F9"));
                    SettingFragment.this.pushStateIcon.setImageResource(enabled.booleanValue() ? 2131232335 : 2131232336);
                    SettingFragment.this.firstNotifyText.setTextColor(enabled.booleanValue() ? Color.parseColor("#FF222222") : Color.parseColor("#FFBFBFBF"));
                    SettingFragment.this.secondNotifyText.setTextColor(enabled.booleanValue() ? Color.parseColor("#FF222222") : Color.parseColor("#FFBFBFBF"));
                    SettingFragment.this.thirdNotifyText.setTextColor(enabled.booleanValue() ? Color.parseColor("#FF222222") : Color.parseColor("#FFBFBFBF"));
                    SettingFragment.this.fourthNotifyText.setTextColor(enabled.booleanValue() ? Color.parseColor("#FF222222") : Color.parseColor("#FFBFBFBF"));
                    SettingFragment.this.firstSwitch.setEnabled(enabled.booleanValue());
                    SettingFragment.this.secondSwitch.setEnabled(enabled.booleanValue());
                    SettingFragment.this.thirdSwitch.setEnabled(enabled.booleanValue());
                    SettingFragment.this.fourthSwitch.setEnabled(enabled.booleanValue());
                    // First emission after creation: the switches have never had listeners, so
                    // states are set directly and this fragment is then attached as listener to
                    // all four switches.
                    if (!SettingFragment.this.listenersAttached) {
                        SettingFragment.this.listenersAttached = true;
                        // Same choice as the else branch: with notifications on, stored values win
                        // if the user has any; otherwise all switches turn on.
                        if (enabled.booleanValue()) {
                            if (!MessageSettings.hasLocalSetting(SettingFragment.this.getContext(), MessageManager.getInstance().getUserId())) {
                                SettingFragment.this.setAllSwitchesOn(true);
                            } else {
                                SettingFragment settingFragment = SettingFragment.this;
                                settingFragment.loadLocalSettings(settingFragment.getContext(), MessageManager.getInstance().getUserId());
                            }
                        } else {
                            SettingFragment.this.setAllSwitchesOn(false);
                        }
                        SettingFragment.this.firstSwitch.setOnSwitchStateChangeListener(SettingFragment.this);
                        SettingFragment.this.secondSwitch.setOnSwitchStateChangeListener(SettingFragment.this);
                        SettingFragment.this.thirdSwitch.setOnSwitchStateChangeListener(SettingFragment.this);
                        SettingFragment.this.fourthSwitch.setOnSwitchStateChangeListener(SettingFragment.this);
                    } else {
                        // detach listeners so the programmatic state changes below are not reported back
                        SettingFragment.this.firstSwitch.setOnSwitchStateChangeListener(null);
                        SettingFragment.this.secondSwitch.setOnSwitchStateChangeListener(null);
                        SettingFragment.this.thirdSwitch.setOnSwitchStateChangeListener(null);
                        SettingFragment.this.fourthSwitch.setOnSwitchStateChangeListener(null);
                        // Same state choice as the first-emission branch, done while the listeners
                        // are detached and reattached afterwards.
                        if (enabled.booleanValue()) {
                            if (!MessageSettings.hasLocalSetting(SettingFragment.this.getContext(), MessageManager.getInstance().getUserId())) {
                                SettingFragment.this.setAllSwitchesOn(true);
                            } else {
                                SettingFragment settingFragment = SettingFragment.this;
                                settingFragment.loadLocalSettings(settingFragment.getContext(), MessageManager.getInstance().getUserId());
                            }
                        } else {
                            SettingFragment.this.setAllSwitchesOn(false);
                        }
                        SettingFragment.this.firstSwitch.setOnSwitchStateChangeListener(SettingFragment.this);
                        SettingFragment.this.secondSwitch.setOnSwitchStateChangeListener(SettingFragment.this);
                        SettingFragment.this.thirdSwitch.setOnSwitchStateChangeListener(SettingFragment.this);
                        SettingFragment.this.fourthSwitch.setOnSwitchStateChangeListener(SettingFragment.this);
                    }
                } catch (Throwable unused) {
                }
            }

            @Override
            public void onChanged(Boolean enabled) {
                onNotificationEnabledChanged(enabled);
            }
        });
        getViewModel().getSwitchViewLiveData().observe(this, new Observer<SwitchView>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Runs when the view model posts a switch whose change it has accepted. It first marks
            // that this user has local settings, so later notification-state emissions and empty
            // setting lists load stored values instead of turning everything on. It then writes
            // the switch's current isOn value to the matching key. A switch that matches none of
            // the four fields still sets the marker but writes no value.
            public void onSwitchSaved(SwitchView switchView) {
                if (PatchProxy.proxy(new Object[]{switchView}, this, changeQuickRedirect, false, 48846).isSupported) {
                    return;
                }
                String userId = MessageManager.getInstance().getUserId();
                MessageSettings.setHasLocalSetting(SettingFragment.this.getContext(), userId);
                if (switchView == SettingFragment.this.firstSwitch) {
                    MessageSettings.setFollow(SettingFragment.this.getContext(), userId, switchView.isOn());
                } else if (switchView == SettingFragment.this.secondSwitch) {
                    MessageSettings.setDigg(SettingFragment.this.getContext(), userId, switchView.isOn());
                } else if (switchView == SettingFragment.this.thirdSwitch) {
                    MessageSettings.setComment(SettingFragment.this.getContext(), userId, switchView.isOn());
                } else if (switchView == SettingFragment.this.fourthSwitch) {
                    MessageSettings.setContent(SettingFragment.this.getContext(), userId, switchView.isOn());
                }
            }

            @Override
            public void onChanged(SwitchView switchView) {
                onSwitchSaved(switchView);
            }
        });
        getViewModel().getSettingListLiveData().observe(this, new Observer<SettingList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Setting lists are bound only while notifications are enabled. A null list falls back
            // to stored values, or to all on when this user has none stored. For example, a null
            // list for a user with no local setting turns all four switches on.
            public void onSettingListChanged(SettingList settingList) {
                if (PatchProxy.proxy(new Object[]{settingList}, this, changeQuickRedirect, false, 48847).isSupported) {
                    return;
                }
                if (!SettingFragment.this.notificationEnabled) {
                    return;
                }
                if (settingList != null) {
                    SettingFragment.this.bindSettingList(settingList);
                } else if (!MessageSettings.hasLocalSetting(SettingFragment.this.getContext(), MessageManager.getInstance().getUserId())) {
                    SettingFragment.this.setAllSwitchesOn(true);
                } else {
                    SettingFragment settingFragment = SettingFragment.this;
                    settingFragment.loadLocalSettings(settingFragment.getContext(), MessageManager.getInstance().getUserId());
                }
            }

            @Override
            public void onChanged(SettingList settingList) {
                onSettingListChanged(settingList);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the push-state row reacts; clicks from any other view fall through with no effect.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 48861).isSupported && this.pushSettingLayout == view) {
            getViewModel().openNotificationSettings(getActivity());
        }
    }

    /**
     * Maps the first group of the list onto the switches. With the delegate flag, items 0 to 3 set
     * the first to fourth switches' state and tag (the notify type), and then all items are saved
     * locally. Without it, only item 0 is used, and it drives the fourth switch and the content
     * value. For example, three items with the flag set the first three switches, while the fourth
     * keeps its previous state and its empty tag.
     */
    private void bindSettingList(SettingList settingList) {
        if (PatchProxy.proxy(new Object[]{settingList}, this, changeQuickRedirect, false, 48863).isSupported) {
            return;
        }
        try {
            // get(0) on an empty list would throw; the catch below swallows that and leaves the
            // switches unchanged.
            SettingGroup settingGroup = settingList.get(0);
            if (settingGroup == null) {
                return;
            }
            NotifyItemList items = settingGroup.getItems();
            if (items == null) {
                return;
            }
            int size = items.size();
            if (MessageManager.getInstance().hasDelegateFlag()) {
                // Null items and missing indexes are skipped one by one, so a short list binds
                // only the switches it covers.
                if (size > 0 && items.get(0) != null) {
                    this.firstSwitch.setOn(items.get(0).isEnabled());
                    this.firstSwitch.setTag(items.get(0).getNotifyType());
                }
                if (size > 1 && items.get(1) != null) {
                    this.secondSwitch.setOn(items.get(1).isEnabled());
                    this.secondSwitch.setTag(items.get(1).getNotifyType());
                }
                if (size > 2 && items.get(2) != null) {
                    this.thirdSwitch.setOn(items.get(2).isEnabled());
                    this.thirdSwitch.setTag(items.get(2).getNotifyType());
                }
                if (size > 3 && items.get(3) != null) {
                    this.fourthSwitch.setOn(items.get(3).isEnabled());
                    this.fourthSwitch.setTag(items.get(3).getNotifyType());
                }
                saveSettings(getContext(), MessageManager.getInstance().getUserId(), items);
                return;
            }
            if (size > 0 && items.get(0) != null) {
                this.fourthSwitch.setOn(items.get(0).isEnabled());
                this.fourthSwitch.setTag(items.get(0).getNotifyType());
                MessageSettings.setContent(getContext(), MessageManager.getInstance().getUserId(), items.get(0).isEnabled());
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Reads the four stored values for this user; it does not check the local-setting marker, so
     * callers check hasLocalSetting first.
     */
    private void loadLocalSettings(Context context, String userId) {
        if (PatchProxy.proxy(new Object[]{context, userId}, this, changeQuickRedirect, false, 48858).isSupported) {
            return;
        }
        this.firstSwitch.setOn(MessageSettings.isFollow(context, userId));
        this.secondSwitch.setOn(MessageSettings.isDigg(context, userId));
        this.thirdSwitch.setOn(MessageSettings.isComment(context, userId));
        this.fourthSwitch.setOn(MessageSettings.isContent(context, userId));
    }

    /**
     * Writes list items 0 to 3 to the follow, digg, comment and content keys, using the same index
     * mapping as bindSettingList. It does nothing when the context or list is null or the user id
     * is empty. Unlike onSwitchSaved, it does not set the local-setting marker itself.
     */
    private void saveSettings(Context context, String userId, NotifyItemList notifyItemList) {
        if (PatchProxy.proxy(new Object[]{context, userId, notifyItemList}, this, changeQuickRedirect, false, 48871).isSupported) {
            return;
        }
        try {
            if (context == null || notifyItemList == null || TextUtils.isEmpty(userId)) {
                return;
            }
            int size = notifyItemList.size();
            if (size > 0 && notifyItemList.get(0) != null) {
                MessageSettings.setFollow(context, userId, notifyItemList.get(0).isEnabled());
            }
            if (size > 1 && notifyItemList.get(1) != null) {
                MessageSettings.setDigg(context, userId, notifyItemList.get(1).isEnabled());
            }
            if (size > 2 && notifyItemList.get(2) != null) {
                MessageSettings.setComment(context, userId, notifyItemList.get(2).isEnabled());
            }
            if (size > 3 && notifyItemList.get(3) != null) {
                MessageSettings.setContent(context, userId, notifyItemList.get(3).isEnabled());
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Sets all four switches to one state, used as the default before data arrives and whenever
     * notifications are off.
     */
    private void setAllSwitchesOn(boolean isOn) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOn ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 48864).isSupported) {
            return;
        }
        this.firstSwitch.setOn(isOn);
        this.secondSwitch.setOn(isOn);
        this.thirdSwitch.setOn(isOn);
        this.fourthSwitch.setOn(isOn);
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 48865).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // Logs the time spent on the page, passing the duration as a string and "be_null" for two
        // fields.
        PageEventLogger.logStayPage(getFromPageId(), getPageId(), "be_null", String.valueOf(duration), "be_null", getImpressionHelper());
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48866).isSupported) {
            return;
        }
        super.onFirstShow();
        // Logs page entry once on first show, using the same page ids as the stay-time log.
        PageEventLogger.logEnterPage(getFromPageId(), getPageId(), "be_null", getImpressionHelper());
    }

    @Override
    public void onSwitchStateChange(View view, boolean isOn) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isOn ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 48872).isSupported) {
            return;
        }
        try {
            if (view == this.firstSwitch) {
                getViewModel().onSwitchChanged(getContext(), this.firstSwitch, (String) this.firstSwitch.getTag(), isOn);
            } else if (view == this.thirdSwitch) {
                getViewModel().onSwitchChanged(getContext(), this.thirdSwitch, (String) this.thirdSwitch.getTag(), isOn);
            } else if (view == this.secondSwitch) {
                getViewModel().onSwitchChanged(getContext(), this.secondSwitch, (String) this.secondSwitch.getTag(), isOn);
            } else if (view == this.fourthSwitch) {
                getViewModel().onSwitchChanged(getContext(), this.fourthSwitch, (String) this.fourthSwitch.getTag(), isOn);
            }
        } catch (Throwable unused) {
        }
    }

    // Bodies of the view-model calls and the click, as the aspect closures run them.

    static final void checkNotification(SettingFragment fragment, SettingViewModel4Fragment model, android.content.Context context, org.aspectj.lang.JoinPoint joinPoint) {
        // Same call onResume makes, with the context passed in rather than the activity.
        model.loadNotificationStatus(context);
    }

    static final void updatePushSetting(SettingFragment fragment, SettingViewModel4Fragment model, android.content.Context context, org.aspectj.lang.JoinPoint joinPoint) {
        // Same call onClick makes for the push-state row.
        model.openNotificationSettings(context);
    }

    /**
     * Each of these four forwards its switch, id and state unchanged, matching one branch of
     * onSwitchStateChange.
     */
    static final void setFirstNotifyType(SettingFragment fragment, SettingViewModel4Fragment model, android.content.Context context, com.ss.android.homed.uikit.view.SwitchView switchView, String id, boolean checked, org.aspectj.lang.JoinPoint joinPoint) {
        model.onSwitchChanged(context, switchView, id, checked);
    }

    static final void setSecondNotifyType(SettingFragment fragment, SettingViewModel4Fragment model, android.content.Context context, com.ss.android.homed.uikit.view.SwitchView switchView, String id, boolean checked, org.aspectj.lang.JoinPoint joinPoint) {
        model.onSwitchChanged(context, switchView, id, checked);
    }

    static final void setThirdNotifyType(SettingFragment fragment, SettingViewModel4Fragment model, android.content.Context context, com.ss.android.homed.uikit.view.SwitchView switchView, String id, boolean checked, org.aspectj.lang.JoinPoint joinPoint) {
        model.onSwitchChanged(context, switchView, id, checked);
    }

    static final void setFourthNotifyType(SettingFragment fragment, SettingViewModel4Fragment model, android.content.Context context, com.ss.android.homed.uikit.view.SwitchView switchView, String id, boolean checked, org.aspectj.lang.JoinPoint joinPoint) {
        model.onSwitchChanged(context, switchView, id, checked);
    }

    static final void startPage(SettingFragment fragment, SettingViewModel4Fragment model, String sourcePage, String sourceId, org.aspectj.lang.JoinPoint joinPoint) {
        // Passes its two strings to setSourceInfo in the order given; onActivityCreated passes the
        // from-page id first and this page's id second.
        model.setSourceInfo(sourcePage, sourceId);
    }

    static final void handleContainerClick(SettingFragment fragment, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // Sends the click to onClick, which reacts only when the view is the push-state row.
        fragment.onClick(view);
    }
}
