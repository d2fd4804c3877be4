/*
 * Stores one timestamp per permission group through SharedPrefsCache, keyed by "permission" plus
 * the group; a group never written reads as 0.
 */
package com.evsaria.android.utils.permission

import com.evsaria.android.utils.common.SharedPrefsCache

object BlockTimeStore {

    fun setLastBlockTime(permissionGroup: String, lastBlockTime: Long) {
        SharedPrefsCache.putLong("permission$permissionGroup", "lastBlockTime", lastBlockTime)
    }

    fun getLastBlockTime(permissionGroup: String): Long {
        return SharedPrefsCache.getLong("permission$permissionGroup", "lastBlockTime", 0)
    }

}
