/*
 * Holds the configuration that Gson fills from JSON, matching each @SerializedName key to its
 * field. Fields whose key is absent from the JSON keep their initializers, so the lists stay null
 * and the flags stay false.
 */
package com.evsaria.android.web.piasetting

import com.google.gson.annotations.SerializedName

class GeckoOfflineResourceConfig {

    @SerializedName("channel_group")
    private var channelGroup: MutableList<String>? = null

    @SerializedName("reg_patterns")
    private var regPatterns: MutableList<String>? = null

    //是否启用PiaPlugin
    @SerializedName("pia_plugin_enable")
    val piaPluginEnable: Boolean = false

    //启用web配置的正则表达式列表
    @SerializedName("web_config_enable_reg_patterns_android")
    private val webConfigEnableRegPatternsAndroid: MutableList<String>? = null

    /**
     * Defaults to false when the key is missing from the stored JSON.
     */
    @SerializedName("pia_nsr_preload_house_result")
    private val piaNsrPreloadHouseResult: Boolean = false
}
