/*
 * Describes a list of images that also carries optional brand info and author detail for the same
 * group.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.imagegroup

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pu_feed_card.bean.Image

interface ImageGroup : List<Image> {

    val info: BrandInfo?

    val extra: AuthorDetail?
}
