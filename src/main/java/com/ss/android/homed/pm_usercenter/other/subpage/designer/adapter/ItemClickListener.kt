/*
 * Forwards a row tap to OnImageClickListener with the row's index and the designer captured at
 * bind time. A null listener makes the tap do nothing.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter

import android.view.View
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMember

/**
 * 条目点击事件
 */
internal class ItemClickListener(private val listener: OnImageClickListener?, private val index: Int, designer: TeamMember?) : View.OnClickListener {
    private val designer: TeamMember?

    override fun onClick(view: View?) {
        if (listener != null) {
            listener.onImageClick(index, designer)
        }
    }

    init {
        this.designer = designer
    }
}
