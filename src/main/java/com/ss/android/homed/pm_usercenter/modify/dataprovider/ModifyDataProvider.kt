/*
 * Contract between a profile-edit screen and its data source. The screen registers UI and save
 * callbacks, calls init to get its title and contact info, then asks for profile text changes or
 * an avatar upload. Every method returns Unit, so all results come back through the callbacks.
 */
package com.ss.android.homed.pm_usercenter.modify.dataprovider

import android.content.Context

interface ModifyDataProvider {
    interface UiCallback {
        fun setLoading(loading: Boolean)
        fun showMessage(msg: String?)
        fun dismiss()
    }

    interface InitCallback {
        fun showTitle(title: String)
        fun showInfo(phone: String?, account: String?)
    }

    interface SaveCallback {
        /**
         * Receives the values that were saved, and any of them may be null.
         */
        fun onSaveSuccess(
            type: ModifyType,
            phone: String?,
            avatar: String?,
            nickName: String?,
            description: String?
        )

        fun onSaveError(msg: String?)
    }

    interface ChooseCallback {
        fun onChoose(type: ModifyType)
    }

    fun init(context: Context, callBack: InitCallback)

    fun setUiCallback(uiCallback: UiCallback)

    fun setSaveCallback(callBack: SaveCallback)

    fun modifyUserInfo(
        avatar: String?,
        nickName: String?,
        description: String?
    )

    fun uploadAvatar(
        path: String?,
        chooseCallback: ChooseCallback
    )
}
