/*
 * Turns a JSON object into a two-level question and answer list. buildFromJson reads the top-level
 * "list" array and calls parseNode on each entry with children enabled. parseNode reads "name" and
 * "value" and parses one level of "children" without their own children, so deeper levels are
 * dropped. Entries that are not objects or have a blank name are skipped at both levels.
 */
package com.ss.android.homed.pm_usercenter.feedback.bean

import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * key:
 * value:
 * child: [
 *  FAQNodeList<[
 *      key:
 *      value:
 *      children : null
 *  ]>
 * ]
 */
class FAQNodeList : ArrayList<FeedbackNode>() {

    companion object {
        @JvmStatic
        fun buildFromJson(obj: JSONObject?): FAQNodeList? {
            var faqNodeList: FAQNodeList? = null
            if (obj == null) return faqNodeList
            //解析第一层faq
            val children = obj.optJSONArray("list")
            // A null object or a missing or empty "list" gives null. If "list" has entries that
            // are all skipped, the result is an empty list, not null.
            if (children == null || children.length() <= 0) return faqNodeList
            faqNodeList = FAQNodeList()
            for (childIndex in 0 until children.length()) {
                val child = children.optJSONObject(childIndex)
                parseNode(child, true)?.let {
                    faqNodeList.add(it)
                }
            }
            return faqNodeList
        }

        /**
         *
         *parse a faq Node(it only contains two hierarchies) from the given json object.
         *
         *@param obj,the json object representation of this node
         *@param parseChildren,defined whether need to parse the children of this node
         *@return the parsed node,or null.
         */
        private fun parseNode(obj: JSONObject?, parseChildren: Boolean): FeedbackNode? {
            if (obj == null) return null
            val key = obj.optString("name")
            val value = obj.optString("value")
            var children: FAQNodeList? = null
            if (parseChildren) {
                val cJson = obj.optJSONArray("children")
                if (cJson != null && cJson.length() > 0) {
                    val parsedChildren = FAQNodeList()
                    for (cIndex in 0 until cJson.length()) {
                        // Children are parsed with parseChildren false, so any "children" array
                        // inside a child is ignored.
                        cJson.optJSONObject(cIndex)?.let { cJsonObj ->
                            parseNode(cJsonObj, false)?.let {
                                parsedChildren.add(it)
                            }
                        }
                    }
                    // An empty parsed list is stored as null, so callers can treat null children
                    // as a leaf.
                    if (parsedChildren.isEmpty()) {
                        children = null
                    } else {
                        children = parsedChildren
                    }
                }
            }
            // This check comes after the children are parsed. A blank name drops the node and all
            // of its parsed children.
            if (key.isNullOrBlank()) {
                return null
            }
            return FeedbackNode().apply {
                this.name = key
                this.value = value
                this.children = children
            }
        }
    }

}
