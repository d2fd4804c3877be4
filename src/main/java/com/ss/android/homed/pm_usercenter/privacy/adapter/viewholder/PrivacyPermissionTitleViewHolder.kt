/*
 * Holds the static section header above the system-permission rows. The factory creates it for
 * view type 30, and binding does nothing because the header layout carries no item data.
 */
package com.ss.android.homed.pm_usercenter.privacy.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.privacy.PrivacyListBuilder
import com.ss.android.homed.pm_usercenter.privacy.adapter.PrivacyListListener
import kotlinx.android.extensions.LayoutContainer

class PrivacyPermissionTitleViewHolder(group: ViewGroup?, listener: PrivacyListListener?) : PrivacyListBaseViewHolder(group, R.layout.usercenter_layout_item_privacy_system_authority_title, listener), LayoutContainer {

    override val containerView: View?
        get() = itemView

    override fun bindItem(listPrivacy: PrivacyListBuilder?, position: Int) {

    }
}
