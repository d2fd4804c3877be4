/*
 * Keeps flags in an in-memory map with one FlagState per key, reusing an existing holder on set;
 * keys never set read as false.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper.flags

class FlagStoreImpl : FlagStore {

    private val flags = mutableMapOf<String, FlagState>()

    override fun setFlag(key: String, value: Boolean) {
        val flag = flags[key] ?: FlagState()
        flag.flag = value
        flags[key] = flag
    }

    override fun isFlagSet(key: String): Boolean {
        return flags[key]?.flag ?: false
    }
}
