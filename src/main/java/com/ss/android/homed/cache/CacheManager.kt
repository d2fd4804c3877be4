package com.ss.android.homed.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Keyed cache of page data for this run (written from its callers: the home diagnosis list). It
 * keeps what was saved in memory, so preload has nothing further to read.
 */
object CacheManager {

    private val holders = ConcurrentHashMap<String, CacheHolder<ICacheData>>()

    fun preload(key: String) {
        holders.getOrPut(key) { CacheHolder() }
    }

    fun save(key: String, data: ICacheData?) {
        holders.getOrPut(key) { CacheHolder() }.data = data
    }

    fun load(key: String): ICacheData? = holders[key]?.data

    fun peek(key: String): ICacheData? = holders[key]?.data
}
