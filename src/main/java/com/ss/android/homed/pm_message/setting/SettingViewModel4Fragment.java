/*
 * Holds the state behind the settings fragment and calls MessageApi for it. setSourceInfo records
 * where the page was opened from and starts the settings load, which posts either the list or null
 * to settingListLiveData. loadNotificationStatus reads the system notification permission through
 * ThreadUtils2. onSwitchChanged sends one toggle to the server and posts the switch back from its
 * onStart callback. The source page and id go into every click log, and the requesting flag stops
 * a new load while one is pending. Every LiveData write here uses postValue, which LiveData
 * accepts from any thread.
 */
package com.ss.android.homed.pm_message.setting;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_message.PageEventLogger;
import com.ss.android.homed.pm_message.network.api.MessageApi;
import com.ss.android.homed.pm_message.bean.SettingList;
import com.ss.android.homed.uikit.view.SwitchView;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.NotificationUtils;

public class SettingViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MutableLiveData<Boolean> pushEnabledLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> notificationEnabledLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData2 = new MutableLiveData<>();
    public MutableLiveData<String> toastLiveData = new MutableLiveData<>();
    public MutableLiveData<SettingList> settingListLiveData = new MutableLiveData<>();
    /**
     * Receives the SwitchView that was passed to onSwitchChanged once its update request reaches
     * onStart.
     */
    public MutableLiveData<SwitchView> switchViewLiveData = new MutableLiveData<>();

    /**
     * Set before a settings request and cleared in each of its three callbacks; volatile, so a
     * write made on a callback thread is seen by the next loadSettings call.
     */
    public volatile boolean requesting = false;
    private String sourcePage = "";
    private String sourceId = "";

    /**
     * Holds the latest result of loadNotificationStatus and stays false until that task has run;
     * openNotificationSettings logs it as open or close.
     */
    public boolean notificationEnabled = false;

    public void setSourceInfo(String sourcePage, String sourceId) {
        if (PatchProxy.proxy(new Object[]{sourcePage, sourceId}, this, changeQuickRedirect, false, 48891).isSupported)
            return;
        this.sourcePage = sourcePage;
        this.sourceId = sourceId;

        // Every call with new source info also asks for the list, unless a request is already
        // pending.
        loadSettings();
    }

    public void loadNotificationStatus(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 48887).isSupported)
            return;
        // The check is handed to ThreadUtils2, and its result reaches observers only through
        // postValue.
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48880).isSupported)
                    return;
                // The value is kept in the field as well as posted, so openNotificationSettings
                // can log it without observing the LiveData.
                notificationEnabled = NotificationUtils.isNotificationEnabled(context.getApplicationContext());
                notificationEnabledLiveData.postValue(notificationEnabled);
            }
        });
    }


    public MutableLiveData<Boolean> getPushEnabledLiveData() {
        return pushEnabledLiveData;
    }


    public MutableLiveData<Boolean> getNotificationEnabledLiveData() {
        return notificationEnabledLiveData;
    }


    public MutableLiveData<Boolean> getLoadingLiveData2() {
        return loadingLiveData2;
    }

    public MutableLiveData<String> getToastLiveData() {
        return toastLiveData;
    }

    public MutableLiveData<SettingList> getSettingListLiveData() {
        return settingListLiveData;
    }

    public MutableLiveData<SwitchView> getSwitchViewLiveData() {
        return switchViewLiveData;
    }

    public void openNotificationSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 48889).isSupported) return;
        NotificationUtils.openNotificationSettings(context);
        // The logged value is the state known before the user reaches the system screen; for
        // example, notificationEnabled false logs close even if the user then turns notifications
        // on.
        PageEventLogger.logClickEvent(sourcePage, sourceId, "btn_new_message_inform", notificationEnabled ? "open" : "close", getImpressionExtras());
    }

    private void loadSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48888).isSupported) return ;
        // While requesting is true, a new call returns at once; the flag is cleared only in
        // onStart, onError or onNetError.
        if (requesting) {
            return;
        }
        setLoading(false);
        requesting = true;
        MessageApi.loadSettings(new EmptyResultCallback<SettingList>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<SettingList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48883).isSupported) return;
                super.onStart(result);
                // The list comes from the result handed to onStart. It is posted first, and then
                // content is shown and the guard is released.
                settingListLiveData.postValue(result.getData());
                showContent();
                // The flag is cleared after the post, so a new loadSettings cannot start before
                // this result is queued.
                requesting = false;
            }

            @Override
            public void onError(ApiResult<SettingList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48882).isSupported) return;
                super.onError(result);
                // Posting null tells the list observer the load failed. showContent still runs,
                // and then the same fixed message as in onNetError is shown.
                settingListLiveData.postValue(null);
                showContent();
                showMessage("网络不给力");
                requesting = false;
            }

            @Override
            public void onNetError(ApiResult<SettingList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48881).isSupported) return;
                super.onNetError(result);
                // Network failures follow the same path as onError, including releasing the guard
                // so a later load can run.
                settingListLiveData.postValue(null);
                showContent();
                showMessage("网络不给力");
                requesting = false;
            }
        });
    }

    public void onSwitchChanged(Context context, final SwitchView switchView, String id, final boolean checked) {
        if (PatchProxy.proxy(new Object[]{context, switchView, id, Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48890).isSupported) return;
        // TextUtils.isEmpty catches null as well as "", so for either one nothing is logged and no
        // request is sent.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The click is logged before the request goes out, so it is recorded even if the update
        // fails; checked true logs the value true.
        PageEventLogger.logClickEvent(sourcePage, sourceId, id, checked ? "true" : "false", getImpressionExtras());
        // The checked flag goes to the server as the string true or false, made by String.valueOf.
        MessageApi.updateNotifyType(id, String.valueOf(checked), new EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48886).isSupported) return;
                super.onStart(result);
                // The same SwitchView instance the caller passed in is posted; the checked value
                // itself is not.
                switchViewLiveData.postValue(switchView);
            }

            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48885).isSupported) return;
                super.onError(result);
                // Failure only shows a message. Nothing is posted and the switch is not reset
                // here, so switchViewLiveData keeps its last value.
                showMessage("网络不给力");
            }

            @Override
            public void onNetError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48884).isSupported) return;
                super.onNetError(result);
                showMessage("网络不给力");
            }
        });
    }

}
