package com.ss.android.homed.gecko

import android.app.Activity
import android.app.AlertDialog
import com.bytedance.geckox.GeckoGlobalConfig
import com.evsaria.android.utils.common.SharedPrefsCache
import com.evsaria.android.utils.constants.ConstantsHM

/**
 * Chooses the Gecko access key and environment: debug builds use the test key and environment
 * unless the "switch access key to online" debug flag is set; release builds always use online.
 */
object GeckoDebugHelper {

    private const val ONLINE_ACCESS_KEY = "YOUR_GECKO_ACCESS_KEY"
    private const val TEST_ACCESS_KEY = "YOUR_GECKO_TEST_ACCESS_KEY"
    private const val PREF_NAME = "preference_debug"
    private const val KEY_SWITCH_TO_ONLINE = "key_gecko_switch_access_key_to_online"

    private fun useTestEnv(): Boolean {
        return ConstantsHM.DEBUG && !SharedPrefsCache.getBoolean(PREF_NAME, KEY_SWITCH_TO_ONLINE, false)
    }

    @JvmStatic
    fun getAccessKey(): String {
        return if (useTestEnv()) TEST_ACCESS_KEY else ONLINE_ACCESS_KEY
    }

    @JvmStatic
    fun getEnvType(): GeckoGlobalConfig.ENVType {
        return if (useTestEnv()) GeckoGlobalConfig.ENVType.TEST else GeckoGlobalConfig.ENVType.PROD
    }

    /**
     * Debug menu entry: lets the tester switch between the test and online access keys. The
     * change takes effect on the next launch, since the key is cached once per process.
     */
    @JvmStatic
    fun openDebugMenu(activity: Activity) {
        val online = SharedPrefsCache.getBoolean(PREF_NAME, KEY_SWITCH_TO_ONLINE, false)
        val items = arrayOf("Test access key", "Online access key")
        AlertDialog.Builder(activity)
            .setTitle("Gecko (restart to apply)")
            .setSingleChoiceItems(items, if (online) 1 else 0) { dialog, which ->
                SharedPrefsCache.putBoolean(PREF_NAME, KEY_SWITCH_TO_ONLINE, which == 1)
                dialog.dismiss()
            }
            .show()
    }
}
