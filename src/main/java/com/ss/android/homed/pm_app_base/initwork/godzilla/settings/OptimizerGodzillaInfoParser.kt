/*
 * Turns the stored JSON string of godzilla switches into an OptimizerGodzillaInfo for the settings
 * implementation.
 */
package com.ss.android.homed.pm_app_base.initwork.godzilla.settings

import org.json.JSONObject

class OptimizerGodzillaInfoParser {

    fun parse(jsonStr: String?): OptimizerGodzillaInfo? {
        var data: OptimizerGodzillaInfo? = null
        // Null, empty or whitespace-only input returns null, and GodzillaBootstrap treats a null
        // result like a disabled config.
        if (jsonStr.isNullOrBlank()) {
            return data
        }
        // Malformed JSON makes the JSONObject constructor throw JSONException, which is not caught
        // here. Missing keys fall back to false and 0 through optBoolean and optInt, so
        // {"godzilla_enable":true} alone yields an enabled config with every plugin off and a
        // pthread size of 0.
        val json = JSONObject(jsonStr!!)
            data =
                OptimizerGodzillaInfo(
                    json.optBoolean("godzilla_enable"),
                    json.optBoolean("godzilla_crash_plugin"),
                    json.optBoolean("godzilla_sp_block_plugin"),
                    json.optBoolean("godzilla_sp_fetcher_dead_object_plugin"),
                    json.optBoolean("godzilla_provider_installed_failed_plugin"),
                    json.optBoolean("godzilla_cookie_manager_plugin"),
                    json.optBoolean("godzilla_ubsan_opt_plugin"),
                    json.optBoolean("godzilla_mtk_pvr_optimizer_plugin"),
                    json.optBoolean("godzilla_art_optimizer_plugin"),
                    json.optBoolean("godzilla_sm_fake_name_handler_plugin"),
                    json.optBoolean("godzilla_dvm_dead_lock_optimizer_plugin"),
                    json.optBoolean("godzilla_high_level_trim_memory_plugin"),
                    json.optBoolean("godzilla_cursor_window_plugin"),
                    json.optBoolean("godzilla_pthread_create_hook_plugin"),
                    json.optInt("godzilla_pthread_size")
                )
        return data
    }
}
