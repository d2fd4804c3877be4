/*
 * Describes one content group as read-only properties: groupId and feedType are non-null, and
 * every other property may be null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.group

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity
import com.ss.android.homed.pu_feed_card.bean.ImageList

interface GroupInfo {
    val groupId: String
    val spaceType: String?
    val coverImageList: ImageList?
    val title: String?
    val tagList: List<String>?
    val displayUrl: String?
    val feedType: Int
    val shopName: String?
    val organizationInfo: OrganizationIdentity?
}
