package com.ss.android.homed.gecko

import com.bytedance.geckox.GeckoGlobalManager

/**
 * Hands the app version and update version code to the Gecko global manager.
 */
class GeckoRegister(private val version: String, private val updateVersionCode: Int) : GeckoGlobalManager.IRegister {

    override fun getAppVersion(): String = version

    override fun getUpdateVersionCode(): Long = updateVersionCode.toLong()
}
