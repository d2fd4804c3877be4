@file:JvmName("CommonParamsFilter")

package com.ss.android.homed.ak.config

import com.evsaria.android.utils.common.AppContext2
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Reads the bundled filter config from the assets; returns an empty string if it cannot be read.
 */
fun loadFilterConfig(): String {
    var filterConfig = ""
    try {
        val builder = StringBuilder()
        // The reader is closed once reading ends, including when reading fails.
        val reader = BufferedReader(InputStreamReader(AppContext2.getApplication2().assets.open("common_params_filter_config.json"), "utf-8"))
        reader.use {
            // Line breaks are dropped, so the config text comes back as one joined line.
            var line: String? = reader.readLine()
            while (line != null) {
                builder.append(line)
                line = reader.readLine()
            }
        }
        filterConfig = builder.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return filterConfig
}
