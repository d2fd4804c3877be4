/*
 * Read-only fields of one team member; name, userId and the two flags are non-null, everything
 * else nullable.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

interface TeamMember {
    val name: String

    val avatar: String?

    val userId: String

    val title: String?

    val specializedStyles: List<String>?

    val isShowIcon: Boolean

    val orgId: String?

    val price: String?

    val imageUrls: List<ImageInfo>?

    val isFake: Boolean
}
