package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

/**
 * Plain holder for one team member; isFake is passed straight through from the constructor.
 */
class TeamMemberData(override val name: String, override val avatar: String?, override val title: String?,
                     private val workYear: String?, override val specializedStyles: List<String>?,
                     private val showIcon: Boolean, override val orgId: String, override val userId: String,
                     override val price: String?, override val imageUrls: List<ImageInfo>?, override val isFake: Boolean) : TeamMember {

    fun getWorkYear(): String? {
        return workYear
    }

    override val isShowIcon: Boolean
        get() = showIcon
}
