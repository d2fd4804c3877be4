/*
 * Implements the profile-edit data source on top of an account client that init stores.
 * modifyUserInfo builds a JSON body from the fields that are not blank, passes it to the client,
 * and reports through the UI and save callbacks. uploadAvatar passes the path to the client, and
 * when its typed handler gets a non-null result, it feeds that result's k into modifyUserInfo as
 * the avatar. The client and both callbacks are nullable fields, so calls made before init or
 * before the setters run are skipped without notice.
 */
package com.ss.android.homed.pm_usercenter.modify.dataprovider

import android.content.Context
import com.bytedance.sdk.account.b.e
import com.bytedance.sdk.account.profile.request.response.a_2
import org.json.JSONObject

class ModifyDataProviderImpl : ModifyDataProvider {
    /**
     * Only init sets this; while it is null, modifyUserInfo and uploadAvatar make no request.
     */
    private var accountClient: com.bytedance.sdk.account.c.b? = null
    private var uiCallback: ModifyDataProvider.UiCallback?= null
    private var saveCallback: ModifyDataProvider.SaveCallback?= null

    override fun init(context: Context, callBack: ModifyDataProvider.InitCallback) {
        callBack.showTitle("个人信息")
        callBack.showInfo(null, null)
        accountClient = e.e(context)
    }

    override fun modifyUserInfo(
        avatar: String?,
        nickName: String?,
        description: String?
    ) {
        uiCallback?.setLoading(true)
        val params = JSONObject()
        // Blank values are left out of the body: avatar=null, nickName="Bob" and description=" "
        // give only {"app_screen_name":"Bob"}.
        if (!avatar.isNullOrBlank()) {
            params.put("app_avatar_url", avatar)
        }
        if (!nickName.isNullOrBlank()) {
            params.put("app_screen_name", nickName)
        }
        if (!description.isNullOrBlank()) {
            params.put("app_description", description)
        }
        accountClient?.a(null, params, object : a_2() {
            // The SDK reports success through its base response type; forward it typed
            override fun e(response: com.bytedance.sdk.account.api.a.b?) {
                onModifySuccess(response as com.bytedance.sdk.account.c.a.a.c?)
            }

            fun onModifySuccess(profileResponse: com.bytedance.sdk.account.c.a.a.c?) {
                uiCallback?.showMessage("更新成功")
                // Reports nickName and description as they were passed in, even when they were
                // blank and not sent; phone is always null here.
                saveCallback?.onSaveSuccess(
                    ModifyType.NORMAL,
                    null,
                    profileResponse?.k?.a(),
                    nickName,
                    description
                )
            }

            override fun a(result: com.bytedance.sdk.account.c.a.a.c?, errorCode: Int) {
                saveCallback?.onSaveError(result?.g)
            }
        })
    }

    override fun uploadAvatar(
        path: String?,
        chooseCallback: ModifyDataProvider.ChooseCallback
    ) {
        // This runs before the path check, so the chooser hears NORMAL even when a blank path
        // means no request is made.
        chooseCallback.onChoose(
            ModifyType.NORMAL
        )
        if (!path.isNullOrBlank()) {
            accountClient?.a(path, object : com.bytedance.sdk.account.c.a.b.a() {
                // The SDK reports success through its base response type; forward it typed
                override fun e(response: com.bytedance.sdk.account.api.a.b?) {
                    onUploadSuccess(response as com.bytedance.sdk.account.c.a.b.c?)
                }

                fun onUploadSuccess(status: com.bytedance.sdk.account.c.a.b.c?) {
                    if (status != null) {
                        // The blank checks drop the empty strings, so only the avatar is sent, but
                        // onSaveSuccess then reports "" for the nickname and description.
                        modifyUserInfo(status.k, "", "")
                    }
                }

                override fun a(status: com.bytedance.sdk.account.c.a.b.c?, errorCode: Int) {
                    uiCallback?.showMessage(status?.g)
                }
            })
        }
    }

    override fun setUiCallback(uiCallback: ModifyDataProvider.UiCallback) {
        this.uiCallback = uiCallback
    }

    override fun setSaveCallback(callBack: ModifyDataProvider.SaveCallback) {
        this.saveCallback = callBack
    }
}
