/*
 * Turns a JSON array of search keyword cards into a ReadOnlyItemList. It overrides parseArray
 * rather than parseData, so it works on array-rooted responses.
 */
package com.ss.android.homed.pm_app_base.web.search.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_app_base.web.search.bean.ReadOnlyItemList
import com.ss.android.homed.pm_app_base.web.search.bean.SearchCard
import com.ss.android.homed.pm_app_base.web.search.bean.SearchCardParser
import org.json.JSONArray

class KeywordListParser : ResponseParser<ReadOnlyItemList>() {
    override fun parseArray(jsonArray: JSONArray?): ReadOnlyItemList? {
        return parseKeywords(jsonArray)
    }

    fun parseKeywords(jsonArray: JSONArray?): ReadOnlyItemList? {
        // A supported PatchProxy call returns its own result in place of the parsing below.
        val proxyResult = PatchProxy.proxy(arrayOf(jsonArray), this, changeQuickRedirect, false, 42981)
        if (proxyResult.isSupported) {
            return proxyResult.result as ReadOnlyItemList?
        }
        val searchKeywords = ArrayList<SearchCard>()
        if (jsonArray != null && jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                // SearchCardParser.parseCard is given the array and index and reads the element
                // itself. A null card is skipped, so invalid elements do not stop the loop.
                SearchCardParser.parseCard(jsonArray, i)?.let {
                    searchKeywords.add(it)
                }
            }
        }
        // A null array, an empty array and an array with no valid cards all give null. Any
        // ReadOnlyItemList returned here therefore holds at least one card.
        return if (searchKeywords.isEmpty()) null else ReadOnlyItemList(searchKeywords)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
