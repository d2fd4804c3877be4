/*
 * Shows the footer row of the case filter list by inflating its own layout. A tap anywhere on its
 * item view is reported as a retry request through the callback that the adapter passes in.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder

/**
 * 案例筛选列表底部的 ViewHolder，点击时回调 mAdapterClick
 */
class RealCaseFilterFooterViewHolder internal constructor(
        mParent: ViewGroup,
        private val mAdapterClick: RealCaseAdapterCallback) : BaseViewHolder(LayoutInflater.from(mParent.context).inflate(R.layout.c_usercenter_component_item_real_case_filter_footer, mParent, false)) {

    init {
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mAdapterClick.onRetry()
            }
        })
    }
}
