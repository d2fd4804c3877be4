/*
 * Caches result strings keyed by URL rules, each with a deadline and an optional single-use flag.
 * put parses the URL, clears past-due entries, replaces any entry for the same rule and, at
 * capacity, drops the entry with the earliest deadline. get and getAndUpdate purge expired
 * entries, then return the result of the first stored rule matching the parsed URL. getAndUpdate
 * also resets that entry's flag and deadline. The map and the priority queue are kept paired, one
 * queue slot per stored rule.
 */
package com.bytedance.pia.nsr

import com.bytedance.pia.utils.Logger2
import java.util.PriorityQueue

class ResultCache(
    private val capacity: Int = 10
) {
    private val records: MutableMap<UrlRule, Record> = HashMap(capacity)

    // ordered by expire time, earliest first
    private val expiryQueue = PriorityQueue<Pair<Long, UrlRule>>(capacity, ExpireComparator)

    private object ExpireComparator : Comparator<Pair<Long, UrlRule>> {
        override fun compare(o1: Pair<Long, UrlRule>, o2: Pair<Long, UrlRule>): Int {
            val expire1 = o1.first
            val expire2 = o2.first
            return if (expire1 < expire2) -1 else if (expire1 == expire2) 0 else 1
        }
    }

    private fun evictExpired() {
        val current = System.currentTimeMillis()
        // Deadlines are absolute milliseconds, and an entry due exactly now is already dropped.
        while (expiryQueue.isNotEmpty() && expiryQueue.peek().first <= current) {
            val entry = expiryQueue.poll()
            records.remove(entry.second)
        }
    }

    /**
     * expire counts milliseconds from now: expire 5000 at time T stores deadline T+5000. A URL
     * that UrlRule.create rejects stores nothing.
     */
    fun put(url: String, expire: Long, once: Boolean, result: String) {
        UrlRule.create(url)?.let {
            evictExpired()
            if (records.contains(it)) {
                remove(it)
            }
            // drop the entry that expires first when full
            if (expiryQueue.size == capacity) {
                val entry = expiryQueue.poll()
                records.remove(entry.second)
            }

            expiryQueue.add(System.currentTimeMillis() + expire to it)
            records[it] = Record(once, result)
        }

    }

    fun get(url: String): String? {
        evictExpired()

        val uPattern = UrlRule.create(url) ?: return null

        // This is a linear scan, so when several stored rules match, HashMap iteration order
        // decides which one wins.
        val key = records.keys.firstOrNull {
            it.matches(uPattern)
        } ?: return null

        val record = records[key]

        // A once record is served a single time and then dropped.
        if (record?.isOnce() == true) {
            remove(key)
        }

        return record?.getResult()
    }

    fun getAndUpdate(url: String, once: Boolean, expire: Long): String? {
        evictExpired()

        val uPattern = UrlRule.create(url) ?: return null

        val key = records.keys.firstOrNull {
            it.matches(uPattern)
        } ?: return null

        val record = records[key]
        if (record != null) {
            // remove from expire queue
            expiryQueue.removeAll { it.second == key }

            // update record
            record.setOnce(once)

            // add to expire queue with new expire
            expiryQueue.add(System.currentTimeMillis() + expire to key)

            Logger2.log("Update nsr record, url=$url, once=$once, expire=$expire")
            return record.getResult()
        }

        return null
    }

    fun remove(entry: UrlRule) {
        records.remove(entry)
        expiryQueue.removeAll { it.second == entry }
    }

    private data class Record(
        private var once: Boolean,
        private val result: String
    ) {
        fun isOnce() = once

        fun setOnce(value: Boolean) {
            once = value
        }

        fun getResult() = result
    }
}
