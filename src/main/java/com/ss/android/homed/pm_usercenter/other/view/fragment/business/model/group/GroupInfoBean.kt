/*
 * Immutable implementation of GroupInfo that GroupMapper.parseGroup fills by passing each parsed
 * value straight through to the matching constructor parameter.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.group

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity
import com.ss.android.homed.pu_feed_card.bean.ImageList

/**
 * styleImage is held only as a private constructor property and is not part of the GroupInfo
 * contract.
 */
class GroupInfoBean(
    override val groupId: String,
    override val spaceType: String?,
    override val coverImageList: ImageList?,
    override val title: String?,
    override val tagList: List<String>?,
    override val displayUrl: String?,
    private val styleImage: String?,
    override val feedType: Int,
    override val shopName: String?,
    override val organizationInfo: OrganizationIdentity?,
) : GroupInfo
