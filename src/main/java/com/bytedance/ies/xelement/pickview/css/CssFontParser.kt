/*
 * Splits an inline CSS declaration string at semicolons into trimmed key/value pairs, in the list
 * shape that the CssFontApplier extensions read. Only keys listed in fontKeys are kept.
 */
package com.bytedance.ies.xelement.pickview.css

internal object CssFontParser {

    val fontKeys by lazy {
        listOf(
            CssPropertyNames.fontStyleKey(),
            CssPropertyNames.ligatureKey(),
            CssPropertyNames.displayKey(),
            CssPropertyNames.variationKey(),
            CssPropertyNames.fontFamilyKey(),
            CssPropertyNames.srcKey(),
            CssPropertyNames.fontWeightKey(),
        )
    }

    fun parseFontDeclarations(cssString: String): List<Pair<String, String>> {
        return cssString.split(";")
            .map {
                val split = it.split(":")
                // A segment is dropped whole unless it has exactly one colon, so "a:b:c" is
                // dropped and so is an empty segment after a trailing semicolon.
                if (split.size == 2) {
                    split[0].trim() to split[1].trim()
                } else {
                    null
                }
            }.filterNotNull()
            .filter {
                fontKeys.contains(it.first)
            }
    }

}
