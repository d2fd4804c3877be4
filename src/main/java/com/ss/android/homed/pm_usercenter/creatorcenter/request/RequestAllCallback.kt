/*
 * Collects the results of the creator-center requests into one report. Each setter stores one
 * field and counts the call, and notifyIfReady runs after every setter. Once seven calls have been
 * counted, it calls onEmpty when every field but creations is null, and otherwise onComplete with
 * all seven values. A subclass supplies the three abstract handlers, and finished blocks any
 * report after onComplete.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.request

import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ActivitiesAndEntrances
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleMeta
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleTypeArray
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreationGroup
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreatorRankBean
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DataStatistic

abstract class RequestAllCallback {

    private var overview: DataStatistic? = null
    private var activities: ActivitiesAndEntrances? = null
    private var notification: ArticleTypeArray? = null
    private var articles: ArticleList? = null
    private var creations: CreatorRankBean? = null
    private var hotSelection: ArticleMeta? = null
    private var academy: CreationGroup? = null
    /**
     * Counts setter calls rather than distinct fields, so calling the same setter twice adds two
     * toward the 7 checked in notifyIfReady.
     */
    private var loadedCount: Int = 0
    private var state: Int = 0
    /**
     * Set to true after onComplete; from then on, setters still store and count but notifyIfReady
     * returns at once.
     */
    private var finished: Boolean = false

    /**
     * Every setter stores its value, bumps loadedCount and then checks readiness, so the order in
     * which results arrive does not matter; the setters are synchronized as the check is, since
     * results arrive on different threads and a lost count would never let the page load.
     */
    @Synchronized
    fun setOverview(overview: DataStatistic?) {
        this.overview = overview
        ++loadedCount
        notifyIfReady()
    }

    @Synchronized
    fun setActivities(activities: ActivitiesAndEntrances?) {
        this.activities = activities
        ++loadedCount
        notifyIfReady()
    }

    @Synchronized
    fun setNotification(notification: ArticleTypeArray?) {
        this.notification = notification
        ++loadedCount
        notifyIfReady()
    }

    @Synchronized
    fun setArticles(articles: ArticleList?) {
        this.articles = articles
        ++loadedCount
        notifyIfReady()
    }

    @Synchronized
    fun setCreations(creations: CreatorRankBean?) {
        this.creations = creations
        ++loadedCount
        notifyIfReady()
    }

    @Synchronized
    fun setHotSelection(hotSelection: ArticleMeta?) {
        this.hotSelection = hotSelection
        ++loadedCount
        notifyIfReady()
    }

    @Synchronized
    fun setAcademy(academy: CreationGroup?) {
        this.academy = academy
        ++loadedCount
        notifyIfReady()
    }

    @Synchronized
    fun notifyIfReady() {
        if (finished) {
            return
        }
        if (state == 1) {
            onEmpty()
            finished = true
            return
        }
        if (state == 2) {
            onError()
            finished = true
            return
        }
        // All seven requests have answered; the creation list alone does not count as content
        if (loadedCount == 7) {
            // For example, at count 7 with only activities non-null, this test fails and
            // onComplete gets activities plus six nulls, so the subclass must null-check every
            // argument.
            if (overview == null && activities == null && notification == null
                && articles == null && hotSelection == null && academy == null) {
                onEmpty()
            } else {
                onComplete(overview, activities, notification, articles, creations, hotSelection, academy)
                finished = true
            }
        }
    }

    /**
     * Called from the synchronized notifyIfReady, so this and onComplete run while this instance's
     * lock is held, and setter calls from other threads wait until they return.
     */
    abstract fun onEmpty()

    abstract fun onError()

    /**
     * Receives every stored value as it is, including null for any section whose setter was given
     * null.
     */
    abstract fun onComplete(overview: DataStatistic?, activities: ActivitiesAndEntrances?, notification: ArticleTypeArray?,
                            articles: ArticleList?, creations: CreatorRankBean?, hotSelection: ArticleMeta?, academy: CreationGroup?)

}
