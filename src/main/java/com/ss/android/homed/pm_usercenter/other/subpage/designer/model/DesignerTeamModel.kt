/*
 * Holds the team member list behind the designer screen and answers the adapters' queries about
 * it. designerCount and hasDesigners both treat an unset list as empty. setDesignerList replaces
 * the list and always returns true. getDesigner and getImageCount look up members by position
 * through the collection's get method.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.model

import android.content.Context
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.ImageInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMember
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMemberCollection

public class DesignerTeamModel internal constructor(private val context: Context) {
    private var designerList: TeamMemberCollection? = null
    val designerCount: Int
        get() = designerList?.size ?: 0

    /**
     * Returns 1 or 0 as an Int rather than a Boolean, so it can be used directly as the footer's
     * item count.
     */
    fun hasDesigners(): Int {
        return if (designerList != null && designerList!!.size > 0) 1 else 0
    }

    fun setDesignerList(designerList: TeamMemberCollection): Boolean {
        this.designerList = designerList
        return true
    }

    fun getImageCount(position: Int): Int {
        val teamMember: TeamMember? = designerList?.get(position)
        val imageInfo: List<ImageInfo>? = teamMember?.imageUrls
        // Returns 0 when no list is set, or when the member at that position has no image list.
        return imageInfo?.size ?: 0
    }

    fun getDesigner(position: Int): TeamMember? {
        return designerList?.get(position)
    }
}
