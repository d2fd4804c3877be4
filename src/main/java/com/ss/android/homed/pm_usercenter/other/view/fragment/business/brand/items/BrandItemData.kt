package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

/**
 * 种草内容条目的数据，参数顺序与BrandListParser.parseBrandItem读取的字段一致
 */
class BrandItemData(
    override val pic: String?,
    override val abstractText: String?,
    override val viewCount: String?,
    override val avatarUrl: String?,
    override val userName: String?,
    override val vUrlSmall: String?,
    override val styleImg: String?,
    override val displayUrl: String?,
    override val groupId: String?
) : BrandItem
