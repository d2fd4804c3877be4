/*
 * Sets the contract for header media holders: bindData fills the view from the list item at a
 * position, and exposeItem and unexposeItem bracket its time on screen.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.media

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.HeadItem

abstract class BaseNormalBusinessHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindData(position: Int, list: List<HeadItem>?)

    abstract fun exposeItem()

    abstract fun unexposeItem()
}
