/*
 * Turns a paged comment response from JSON into a list-like holder that also carries paging
 * fields, a score summary and filter labels. Every MutableList call is delegated to the private
 * backing list, which is why parse can build the bean first and then add the parsed comments to
 * it.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

import org.json.JSONObject

data class CommentBean(
    var total: Int = 0,
    var offset: Int = 0,
    var hasMore: Boolean = false,

    var scoreList: CommentScoreList? = null,
    var filterList: CommentFilterList? = null,

    private val list: MutableList<Comment2> = arrayListOf()
) :
    MutableList<Comment2> by list {
    companion object {
        fun parse(obj: JSONObject?): CommentBean? {
            if (obj == null) return null

            val total = obj.optInt("total")
            val offset = obj.optInt("offset")
            // has_more is read as an int flag: only 1 gives true, so a missing key or any other
            // value gives false.
            val hasMore = obj.optInt("has_more") == 1

            val scoreList = parseScoreList(obj, "evaluate_score")
            val filterList = parseLabelList(obj, "evaluate_label_list")

            val list =
                CommentBean(
                    total = total,
                    offset = offset,
                    hasMore = hasMore,

                    scoreList = scoreList,
                    filterList = filterList
                )
            val array = obj.optJSONArray("list")
            // With a missing or empty list array, the bean is still returned with its paging,
            // score and filter data.
            if (array == null || array.length() <= 0) return list
            // Entries that cannot be parsed are skipped
            for (i in 0 until array.length()) {
                val item = Comment2.parse(array.getJSONObject(i))
                if (item != null) list.add(item)
            }
            return list
        }
    }

    override fun toString(): String {
        return "CommentList(total=$total, offset=$offset, hasMore=$hasMore, scoreList=$scoreList, filterList=$filterList, list=$list)"
    }
}
