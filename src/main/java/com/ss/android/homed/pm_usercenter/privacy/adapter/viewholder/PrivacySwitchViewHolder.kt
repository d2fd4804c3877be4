/*
 * Binds a privacy row that has a toggle. The UIPrivacy item's state sets the switch, and a tap
 * anywhere on the row is routed to the switch. The switch's state-change callback reports the item
 * and the new state to the listener.
 */
package com.ss.android.homed.pm_usercenter.privacy.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.privacy.PrivacyListBuilder
import com.ss.android.homed.pm_usercenter.privacy.adapter.PrivacyListListener
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPrivacy
import com.ss.android.homed.uikit.textview.SSTextView
import com.ss.android.homed.uikit.view.SwitchView
import kotlinx.android.extensions.LayoutContainer

class PrivacySwitchViewHolder(group: ViewGroup?, listener: PrivacyListListener?) : PrivacyListBaseViewHolder(group, R.layout.usercenter_layout_item_privacy_switch, listener), LayoutContainer {

    override val containerView: View?
        get() = itemView

    override fun bindItem(listPrivacy: PrivacyListBuilder?, position: Int) {
        val d = listPrivacy?.getItem(position)
        val c = d as? UIPrivacy ?: return
        (findCachedView(R.id.tv_title) as SSTextView).text = c.title
        (findCachedView(R.id.tv_subtitle) as SSTextView).text = c.subtitle
        val switchView = findCachedView(R.id.sw_switch) as SwitchView
        switchView.setOn(c.isOn)
        // Row taps go through performClick on the switch, so a tap on the row and a direct tap on
        // the switch take the same path.
        itemView.setOnClickListener {
            (findCachedView(R.id.sw_switch) as SwitchView).performClick()
        }
        (findCachedView(R.id.sw_switch) as SwitchView).setOnSwitchStateChangeListener(object : SwitchView.OnSwitchStateChangeListener {
            // A new listener is set on each bind, so the callback reports the item bound now, not
            // one from an earlier position.
            override fun onSwitchStateChange(view: View?, isOn: Boolean) {
                listener?.onPrivacySwitched(c, isOn)
            }
        })
    }
}
