/*
 * Wraps one article type as ItemInfo: the type becomes name, the display name becomes description,
 * and the count becomes url.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

class ArticleTypeItem(value: String?, name: String, count: String?) : ItemInfo {

    override val name: String = value.orEmpty()
    override val description: String = name
    override val url: String = count.orEmpty()
}
