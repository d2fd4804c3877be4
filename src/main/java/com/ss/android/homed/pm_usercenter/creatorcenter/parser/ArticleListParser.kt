/*
 * Builds an ArticleList from a response object through CreatorCenterJsonParser.parseArticleList,
 * with parseData forwarding to parse, where PatchProxy may answer first.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.creatorcenter.CreatorCenterJsonParser
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import org.json.JSONObject

class ArticleListParser : ResponseParser<ArticleList>() {
    override fun parseData(jsonObject: JSONObject?): ArticleList? {
        return parse(jsonObject)
    }

    fun parse(jsonObject: JSONObject?): ArticleList? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 53076)
        if (proxyResult.isSupported) {
            return proxyResult.result as ArticleList?
        }
        if (jsonObject != null)
            // The whole object is passed together with the key "data". A null object has already
            // returned null before this point.
            return CreatorCenterJsonParser.parseArticleList(jsonObject, "data")
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
