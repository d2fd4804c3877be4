/*
 * Process-wide singleton that starts avatar picking, uploads the cropped image and saves nickname
 * changes through an AccountDataProvider. Each pick registers a UCrop result callback first, so a
 * successful crop's output path flows into uploadAvatar. Uploads and name updates subscribe
 * modifyListener once; its success handler notifies the Flutter channel and raises userInfoChanged
 * for consumeUserInfoChanged to read and clear.
 */
package com.ss.android.homed.pm_usercenter.modify

import android.app.Activity
import android.net.Uri
import com.ss.android.flutter_api.IFlutterDepend
import com.ss.android.homed.manager.ServiceLocator
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.modify.dataprovider.AccountDataProvider
import com.ss.android.homed.pm_usercenter.modify.dataprovider.ModifyDataProvider
import com.ss.android.homed.pm_usercenter.modify.dataprovider.ModifyType
import com.yalantis.ucrop.UCropManager
import com.yalantis.ucrop.callback.SimpleCropResultCallback

/**
 * 头像修改管理器
 * 管理头像更换和用户名修改
 */
class AvatarModifyManager private constructor() {

    private val dataProvider = AccountDataProvider()
    /**
     * Guards ensureListenerRegistered so setCallBack runs only once for this instance.
     */
    private var subscribed = false
    var userInfoChanged = false

    companion object {
        fun getInstance(): AvatarModifyManager = SingletonHolder.instance
    }

    /**
     * The holder object is initialised on first access, so the instance is created lazily.
     */
    private object SingletonHolder {
        val instance = AvatarModifyManager()
    }

    fun pickAvatarFromGallery(activity: Activity) {
        // The crop callback is set before the chooser opens so it is already in place when the
        // crop finishes.
        registerCropCallback()
        UserCenterManager.getInstance().showChooser(activity, 0x45, AvatarChooserCallback)
    }

    fun pickAvatarFromCamera(activity: Activity) {
        registerCropCallback()
        UserCenterManager.getInstance().showChooserDialog(activity, 0x45, AvatarChooserCallbackAlt)
    }

    /**
     * 注册裁剪回调
     */
    fun registerCropCallback() {
        val callback = object : SimpleCropResultCallback() {
            override fun succeed(
                uri: Uri,
                imageOutputPath: String,
                resultAspectRatio: Float,
                offsetX: Int,
                offsetY: Int,
                imageWidth: Int,
                imageHeight: Int
            ) {
                uploadAvatar(imageOutputPath)
            }
        }
        UCropManager.getInstance().setCallback(callback)
    }

    /**
     * 上传头像
     */
    fun uploadAvatar(path: String) {
        ensureListenerRegistered()
        dataProvider.updateAvatar(path)
    }

    /**
     * 更新用户名
     */
    fun updateUserName(name: String) {
        ensureListenerRegistered()
        // Only the second argument carries data; the other two are passed as empty strings.
        dataProvider.updateAccountInfo("", name, "")
    }

    fun ensureListenerRegistered() {
        if (!subscribed) {
            dataProvider.setCallBack(modifyListener)
            subscribed = true
        }
    }

    fun consumeUserInfoChanged(): Boolean {
        // Read-and-clear: after a change, the first call returns true and later calls return false
        // until another save succeeds.
        return if (userInfoChanged) {
            userInfoChanged = false
            true
        } else {
            false
        }
    }

    private val modifyListener = object : ModifyDataProvider.SaveCallback {
        override fun onSaveSuccess(
            modifyType: ModifyType,
            newHead: String?,
            newNickName: String?,
            newArea: String?,
            newMobile: String?
        ) {
            // 通知Flutter用户信息已变化
            ServiceLocator.getService(IFlutterDepend::class.java)
                ?.invokeCommonChannel("DecorationFlutterBusiness", "onUserInfoChanged", null)
            // Set for every successful save, whatever the modifyType is, and whether or not the
            // Flutter service was found.
            userInfoChanged = true
        }

        // Errors are ignored, so userInfoChanged keeps its previous value.
        override fun onSaveError(message: String?) {
        }
    }
}
