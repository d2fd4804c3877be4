/*
 * Caches GeckoDebugHelper's access key when the object initializes and returns it unchanged.
 */
package com.ss.android.homed.gecko

object GeckoAccessKeys {

    private val accessKey: String = GeckoDebugHelper.getAccessKey()


    fun getAccessKey(): String {
        return accessKey
    }
}
