/*
 * Overrides parseArray rather than parseData, so it works on a JSON array and turns it into
 * ArticleTypeArray via CreatorCenterJsonParser.parseArticleTypes.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.creatorcenter.CreatorCenterJsonParser
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleTypeArray
import org.json.JSONArray

class CategoryParser : ResponseParser<ArticleTypeArray>() {
    override fun parseArray(jsonArray: JSONArray?): ArticleTypeArray? {
        return parse(jsonArray)
    }

    fun parse(jsonArray: JSONArray?): ArticleTypeArray? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonArray), this, changeQuickRedirect, false, 53077)
        if (proxyResult.isSupported) {
            return proxyResult.result as ArticleTypeArray?
        }
        // A null array yields null. Otherwise the shared parser receives the array as given, after
        // any supported proxy result has been returned first.
        if (jsonArray != null)
            return CreatorCenterJsonParser.parseArticleTypes(jsonArray)
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
