/*
 * Holds one business feed item as plain values passed to the constructor, and returns each of them
 * unchanged through the BusinessItem properties.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity
import com.ss.android.homed.pu_feed_card.bean.ImageList

class FilterGroupImpl(
    private val mGroupID: String,
    override val imageList: ImageList?,
    override val labelContent: LabelContent2?,
    override val title: String?,
    override val subtitle: String?,
    override val desc: String?,
    override val action: String?,
    override val type: Int,
    override val url: String?,
    override val imageUrl: String?,
    override val organizationIdentity: OrganizationIdentity?
) : BusinessItem {

    /**
     * Returns the private mGroupID exactly as given, so the group ID can only be read through this
     * override.
     */
    override val groupId: String
        get() = mGroupID
}
