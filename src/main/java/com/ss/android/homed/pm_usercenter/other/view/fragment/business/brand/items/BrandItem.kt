/*
 * Declares the read-only fields of one content entry; every field is nullable, so readers must
 * handle each one missing.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

/**
 * 种草内容条目，BrandListParser从content数组解析；每个字段缺失或为空时为null
 */
interface BrandItem {
    val pic: String?
    val abstractText: String?
    val viewCount: String?
    val avatarUrl: String?
    val userName: String?
    val vUrlSmall: String?
    val styleImg: String?
    val displayUrl: String?
    val groupId: String?
}
