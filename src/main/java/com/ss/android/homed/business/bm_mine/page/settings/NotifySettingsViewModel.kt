/*
 * Drives a notification settings screen: it reports whether system notifications are enabled for
 * the app and loads and saves the server-side settings through MinePageApi, exposing both as
 * LiveData. refreshSettings runs the enabled check on a background thread alongside the fetch.
 * After a save succeeds, the settings are fetched again with fromSave true, which skips the
 * loading state and shows a toast instead of switching the page to content.
 */
package com.ss.android.homed.business.bm_mine.page.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.business.bm_mine.page.bean.NotifySettings
import com.ss.android.homed.business.bm_mine.page.network.MinePageApi
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.ThreadUtils2
import com.evsaria.android.utils.common.NotificationUtils

class NotifySettingsViewModel : LoadingViewModel() {

    private val settingsLiveData = MutableLiveData<NotifySettings>()
    private var notifyEnabled = MutableLiveData<Boolean>()

    fun getNotifyEnabled() = notifyEnabled

    fun getSettings() = settingsLiveData

    fun refreshSettings(context: Context) {
        queryNotificationEnabled(context)
        fetchNotifySettings(context)
    }

    /**
     * With fromSave false the page goes loading, then content or empty; with fromSave true no
     * loading is shown and received data brings a success toast.
     */
    fun fetchNotifySettings(context: Context, fromSave: Boolean = false) {
        if (!fromSave) {
            setLoading(true)
        }

        MinePageApi.requestNotifySettings(object : ResultCallback<NotifySettings> {
            // Data arrives through onStart; null data shows the empty state in both modes.
            override fun onStart(result: ApiResult<NotifySettings>?) {
                val settings = result?.getData()
                if (settings != null) {
                    settingsLiveData.postValue(settings)
                    if (!fromSave) {
                        showContent()
                    } else {
                        ToastUtils.showToast(context, "保存成功")
                    }
                } else {
                    showEmpty()
                }
            }

            override fun onError(result: ApiResult<NotifySettings>?) {
                // Any fetch error moves the page to its error state, including during the refresh
                // after a save.
                showError()
            }

            override fun onSuccess(result: ApiResult<NotifySettings>?) {
                showError()
            }

        })
    }

    /**
     * Arguments go to MinePageApi unchanged; a failure shows a toast and leaves the displayed
     * settings as they were.
     */
    fun saveNotifySettings(context: Context,
                           fromRepeatDayEnabled: Boolean,
                           fromVistReminder: Int,
                           repeat: String,
                           timeRangeStart: String,
                           timeRangeEnd: String) {
        MinePageApi.saveNotifySettings(
            fromRepeatDayEnabled,
            fromVistReminder,
            repeat,
            timeRangeStart,
            timeRangeEnd,
            object : ResultCallback<Unit> {
                override fun onStart(result: ApiResult<Unit>?) {
                    // Re-fetches so the screen shows what the server stored.
                    fetchNotifySettings(context, true)
                }

                override fun onError(result: ApiResult<Unit>?) {
                    ToastUtils.showToast(context, "保存失败")
                }

                override fun onSuccess(result: ApiResult<Unit>?) {
                    ToastUtils.showToast(context, "保存失败")
                }

            })
    }

    fun queryNotificationEnabled(context: Context) {
        // Runs on the ThreadUtils2 executor with the application context, so the value is
        // delivered with postValue.
        ThreadUtils2.getInstance().execute(object : Runnable {
            override fun run() {
                val enabled = NotificationUtils.isNotificationEnabled(context.applicationContext)
                notifyEnabled.postValue(enabled)
            }
        })
    }
}
