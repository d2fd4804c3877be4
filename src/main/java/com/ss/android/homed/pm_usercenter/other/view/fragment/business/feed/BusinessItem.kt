/*
 * Declares one business home page item: groupId is a non-null String and type is a plain Int,
 * while every other field may be null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity
import com.ss.android.homed.pu_feed_card.bean.ImageList

/**
 * 商家主页的一条内容（案例/文章等），由JsonItemParser从group json解析得到
 */
interface BusinessItem {
    val groupId: String
    val imageList: ImageList?
    val labelContent: LabelContent2?
    val title: String?
    val subtitle: String?
    val desc: String?
    val action: String?
    val type: Int
    val url: String?
    val imageUrl: String?
    val organizationIdentity: OrganizationIdentity?
}
