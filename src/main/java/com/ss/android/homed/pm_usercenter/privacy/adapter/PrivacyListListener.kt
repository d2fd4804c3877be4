/*
 * Callbacks from the privacy list's rows to the page that owns them.
 */
package com.ss.android.homed.pm_usercenter.privacy.adapter

import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPermission
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPrivacy

/**
 * Row events of the privacy list.
 */
interface PrivacyListListener {

    fun onPrivacyClicked(privacy: UIPrivacy)

    /**
     * on is the switch's new position.
     */
    fun onPrivacySwitched(privacy: UIPrivacy, on: Boolean)

    fun onPermissionClicked(permission: UIPermission)
}
