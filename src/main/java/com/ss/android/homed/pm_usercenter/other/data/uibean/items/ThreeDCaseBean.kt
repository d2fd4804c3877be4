/*
 * Read-only contract for a 3D case entry, declaring getters only; getId, getLikeCount, getStatus,
 * getTagColor and getPosition return non-null values, while every other getter may return null.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity
import com.ss.android.homed.pu_feed_card.bean.ImageList

interface ThreeDCaseBean {
    fun getTitle(): String?
    fun getTags(): List<String>?
    fun getDesc(): String?
    fun getCoverUrl(): String?
    fun getUrl(): String?
    fun getLikeCount(): Int
    fun getImageList(): ImageList?
    fun getId(): String
    fun getStatus(): Int
    fun getOrganizationIdentity(): OrganizationIdentity?
    fun getTagColor(): Int
    fun getType(): String?
    fun getPosition(): Int
}
