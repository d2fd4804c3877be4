/*
 * Registers parse and build lambdas on five ParamType instances so that UIColor, TopBarType,
 * NavBtnType, StatusFontMode and OutAnimationType values can be read from and written to Uri, Map
 * and Bundle. This happens once, when the object is first used. Each parser takes a source and a
 * key and returns a value, or null when the key is absent or unreadable. Each builder writes the
 * value under the key and returns the same builder, map or bundle it was given. Color text goes
 * through toColorValue, which turns names and hex strings into a UIColor and falls back to a fixed
 * default. The other types convert through their own fromValue, fromInt and getVALUE.
 */
package com.bytedance.ies.bullet.service.schema.param.core

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.bytedance.ies.bullet.service.schema.utils.getQueryParameterSafely

/**
 * Registers the Uri, Map and Bundle parsers and builders for the schema UI parameter types.
 */
object SchemaParamConverters {

    /**
     * There is one ParamType per value type, and the init block attaches a Uri, a Map and a Bundle
     * parser and builder to each.
     */
    private val colorConverter = ParamType(UIColor::class.java)
    private val topBarConverter = ParamType(TopBarType::class.java)
    private val navBtnConverter = ParamType(NavBtnType::class.java)
    private val statusFontConverter = ParamType(StatusFontMode::class.java)
    private val outAnimationConverter = ParamType(OutAnimationType::class.java)

    /**
     * This block runs in declaration order before namedColors is initialized, so the lambdas are
     * only registered here and must not be invoked during initialization.
     */
    init {
        // Uri
        // Register UIColor parser & builder
        colorConverter.registerParser(Uri::class.java) { uri, key ->
            uri.getQueryParameterSafely(key)?.let { toColorValue(it) }
        }
        // Writes the toString text of the color field, while toColorValue accepts only the named
        // colors and 3, 6 or 8 hex digits, so keep the two in step when changing either.
        colorConverter.registerBuilder(Uri.Builder::class.java) { builder, key, value ->
            (value as UIColor).color.toString().let { builder.appendQueryParameter(key, it) }
            builder
        }

        // Register TopBarType parser & builder
        topBarConverter.registerParser(Uri::class.java) { uri, key ->
            uri.getQueryParameterSafely(key)?.let { TopBarType.fromValue(it) }
        }
        // TopBarType's value is written as text here and in the Map builder, while the Bundle path
        // stores it as an int.
        topBarConverter.registerBuilder(Uri.Builder::class.java) { builder, key, value ->
            (value as TopBarType).getVALUE().toString().let { builder.appendQueryParameter(key, it) }
            builder
        }

        // Register NavBtnType parser & builder
        navBtnConverter.registerParser(Uri::class.java) { uri, key ->
            uri.getQueryParameterSafely(key)?.let { NavBtnType.fromValue(it) }
        }
        // When getVALUE yields null, nothing is appended and the unchanged builder is still
        // returned.
        navBtnConverter.registerBuilder(Uri.Builder::class.java) { builder, key, value ->
            (value as NavBtnType).getVALUE()?.let { builder.appendQueryParameter(key, it) }
            builder
        }

        // Register StatusFontMode parser & builder
        statusFontConverter.registerParser(Uri::class.java) { uri, key ->
            uri.getQueryParameterSafely(key)?.let { StatusFontMode.fromValue(it) }
        }
        statusFontConverter.registerBuilder(Uri.Builder::class.java) { builder, key, value ->
            (value as StatusFontMode).getVALUE()?.let { builder.appendQueryParameter(key, it) }
            builder
        }

        // Register OutAnimationType parser & builder
        outAnimationConverter.registerParser(Uri::class.java) { uri, key ->
            uri.getQueryParameterSafely(key)?.let { OutAnimationType.fromValue(it) }
        }
        outAnimationConverter.registerBuilder(Uri.Builder::class.java) { builder, key, value ->
           (value as OutAnimationType).getVALUE()?.let { builder.appendQueryParameter(key, it) }
            builder
        }

        // Map
        // Register UIColor parser & builder
        colorConverter.registerParser(Map::class.java) { map, key ->
            map[key]?.let { it as? String }?.let { toColorValue(it) }
        }
        // The parser above treats a non-String entry like a missing key and returns null. Here the
        // target must be a mutable map with String keys, which the unchecked cast does not check.
        colorConverter.registerBuilder(Map::class.java) { map, key, value ->
            @Suppress("UNCHECKED_CAST")
            val targetMap = map as MutableMap<String, Any?>
            (value as UIColor).color.toString().let { targetMap.put(key, it) }
            targetMap
        }

        // Register TopBarType parser & builder
        topBarConverter.registerParser(Map::class.java) { map, key ->
            map[key]?.let { it as? String }?.let { TopBarType.fromValue(it) }
        }
        topBarConverter.registerBuilder(Map::class.java) { map, key, value ->
            @Suppress("UNCHECKED_CAST")
            val targetMap = map as MutableMap<String, Any?>
            (value as TopBarType).getVALUE().toString().let { targetMap.put(key, it) }
            targetMap
        }

        // Register NavBtnType parser & builder
        navBtnConverter.registerParser(Map::class.java) { map, key ->
            map[key]?.let { it as? String }?.let { NavBtnType.fromValue(it) }
        }
        navBtnConverter.registerBuilder(Map::class.java) { map, key, value ->
            @Suppress("UNCHECKED_CAST")
            val targetMap = map as MutableMap<String, Any?>
            (value as NavBtnType).getVALUE()?.let { targetMap.put(key, it) }
            targetMap
        }

        // Register StatusFontMode parser & builder
        statusFontConverter.registerParser(Map::class.java) { map, key ->
            map[key]?.let { it as? String }?.let { StatusFontMode.fromValue(it) }
        }
        statusFontConverter.registerBuilder(Map::class.java) { map, key, value ->
            @Suppress("UNCHECKED_CAST")
            val targetMap = map as MutableMap<String, Any?>
            (value as StatusFontMode).getVALUE()?.let { targetMap.put(key, it) }
            targetMap
        }

        // Register OutAnimationType parser & builder
        outAnimationConverter.registerParser(Map::class.java) { map, key ->
            map[key]?.let { it as? String }?.let { OutAnimationType.fromValue(it) }
        }
        outAnimationConverter.registerBuilder(Map::class.java) { map, key, value ->
            @Suppress("UNCHECKED_CAST")
            val targetMap = map as MutableMap<String, Any?>
            (value as OutAnimationType).getVALUE()?.let { targetMap.put(key, it) }
            targetMap
        }

        // Bundle
        // Register UIColor parser & builder
        colorConverter.registerParser(Bundle::class.java) { bundle, key ->
            if (bundle.containsKey(key)) bundle.getString(key)?.let { toColorValue(it) } else null
        }
        colorConverter.registerBuilder(Bundle::class.java) { bundle, key, value ->
            (value as UIColor).color.toString().let { bundle.putString(key, it) }
            bundle
        }

        // Register TopBarType parser & builder
        topBarConverter.registerParser(Bundle::class.java) { bundle, key ->
            if (bundle.containsKey(key)) {
                // containsKey is checked first because getInt returns 0 for a missing key, which
                // would make an absent entry look like a stored 0.
                val value = bundle.getInt(key)
                TopBarType.fromInt(value)
            } else null
        }
        // Stores an int with putInt so that the parser's getInt and fromInt can read it back. The
        // Uri and Map paths use text instead.
        topBarConverter.registerBuilder(Bundle::class.java) { bundle, key, value ->
            (value as TopBarType).getVALUE().let { bundle.putInt(key, it) }
            bundle
        }

        // Register NavBtnType parser & builder
        navBtnConverter.registerParser(Bundle::class.java) { bundle, key ->
            if (bundle.containsKey(key)) bundle.getString(key)?.let { NavBtnType.fromValue(it) } else null
        }
        navBtnConverter.registerBuilder(Bundle::class.java) { bundle, key, value ->
            (value as NavBtnType).getVALUE().let { bundle.putString(key, it) }
            bundle
        }

        // Register StatusFontMode parser & builder
        statusFontConverter.registerParser(Bundle::class.java) { bundle, key ->
            if (bundle.containsKey(key)) bundle.getString(key)?.let { StatusFontMode.fromValue(it) } else null
        }
        statusFontConverter.registerBuilder(Bundle::class.java) { bundle, key, value ->
            (value as StatusFontMode).getVALUE().let { bundle.putString(key, it) }
            bundle
        }

        // Register OutAnimationType parser & builder
        outAnimationConverter.registerParser(Bundle::class.java) { bundle, key ->
            if (bundle.containsKey(key)) bundle.getString(key)?.let { OutAnimationType.fromValue(it) } else null
        }
        outAnimationConverter.registerBuilder(Bundle::class.java) { bundle, key, value ->
            (value as OutAnimationType).getVALUE().let { bundle.putString(key, it) }
            bundle
        }
    }

    // Map of pre-defined color strings
    private val namedColors = linkedMapOf(
        "white" to "#FFFFFFFF",
        "black" to "#FF000000",
        "transparent" to "#00000000"
    )

    /**
     * Returns defaultColor instead of throwing for any input it cannot match, so a present key
     * always parses to some UIColor.
     */
    private fun toColorValue(valueString: String): UIColor {
        // Set a default value for error cases
        val defaultColor = UIColor(-2)

        try {
            // Check if the string exists in namedColors
            if (namedColors.keys.contains(valueString)) {
                // The lookup is exact and case-sensitive, so "White" misses here, has five
                // characters and falls through to the default.
                val mappedColor = namedColors[valueString]
                return if (mappedColor != null) {
                    UIColor(Color.parseColor(mappedColor))
                } else {
                    defaultColor
                }
            }

            // At most one leading # is dropped. "##FFF" keeps one # and four characters, so it
            // gets the default.
            val colorString = valueString.let {
                if (it.startsWith("#")) {
                    it.substring(1)
                } else {
                    it
                }
            }

            // Parse the color string based on its length
            return when (colorString.length) {
                // For example, "#F0A" becomes "FFFF00AA", which is parsed as an opaque color.
                3 -> {
                    // Handle short hexadecimal format (#RGB)
                    // Convert short code to full 8-digit format
                    val fullColor = expandShortHex(colorString)
                    UIColor(Color.parseColor("#$fullColor"))
                }

                // For example, "1E90FF" becomes "#FF1E90FF". The leading # is optional on input
                // for every length.
                6 -> {
                    // Handle 6-digit hexadecimal format (#RRGGBB)
                    // Convert to 8-digit format by adding FF prefix
                    UIColor(Color.parseColor("#FF$colorString"))
                }

                // Input is taken as RRGGBBAA, so "11223344" becomes "#44112233" and applies alpha
                // 44 to 112233.
                8 -> {
                    // Convert RRGGBBAA to Android's AARRGGBB format
                    val colorWithAlphaAtEnd = moveAlphaToEnd(colorString)
                    UIColor(Color.parseColor("#$colorWithAlphaAtEnd"))
                }

                else -> {
                    // Lengths other than 3, 6 and 8, such as 4 or 7, end here without calling
                    // parseColor.
                    defaultColor
                }
            }
        } catch (e: Exception) {
            // Color.parseColor throws IllegalArgumentException for non-hex characters, so "xyz"
            // expands to "FFxxyyzz" and lands here.
            e.printStackTrace()
            return defaultColor
        }
    }

    // Helper function to expand short hex code to full 8-digit format
    private fun expandShortHex(shortHex: String): String {
        // This guards other lengths, though toColorValue calls this only with three characters.
        if (shortHex.length != 3) return shortHex
        val r = shortHex[0]
        val g = shortHex[1]
        val b = shortHex[2]
        // Each digit is doubled and an FF alpha is put in front, giving eight digits in AARRGGBB
        // order.
        return "FF$r$r$g$g$b$b"
    }

    // Moves the trailing alpha byte of an RRGGBBAA string to the front
    private fun moveAlphaToEnd(hexColor: String): String {
        // Other lengths pass through unchanged, though toColorValue passes only eight characters.
        if (hexColor.length != 8) return hexColor
        val alpha = hexColor.takeLast(2)       // AA
        val colorValue = hexColor.dropLast(2)  // RRGGBB
        return alpha + colorValue              // AARRGGBB
    }
}
