/*
 * Drives the designer profile screen with the same AccountApi fetch and submit calls as the
 * merchant flow, but with its own title and the DESIGNER tag. init shows the title and then loads
 * the account into the InitCallback. modifyUserInfo submits edits and reports to the SaveCallback,
 * and uploadAvatar only signals the choice back to its caller. Both callbacks come from setters
 * and are used null-safely, so set them before init or modifyUserInfo, or the loading state and
 * results are not shown.
 */
package com.ss.android.homed.pm_usercenter.modify.dataprovider

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.modify.bean.AccountInfo
import com.ss.android.homed.pm_usercenter.modify.bean.SubmitResult
import com.ss.android.homed.pm_usercenter.modify.network.api.AccountApi

/**
 * 设计师设计信息管理
 */
class DesignerDataProvider : ModifyDataProvider {

    /**
     * Receives save outcomes; stays null until setSaveCallback is called, and until then nothing
     * is reported.
     */
    private var callBack: ModifyDataProvider.SaveCallback? = null

    /**
     * Shows and hides loading; assigned by setUiCallback.
     */
    private var uiCallback: ModifyDataProvider.UiCallback? = null

    override fun init(context: Context, callBack: ModifyDataProvider.InitCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, callBack), this, changeQuickRedirect, false, 56851).isSupported) {
            return
        }

        callBack.showTitle("设计师资料")
        // The title is set first, so it stays visible whatever the fetch returns.
        loadCompanyInfo(callBack)
    }

    override fun modifyUserInfo(avatarUrl: String?, userName: String?, description: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(avatarUrl, userName, description), this, changeQuickRedirect, false, 56848).isSupported) {
            return
        }

        uiCallback?.setLoading(true)
        AccountApi.submitAccount(userName, avatarUrl, description, object : ResultCallback<SubmitResult>{
            override fun onStart(result: ApiResult<SubmitResult>) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 56845).isSupported) {
                    return
                }

                // Success is reported from onStart, carrying the server message, an empty avatar
                // value, and the submitted name and description.
                callBack?.onSaveSuccess(ModifyType.DESIGNER, result.data?.message, "", userName, description)
            }

            override fun onSuccess(error: ApiResult<SubmitResult>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 56844).isSupported) {
                    return
                }

                // onSuccess forwards the message of the result's error as a save error.
                callBack?.onSaveError(error.error.message)
            }

            override fun onError(error: ApiResult<SubmitResult>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 56843).isSupported) {
                    return
                }

                // Any network failure reports the same fixed message.
                callBack?.onSaveError("网络开小差了")
            }
        })
    }

    override fun uploadAvatar(filePath: String?, chooseCallback: ModifyDataProvider.ChooseCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(filePath, chooseCallback), this, changeQuickRedirect, false, 56850).isSupported) {
            return
        }

        // Ignores filePath and passes only DESIGNER to onChoose.
        chooseCallback.onChoose(ModifyType.DESIGNER)
    }

    override fun setSaveCallback(callBack: ModifyDataProvider.SaveCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(callBack), this, changeQuickRedirect, false, 56846).isSupported) {
            return
        }

        this.callBack = callBack
    }

    override fun setUiCallback(uiCallback: ModifyDataProvider.UiCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(uiCallback), this, changeQuickRedirect, false, 56849).isSupported) {
            return
        }

        this.uiCallback = uiCallback
    }

    private fun loadCompanyInfo(initCallback: ModifyDataProvider.InitCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(initCallback), this, changeQuickRedirect, false, 56847).isSupported) {
            return
        }

        uiCallback?.setLoading(true)
        AccountApi.fetchAccount(object : ResultCallback<AccountInfo> {
            override fun onStart(result: ApiResult<AccountInfo>) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 56842).isSupported) {
                    return
                }

                // Shows the link and summary only when onStart has data. Without a control object,
                // the link is null and the summary is empty.
                result.data?.run {
                    initCallback.showInfo(controlUrl, summary)
                }
                uiCallback?.dismiss()
            }

            override fun onSuccess(error: ApiResult<AccountInfo>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 56841).isSupported) {
                    return
                }

                // Both onSuccess and onError just dismiss the loading state.
                uiCallback?.dismiss()
            }

            override fun onError(error: ApiResult<AccountInfo>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 56840).isSupported) {
                    return
                }

                uiCallback?.dismiss()
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
