package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

/**
 * The field names do not match the accessors: getName returns the article type, getDescription
 * returns the type name and getUrl returns the article count.
 */
class ArticleTypeItem(private val value: String?, private val name: String, private val count: String?) : ItemInfo {

    override fun getName(): String? = value
    override fun getDescription(): String = name
    override fun getUrl(): String? = count
}
