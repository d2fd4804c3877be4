/*
 * Supplies the fixed permission groups for the privacy page and builds a new list on every call.
 */
package com.ss.android.homed.pm_usercenter.privacy.adapter

import android.Manifest
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPermission

/**
 * The system permissions the privacy page lists, each with what the app uses it for.
 */
object PermissionListProvider {

    /**
     * Lets Java call it as a static method.
     */
    @JvmStatic
    fun getPermissionList(): List<UIPermission> {
        // Every group starts unchecked, because checked defaults to false. The first argument is
        // the group's type, which also forms the row key.
        return listOf(
            UIPermission("位置信息", "用于推荐附近的装修服务",
                listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
            UIPermission("相机", "用于拍摄照片、视频和扫码",
                listOf(Manifest.permission.CAMERA)),
            UIPermission("存储", "用于保存和上传图片、视频",
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)),
            UIPermission("麦克风", "用于录制视频和语音消息",
                listOf(Manifest.permission.RECORD_AUDIO))
        )
    }
}
