/*
 * Turns a response's JSON object into a CommentEvaluate: parseData, the ResponseParser hook,
 * simply delegates to CommentEvaluate.fromJson via parseComment.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.parser

import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.CommentEvaluate
import org.json.JSONObject

class CommentParser : ResponseParser<CommentEvaluate>() {
    override fun parseData(obj: JSONObject?): CommentEvaluate? {
        return parseComment(obj)
    }

    fun parseComment(obj: JSONObject?): CommentEvaluate? {
        return CommentEvaluate.fromJson(obj)
    }
}
