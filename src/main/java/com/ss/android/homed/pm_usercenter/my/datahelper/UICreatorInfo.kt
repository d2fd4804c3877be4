/*
 * Turns a CreatorInfo into a creator list item by copying level, score, name and stats and
 * deriving a progress string and a progress rating. The two init blocks run in declaration order.
 * The first fills the data fields. The second runs after uiStateController's declaration and
 * stores the flag store, the creator-center address and two log-parameter sets. saveState and
 * isSaved use one flag in the supplied FlagStore under the fixed KEY, so instances sharing a store
 * share that flag.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper

import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.bean.CreatorInfo
import com.ss.android.homed.pm_usercenter.bean.CreatorStats
import com.ss.android.homed.pm_usercenter.my.datahelper.flags.FlagStore
import com.ss.android.homed.pm_usercenter.my.viewholder.MyViewHolderFactory

class UICreatorInfo(
        creatorInfo: CreatorInfo,
        mUiStateController: FlagStore
) : ListItem {
    private val creatorCenterUrl: String
    private val myLevelLogParams: ILogParams
    private val authorLogParams: ILogParams
    val progressText: String
    val level: Int
    val score: Int
    private val name: String?
    var rating: Float
        private set
    val stats: CreatorStats?
    fun getTaskCenterUrl(): String {
        return SCHEMA_TASK_CENTER
    }

    fun getCreatorCenterUrl(): String {
        return creatorCenterUrl
    }

    fun getMyLevelLogParams(): ILogParams? {
        return myLevelLogParams
    }

    fun getAuthorLogParams(): ILogParams? {
        return authorLogParams
    }

    override fun getItemType(): Int {
        return MyViewHolderFactory.typeMyCreator
    }

    init {
        level = creatorInfo.level
        score = creatorInfo.score
        name = creatorInfo.name
        rating = creatorInfo.rating
        stats = creatorInfo.stats
        // A missing stats object or a missing score falls back to 0. Scores of 30 and 100 give
        // "30/100", and null stats give "0/0".
        progressText = "" + (stats?.currentScore ?: 0) + "/" + (stats?.nextLevelScore ?: 0)
        // The stats progress replaces the rating taken from the creator info
        rating = stats?.progress ?: 0f
    }

    override fun getPrimeKey(): String {
        return KEY
    }

    fun saveState(save: Boolean) {
        uiStateController.setFlag(getPrimeKey(), save)
    }

    fun isSaved(): Boolean {
        return uiStateController.isFlagSet(getPrimeKey())
    }

    /**
     * Equality checks only level, score, name and rating. Stats, progressText, the URLs and the
     * log params are ignored, so items with different score text can still compare equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false
        o as UICreatorInfo
        if (level != o.level) return false
        if (score != o.score) return false
        return if (name != o.name) false else rating == o.rating
    }

    private val uiStateController: FlagStore

    companion object {
        const val KEY = "ITEM_TYPE_MY_CREATOR"

        // 一些入口的地址及日志参数
        private const val SCHEMA_TASK_CENTER = "homed://page_task_center"
        private const val SCHEMA_CREATOR_CENTER = "homed://page_creator_center"
        private const val ENTER_FROM = "enter_from"
        private const val MY_LEVEL_ENTER_FROM = "click_my_level"
        private const val AUTHOR_ENTER_FROM = "click_author_entrance"
    }

    init {
        uiStateController = mUiStateController
        creatorCenterUrl = SCHEMA_CREATOR_CENTER
        // Each instance builds its own pair of log params under the enter_from key. They differ
        // only in the value that names which entrance was clicked.
        myLevelLogParams = LogParams.create(ENTER_FROM, MY_LEVEL_ENTER_FROM) as ILogParams
        authorLogParams = LogParams.create(ENTER_FROM, AUTHOR_ENTER_FROM) as ILogParams
    }
}
