/*
 * One filter option: a display name plus a parameter name and value; each getter returns its
 * constructor value unchanged.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.items

class ArticleTypeUiBean(private val name: String, private val paramName: String, private val paramValue: String) : CommentFilterBean {
    override fun getParamName(): String? {
        return paramName
    }

    override fun getParamValue(): String? {
        return paramValue
    }

    override fun getFilterName(): String? {
        return name
    }
}
