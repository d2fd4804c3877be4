package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

/**
 * Plain holder for one team member; orgId is stored but no getter here exposes it, and isFake is
 * passed straight through from the constructor.
 */
class TeamMemberData(private val name: String?, private val avatar: String?, private val title: String?,
                     private val workYear: String?, private val specializedStyles: List<String>?,
                     private val showIcon: Boolean, private val orgId: String, private val userId: String?,
                     private val price: String?, private val imageUrls: List<ImageInfo>?, private val isFake: Boolean) : TeamMember {

    override fun getName(): String? {
        return name
    }

    override fun getAvatar(): String? {
        return avatar
    }

    override fun getTitle(): String? {
        return title
    }

    override fun getWorkYear(): String? {
        return workYear
    }

    override fun getSpecializedStyles(): List<String>? {
        return specializedStyles
    }

    override fun isShowIcon(): Boolean {
        return showIcon
    }

    override fun getUserId(): String? {
        return userId
    }

    override fun getOrgId(): String? {
        return orgId
    }

    override fun getPrice(): String? {
        return price
    }

    /**
     * Returns the list given at construction as is, which may be null.
     */
    override fun getImageUrls(): List<ImageInfo>? {
        return imageUrls
    }

    override fun isFake(): Boolean {
        return isFake
    }
}
