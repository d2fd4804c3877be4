/*
 * Holds a list cell inflated from the empty-list layout. The factory returns it for any view type
 * it does not recognise, so an unknown type still gets a row instead of failing.
 */
package com.ss.android.homed.pm_usercenter.privacy.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.privacy.PrivacyListBuilder
import com.ss.android.homed.pm_usercenter.privacy.adapter.PrivacyListListener
import kotlinx.android.extensions.LayoutContainer

class PrivacyErrorViewHolder(group: ViewGroup?, listener: PrivacyListListener?) : PrivacyListBaseViewHolder(group, R.layout.usercenter_layout_item_empty_list, listener), LayoutContainer {
    override val containerView: View?
        get() = itemView

    /**
     * Binds nothing, because the layout is shown exactly as inflated.
     */
    override fun bindItem(listPrivacy: PrivacyListBuilder?, position: Int) {

    }
}
