package com.evsaria.android.utils.common

import java.util.concurrent.ConcurrentHashMap

/** Named on/off flags for this run (written from its callers); a flag never set is off. */
object FlagUtils {

    private val flags = ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    @JvmStatic
    fun isFlagSet(key: String): Boolean = flags[key] == true
}
