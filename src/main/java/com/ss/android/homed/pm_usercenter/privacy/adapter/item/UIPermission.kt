package com.ss.android.homed.pm_usercenter.privacy.adapter.item

import com.evsaria.android.uikit.recyclerview.diff.ItemCell

/**
 * A system permission group: what it is (type), what the app uses it for (name), the Android
 * permissions it covers, and whether all of them are granted (checked).
 */
data class UIPermission(
    // Its JVM getter is renamed so it does not clash with the row's getType() view type.
    @get:JvmName("getPermissionType")
    val type: String,
    val name: String,
    val permissions: List<String>,
    var checked: Boolean = false
) : UIBase() {

    val statusText: String
        get() = if (checked) "已开启" else "去设置"

    override fun getViewType(): Int {
        return 40
    }

    override fun getKey(): String {
        return "privacy_permission_$type"
    }

    override fun isSameItem(o: ItemCell?): Boolean {
        return o is UIPermission && o.type == type
    }

    override fun isSameContent(o: ItemCell?): Boolean {
        return o is UIPermission && o == this
    }
}
