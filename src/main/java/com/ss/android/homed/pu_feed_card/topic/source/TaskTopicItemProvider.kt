/*
 * Turns a task topic list into positional items for a list. getCount rebuilds the item types and a
 * position-to-item map when the data version differs from the cached one; getItemType and getItem
 * then look up those cached structures by position. itemTypes and topicMap stay null until the
 * first rebuild, so getCount has to run before the other lookups. Each provider method first
 * offers its call to PatchProxy.proxy and uses the proxy's result when isSupported.
 */
package com.ss.android.homed.pu_feed_card.topic.source

import android.text.TextUtils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.topic.bean.TaskTopic
import com.ss.android.homed.pu_feed_card.topic.bean.TaskTopicList
import com.ss.android.homed.pu_feed_card.topic.bean.TopicMarker

class TaskTopicItemProvider : TaskItemProvider {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var topicList: TaskTopicList? = null

    // dirt relative
    private var count: Int = 0
    /**
     * itemTypes holds one type per position, and count mirrors its size; getCount replaces both
     * together.
     */
    private var itemTypes: MutableList<Int>? = null
    /**
     * dataVersion and cachedVersion decide staleness: when they are equal, count, itemTypes and
     * topicMap are treated as matching the current data.
     */
    private var dataVersion: Long = 0
    private var cachedVersion: Long = 0
    /**
     * Keys are positions in itemTypes, not task ids. The map is null when the list was null or
     * empty.
     */
    private var topicMap: HashMap<Int, TaskTopicItem>? = null

    // data source
    private var hasMore = false


    override fun getCount(): Int {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            68691
        )
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // the item list is rebuilt only when the data version changed
        if (cachedVersion == dataVersion)
            return count
        // buildItems also replaces topicMap as a side effect, so all three cached structures are
        // refreshed here before cachedVersion is marked current.
        val itemTypes = buildItems()
        this.count = itemTypes.size
        this.itemTypes = itemTypes
        cachedVersion = dataVersion
        return count
    }

    override fun getItemType(position: Int): Int? {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any>(position),
            this,
            changeQuickRedirect,
            false,
            68693
        )
        if (patchResult.isSupported) {
            return patchResult.result as Int?
        }
        // Returns null before the first rebuild; after it, a position outside 0 until count throws
        // IndexOutOfBoundsException from the list lookup.
        return itemTypes?.get(position)
    }

    override fun getItem(position: Int): TopicMarker? {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any>(position),
            this,
            changeQuickRedirect,
            false,
            68692
        )
        if (patchResult.isSupported) {
            return patchResult.result as TopicMarker?
        }
        // This is a HashMap lookup, so a missing position yields null instead of throwing as
        // getItemType does.
        return topicMap?.get(position)
    }

    private fun buildItems(): MutableList<Int> {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            68695
        )
        if (patchResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return patchResult.result as MutableList<Int>
        }
        val list = topicList
        val itemTypes = mutableListOf<Int>()
        // Stays null when there are no topics, so getItem then returns null for every position.
        var topicMap: HashMap<Int, TaskTopicItem>? = null
        if (list != null && list.size > 0) {
            topicMap = HashMap()
            for (item in list) {
                val topic = buildItem(item)
                if (topic != null) {
                    // The key is taken before the add, so it equals the new item's index. For
                    // topics [A, null, B], A gets 0, the null is skipped, B gets 1, and itemTypes
                    // ends as [2, 2].
                    topicMap[itemTypes.size] = topic
                    // item type of a task topic
                    itemTypes.add(2)
                }
            }
            // hasMore is only updated when the list has at least one entry; a null or empty list
            // leaves the previous value.
            if (topicList != null) {
                this.hasMore = list.hasMore
            }
        }
        this.topicMap = topicMap
        return itemTypes
    }

    private fun buildItem(topic: TaskTopic?): TaskTopicItem? {
        val patchResult = PatchProxy.proxy(
            arrayOf(topic),
            this,
            changeQuickRedirect,
            false,
            68694
        )
        if (patchResult.isSupported) {
            return patchResult.result as TaskTopicItem?
        }
        if (topic == null || TextUtils.isEmpty(topic.taskId.toString()))
            return null
        // Flattens the topic and its nested apInfo and userInfo into the item's own fields, and
        // also keeps the original topic reference.
        return TaskTopicItem().apply {
            setTopic(topic)
            setTaskId(topic.taskId)
            setName(topic.name)
            setDesc(topic.desc)
            setClaimCount(topic.claimCount)
            setTopicName(topic.apInfo.topicName)
            setTopicId(topic.apInfo.topicId)
            setUserName(topic.userInfo.name)
            setUserId(topic.userInfo.userId)
        }
    }

    /**
     * Holds a flattened copy of one task topic. String fields start as empty strings and then take
     * whatever the setters receive, including null; only getDesc and getTopicName read values
     * back.
     */
    class TaskTopicItem : TopicMarker {
        private var topic: TaskTopic? = null
        private var taskId: Int = 0
        private var name: String? = ""
        private var desc: String? = ""
        private var claimCount: Int = 0
        private var topicName: String? = ""
        private var topicId: Int = 0
        private var userName: String? = ""
        private var userId: String? = ""

        fun setTopic(topic: TaskTopic?) {
            this.topic = topic
        }

        fun setTaskId(taskId: Int) {
            this.taskId = taskId
        }

        fun setName(name: String?) {
            this.name = name
        }

        fun getDesc(): String? {
            return this@TaskTopicItem.desc
        }

        fun setDesc(desc: String?) {
            this.desc = desc
        }

        fun setClaimCount(claimCount: Int) {
            this.claimCount = claimCount
        }

        fun getTopicName(): String? {
            return topicName
        }

        fun setTopicName(topicName: String?) {
            this.topicName = topicName
        }

        fun setTopicId(topicId: Int) {
            this.topicId = topicId
        }

        fun setUserName(userName: String?) {
            this.userName = userName
        }

        fun setUserId(userId: String?) {
            this.userId = userId
        }


    }
}
