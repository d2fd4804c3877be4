package com.ss.android.homed.pm_usercenter.creatorcenter.request

import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.network.transformer.AcademyTransformer
import com.ss.android.homed.pm_usercenter.creatorcenter.network.transformer.ActivitiesTransformer
import com.ss.android.homed.pm_usercenter.creatorcenter.network.transformer.ArticleListTransformer
import com.ss.android.homed.pm_usercenter.creatorcenter.network.transformer.AwardArticleTransformer
import com.ss.android.homed.pm_usercenter.creatorcenter.network.transformer.CreationListTransformer
import com.ss.android.homed.pm_usercenter.creatorcenter.network.transformer.HotSelectionTransformer
import com.ss.android.homed.pm_usercenter.creatorcenter.network.transformer.NotificationTransformer
import com.ss.android.homed.pm_usercenter.creatorcenter.network.transformer.PromoteCheckTransformer
import com.ss.android.homed.pm_usercenter.creatorcenter.network.transformer.StatTransformer
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ActivitiesAndEntrances
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleMeta
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleTypeArray
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreationGroup
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreatorRankBean
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DataStatistic
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DialogInfo

/**
 * Endpoint calls for the creator centre. Every request turns caching off, so each call reads fresh
 * data from the server.
 */
object CreatorApi {

    fun requestStat(type: String?, callback: ResultCallback<DataStatistic>?) {
        val request = ApiFactory.newRequest("/homed/api/pgc/author/stat/v2/")
        // Query values travel as headers here. type may be null and is forwarded as given.
        request.addHeader("stat_type", type)
        request.setCacheable(false)
        request.execute(StatTransformer(), callback)
    }

    fun requestActivities(callback: ResultCallback<ActivitiesAndEntrances>?) {
        val request = ApiFactory.newRequest("/homed/api/pgc/author/activities/v1/")
        request.setCacheable(false)
        request.execute(ActivitiesTransformer(), callback)
    }

    fun requestNotifications(requestListener: ResultCallback<ArticleTypeArray>) {
        val request = ApiFactory.newRequest("/homed/api/pgc/author/notification/article/v2/")
        request.setCacheable(false)
        request.execute(NotificationTransformer(), requestListener)
    }

    /**
     * offset and count are turned into decimal strings, so for example offset 20 and count 10
     * become the strings "20" and "10".
     */
    fun requestArticles(type: String?, offset: Int, count: Int, requestListener: ResultCallback<ArticleList>) {
        val request = ApiFactory.newRequest("/homed/api/pgc/author/articles/v2/")
        request.addHeader("article_type", type)
        request.addHeader("offset", "$offset")
        request.addHeader("count", "$count")
        request.setCacheable(false)
        request.execute(ArticleListTransformer(), requestListener)
    }


    fun requestCreationList(requestListener: ResultCallback<CreatorRankBean>) {
        val request = ApiFactory.newRequest("/homed/api/pgc/creatorsCenterModule/creationList/v1/")
        request.setCacheable(false)
        request.execute(CreationListTransformer(), requestListener)
    }

    fun requestHotSelection(requestListener: ResultCallback<ArticleMeta>) {
        val request = ApiFactory.newRequest("/homed/api/pgc/creatorsCenterModule/hotSelection/v1/")
        request.setCacheable(false)
        request.execute(HotSelectionTransformer(), requestListener)
    }

    fun requestCreationAcademy(requestListener: ResultCallback<CreationGroup>) {
        val request = ApiFactory.newRequest("/homed/api/pgc/creatorsCenterModule/creationAcademy/v1/")
        request.setCacheable(false)
        request.execute(AcademyTransformer(), requestListener)
    }

    /**
     * build() is called before isCacheable is set, unlike the simpler requests above.
     */
    fun requestPromoteCheck(groupId: String, requestListener: ResultCallback<DialogInfo>) {
        val request = ApiFactory.newRequest("/homed/api/pgc/author/promote/check/v2/")
        request.addHeader("group_id", groupId)
        request.build()
        request.setCacheable(false)
        request.execute(PromoteCheckTransformer(), requestListener)
    }

    /**
     * id is sent as award_id and templateId as author_award_id. The three headers are built before
     * the request is run.
     */
    fun submitAwardArticle(groupId: String, id: Int, templateId: Int, requestListener: ResultCallback<Unit>) {
        val request = ApiFactory.newRequest("/homed/api/pgc/task/awardArticleSubmit/v2/")
        request.addHeader("group_id", groupId)
        request.addHeader("award_id", "$id")
        request.addHeader("author_award_id", "$templateId")
        request.build()
        request.setCacheable(false)
        request.execute(AwardArticleTransformer(), requestListener)
    }

    /**
     * Starts seven requests without waiting for any of them to finish. Each result goes through
     * its own adapter to the one shared requestAllCallback, which merges them. Adding or removing
     * a request here changes how many setter calls the aggregator sees before it can finish.
     */
    fun requestAll(stat: String, requestAllCallback: RequestAllCallback) {
        requestStat(stat, StatCallback(requestAllCallback))
        requestActivities(ActivitiesCallback(requestAllCallback))
        requestNotifications(NotificationCallback(requestAllCallback))
        // Asks for article type "6" starting at offset 0, with a single entry.
        requestArticles("6", 0, 1, ArticleListCallback(requestAllCallback))
        requestCreationList(CreationListCallback(requestAllCallback))
        requestHotSelection(HotSelectionCallback(requestAllCallback))
        requestCreationAcademy(AcademyCallback(requestAllCallback))
    }

}
