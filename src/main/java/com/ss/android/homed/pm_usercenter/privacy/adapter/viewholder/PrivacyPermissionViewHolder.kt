/*
 * Binds one system-permission row. It fetches the item at the position and returns early unless
 * that item is a UIPermission. It then copies the type, status text and name into three text
 * views, and forwards row clicks to the listener.
 */
package com.ss.android.homed.pm_usercenter.privacy.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.privacy.PrivacyListBuilder
import com.ss.android.homed.pm_usercenter.privacy.adapter.PrivacyListListener
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPermission
import com.ss.android.homed.uikit.textview.SSTextView
import kotlinx.android.extensions.LayoutContainer

class PrivacyPermissionViewHolder(group: ViewGroup?, listener: PrivacyListListener?) : PrivacyListBaseViewHolder(group, R.layout.usercenter_layout_item_privacy_system_authority, listener), LayoutContainer {

    override val containerView: View?
        get() = itemView

    override fun bindItem(listPrivacy: PrivacyListBuilder?, position: Int) {
        val d = listPrivacy?.getItem(position)
        // Each text view is cast as nullable and set with a safe call, so a layout without one of
        // these ids just skips that field.
        val c = d as? UIPermission ?: return
        (findCachedView(R.id.item_vp_user_center_tv_type) as SSTextView?)?.text = c.type
        (findCachedView(R.id.item_vp_user_center_tv_status) as SSTextView?)?.text = c.statusText
        (findCachedView(R.id.item_vp_user_center_tv_name) as SSTextView?)?.text = c.name
        itemView.setOnClickListener {
            listener?.onPermissionClicked(c)
        }
    }
}
