/*
 * Marks each resource consumed once and keeps its key among up to 100 recent keys, newest first.
 */
package com.ss.android.homed.impression

import java.util.LinkedList

/**
 * 曝光日志消费历史记录
 */
object ResourceHistory {

    private val recentKeys: LinkedList<String> by lazy { LinkedList<String>() }

    fun consume(resourceKey: String, resource: ImpressionData?) {
        markConsumed(resourceKey, resource)
    }

    private fun markConsumed(key: String, resource: ImpressionData?) {
        // The flag is checked again under the lock so two callers can't both mark it and add its
        // key. At 100 keys the oldest is dropped before the new key goes to the front.
        if (resource != null && resource.mIsConsumed.toInt() == 0) {
            synchronized(getKeyList()) {
                if (resource.mIsConsumed.toInt() == 0) {
                    resource.mIsConsumed = 1
                    if (getKeyList().size >= 100) {
                        getKeyList().removeLast()
                    }
                    getKeyList().addFirst(key)
                }
            }
        }
    }

    /**
     * Returns null when no key has been recorded. Otherwise it returns a copy taken under the
     * lock, newest first.
     */
    fun getRecentKeys(): List<String?>? {
        var recentList: ArrayList<String>? = null
        synchronized(getKeyList()) {
            if (getKeyList().isNotEmpty()) {
                recentList = ArrayList()
                for (s in getKeyList()) {
                    recentList?.add(s)
                }
            }
        }
        return recentList
    }

    private fun getKeyList(): LinkedList<String> {
        return recentKeys
    }
}
