package com.ss.android.homed.pm_usercenter.privacy.adapter.item

import com.evsaria.android.uikit.recyclerview.diff.ItemCell

/**
 * Separates the settings from the system permission rows; it is shown as the permission section
 * title.
 */
class UIDivider : UIBase() {

    override fun getViewType(): Int {
        return 30
    }

    override fun getKey(): String {
        return "privacy_permission_title"
    }

    override fun isSameItem(o: ItemCell?): Boolean {
        return o is UIDivider
    }
}
