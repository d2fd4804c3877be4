/*
 * Binds a plain privacy row. It looks up the item for the position and returns early unless that
 * item is a UIPrivacy. It then fills the title and the optional subtitle, and reports row clicks
 * to the listener.
 */
package com.ss.android.homed.pm_usercenter.privacy.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.privacy.PrivacyListBuilder
import com.ss.android.homed.pm_usercenter.privacy.adapter.PrivacyListListener
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPrivacy
import com.ss.android.homed.uikit.textview.SSTextView
import kotlinx.android.extensions.LayoutContainer

class PrivacyNormalViewHolder(group: ViewGroup?, listener: PrivacyListListener?) : PrivacyListBaseViewHolder(group, R.layout.usercenter_layout_item_privacy_normal, listener), LayoutContainer {

    override val containerView: View?
        get() = itemView

    override fun bindItem(listPrivacy: PrivacyListBuilder?, position: Int) {
        val d = listPrivacy?.getItem(position)
        // A null builder or any other item type leaves the row's views unchanged.
        val c = d as? UIPrivacy ?: return
        (findCachedView(R.id.tv_title) as SSTextView).text = c.title
        (findCachedView(R.id.tv_subtitle) as SSTextView?)?.run {
            // Both branches set visibility because holders are reused. A blank subtitle hides the
            // view, and a later item with text must show it again.
            if (c.subtitle.isNullOrBlank()) {
                visibility = View.GONE
            }else {
                visibility = View.VISIBLE
                text = c.subtitle
            }
        }
        itemView.setOnClickListener {
            listener?.onPrivacyClicked(c)
        }
    }
}
