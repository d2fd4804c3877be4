/*
 * Hands the article-list request's events to RequestAllCallback.setArticles with one counted
 * setter call per overridden event, so the requestArticles call made by requestAll fills the
 * articles section.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.request

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList

class ArticleListCallback(private val callback: RequestAllCallback): ResultCallback<ArticleList> {

    override fun onStart(result: ApiResult<ArticleList>?) {
        callback.setArticles(result?.getData())
    }

    override fun onSuccess(result: ApiResult<ArticleList>?) {
        callback.setArticles(null)
    }

    override fun onError(result: ApiResult<ArticleList>?) {
        callback.setArticles(null)
    }

}
