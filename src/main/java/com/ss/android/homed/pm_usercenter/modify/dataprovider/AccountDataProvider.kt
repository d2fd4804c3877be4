/*
 * Saves a regular user's profile through the account SDK's profile API rather than the app's own
 * endpoints. updateAccountInfo sends only the non-blank fields. updateAvatar first uploads an
 * image, then feeds the returned avatar URI back into updateAccountInfo. Both report to the
 * SaveCallback stored by setCallBack, so it must be set before either call or the outcome goes
 * nowhere.
 */
package com.ss.android.homed.pm_usercenter.modify.dataprovider

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sdk.account.delegate.BDAccountDelegate
import com.bytedance.sdk.account.profile.ProfileApi
import com.bytedance.sdk.account.profile.request.avatar.AvatarParams
import com.bytedance.sdk.account.profile.request.avatar.AvatarResponseHandler
import com.bytedance.sdk.account.profile.request.response.ProfileResponse
import com.bytedance.sdk.account.profile.request.response.ProfileResponseHandler
import com.ss.android.homed.pu_base_ui.skeleton.SkeletonService
import org.json.JSONObject

/**
 * 普通用户资料管理，复用账号 SDK 接口
 */
class AccountDataProvider {
    /**
     * Created once per instance from the application returned by SkeletonService.
     */
    private var accountApi: ProfileApi = BDAccountDelegate.createInformationAPI(SkeletonService.getApplication())

    private var callBack: ModifyDataProvider.SaveCallback? = null

    fun updateAccountInfo(avatarUrl: String?, screenName: String?, appDescription: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(avatarUrl, screenName, appDescription), this, changeQuickRedirect, false, 56838).isSupported) {
            return
        }

        val extra = JSONObject()
        // Null or blank values are left out of the extra object, so only supplied fields reach
        // updateProfile. For example, ("u", " ", null) sends just avatar_url.
        avatarUrl?.takeIf { it.isNotBlank() }?.let { extra.put("avatar_url", it) }
        screenName?.takeIf { it.isNotBlank() }?.let { extra.put("screen_name", it) }
        appDescription?.takeIf { it.isNotBlank() }?.let { extra.put("app_description", it) }

        accountApi.updateProfile(null, extra, object : ProfileResponseHandler() {
            override fun onSuccess(result: ProfileResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 56834).isSupported) {
                    return
                }

                // The avatar reported back comes from the SDK response, while the name and
                // description are echoed from the arguments exactly as given.
                callBack?.onSaveSuccess(ModifyType.NORMAL, null, result?.info?.avatarUrl, screenName, appDescription)
            }

            override fun onError(result: ProfileResponse?, errorCode: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(result, errorCode), this, changeQuickRedirect, false, 56835).isSupported) {
                    return
                }

                // Only the response message is forwarded; errorCode is not passed on.
                callBack?.onSaveError(result?.message)
            }
        })
    }

    fun updateAvatar(avatarUri: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(avatarUri), this, changeQuickRedirect, false, 56839).isSupported) {
            return
        }

        // A null or blank URI skips the upload, and no callback fires at all.
        avatarUri?.takeIf { it.isNotBlank() }?.run {
            accountApi.uploadAvatar(avatarUri, object : AvatarResponseHandler() {
                override fun onSuccess(result: AvatarParams?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 56833).isSupported) {
                        return
                    }

                    result?.run {
                        // Passes empty name and description values, which the blank checks in
                        // updateAccountInfo drop, so this second request changes only the avatar.
                        // Its success then reaches the callback from updateAccountInfo.
                        this@AccountDataProvider.updateAccountInfo(this.avatarUri, "", "")
                    }
                }

                // Upload failures are reported to the caller as a save error.
                override fun onError(result: AvatarParams?, errorCode: Int) {
                    callBack?.onSaveError(null)
                }
            })
        }
    }

    fun setCallBack(callBack: ModifyDataProvider.SaveCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(callBack), this, changeQuickRedirect, false, 56836).isSupported) {
            return
        }

        this.callBack = callBack
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
