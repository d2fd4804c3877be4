/*
 * Drives the privacy settings page. It loads settings, or in basic mode one fixed local row,
 * passes them through PrivacyListBuilder and posts the deferred diffs on mNotifyData. A toggle
 * updates the builder's rows, then either posts the row on mNotifyDialog or sends the new switch
 * value. refreshSettingItem flips the stored switch state and posts a rebuilt list. initPage must
 * run first, because it sets the mode on both this model and the builder.
 */
package com.ss.android.homed.pm_usercenter.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPermission
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPrivacy
import com.ss.android.homed.pm_usercenter.privacy.api.loadSettings
import com.ss.android.homed.pm_usercenter.privacy.api.setSwitch
import com.ss.android.homed.pm_usercenter.privacy.bean.PrivacySettingList
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import androidx.recyclerview.widget.DiffUtil
import com.evsaria.android.utils.common.UrlUtils

class PrivacyViewModel4Fragment : LoadingViewModel() {

    /**
     * One builder per model; its version check means only the newest posted result is applied.
     */
    private val mDataHelper: PrivacyListBuilder by lazy { PrivacyListBuilder() }
    val mNotifyData: MutableLiveData<DataResult<DiffUtil.DiffResult>> by lazy { MutableLiveData<DataResult<DiffUtil.DiffResult>>() }
    val mNotifyDialog: MutableLiveData<UIPrivacy> by lazy { MutableLiveData<UIPrivacy>() }
    /**
     * Blocks overlapping network loads; each callback clears it.
     */
    private var isLoading: Boolean = false

    private var pageId: String? = null
    private var fromId: String? = null
    private var basicMode = false

    fun initPage(context: Context?, fromId: String, pageId: String, basicMode: Boolean) {
        this.basicMode = basicMode
        // The builder needs the mode before its first build so that permission rows are left out
        // in basic mode.
        mDataHelper.setBasicMode(this.basicMode)
        this.fromId = fromId
        this.pageId = pageId

        if (this.basicMode) {
            loadBasicSettings(context)
        } else {
            loadSettings(context, true)
        }
    }

    // 基础模式
    private fun loadBasicSettings(context: Context?) {
        // Basic mode shows one locally built switch row and never calls the network.
        val settingList = PrivacySettingList()
        settingList.add(PrivacySettingList.Item(
                "家居助手基础版",
                "开启后将无法享受定制服务",
                "开启后仅提供基础功能，无法享受定制服务",
                true,
                "",
                false,
                "switch",
                30))
        postNotifyData(mDataHelper.buildFromSettings(context, settingList))
    }

    fun refreshList(context: Context?) {
        postNotifyData(mDataHelper.refresh(context))
    }

    private fun loadSettings(context: Context?, needRefresh: Boolean) {
        if (isLoading) {
            return
        }
        if (needRefresh) {
            setLoading(false)
        }
        isLoading = true
        loadSettings(object : EmptyResultCallback<PrivacySettingList>() {
            override fun onStart(result: ApiResult<PrivacySettingList>?) {
                super.onStart(result)
                // onStart receives the loaded data and builds the list from it; the loading flag
                // is cleared here too.
                postNotifyData(mDataHelper.buildFromSettings(context, result?.data))
                if (needRefresh) {
                    showContent()
                }
                isLoading = false
            }

            override fun onSuccess(result: ApiResult<PrivacySettingList>?) {
                super.onSuccess(result)
                postNotifyData(mDataHelper.buildFromSettings(context, null))
                isLoading = false
                if (needRefresh) {
                    showContent()
                }
            }

            override fun onError(result: ApiResult<PrivacySettingList>?) {
                super.onError(result)
                postNotifyData(mDataHelper.buildFromSettings(context, null))
                isLoading = false
                if (needRefresh) {
                    showContent()
                }
            }
        })
    }

    /**
     * A null result is dropped, whether it comes from a basic-mode refresh or a refresh before the
     * first apply; postValue lets callbacks on any thread publish.
     */
    fun postNotifyData(dataResult: DataResult<DiffUtil.DiffResult>?) {
        dataResult?.let {
            mNotifyData.postValue(it)
        }
    }

    fun callDataHelper(callback: DataCallback<PrivacyListBuilder>?) {
        callback?.onData(mDataHelper)
    }

    fun openPrivacyUrl(context: Context?, uiPrivacy: UIPrivacy) {
        // A row without a link opens nothing.
        if (uiPrivacy.switchTip != null) {
            var uri = Uri.parse(uiPrivacy.switchTip)
            // Only controlType 40 gets homed_go_back=1 added before the URL is opened.
            if (uiPrivacy.controlType == 40) {
                uri = UrlUtils.setQueryParam(uri, "homed_go_back", "1")
            }
            UserCenterManager.getInstance().openDetailUrl(context, uri?.toString(), null)
        }
    }

    /**
     * Updates both the builder's matching row and the given row. Example: with isSwitchable true,
     * switching on posts the row for a dialog, and switching off calls setSwitch(controlType,
     * false) unless in basic mode.
     */
    fun toggleSetting(uiPrivacy: UIPrivacy, uiChecked: Boolean) {
        mDataHelper.setItemChecked(uiPrivacy, uiChecked)
        uiPrivacy.isOn = uiChecked
        if (uiPrivacy.isOn == uiPrivacy.isSwitchable) {
            mNotifyDialog.postValue(uiPrivacy)
        } else if (!basicMode) {
            handleSettingAction(uiPrivacy)
        }
    }

    fun handleSettingAction(uiPrivacy: UIPrivacy) {
        setSwitch(uiPrivacy.controlType, uiPrivacy.isOn)
        // For controlType 20 the new value is also stored through setBooleanFlag.
        if (uiPrivacy.controlType == 20) {
            UserCenterManager.getInstance().setBooleanFlag("", uiPrivacy.isOn)
        }
    }

    fun openPrivacyCenter(context: Context?) {
        context?.let {
            // The basic version is the trial version: turning it on leaves the full version.
            UserCenterManager.getInstance().setLoginRequired(it, false)
        }
    }

    /**
     * updateSwitch stores !isSwitchable for this controlType and rebuilds every row.
     */
    fun refreshSettingItem(context: Context?, uiPrivacy: UIPrivacy) {
        postNotifyData(mDataHelper.updateSwitch(context, uiPrivacy))
    }

    fun openAppDetailSettings(context: Context?, uiPermission: UIPermission) {
        // Opens the system app-details screen for this package; NEW_TASK lets a non-activity
        // context start it, and any exception is caught and ignored.
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context?.packageName, null)
            context?.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
