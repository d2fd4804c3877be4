/*
 * Copies selected CSS font declarations, held as key/value pairs, into font info objects. Each
 * apply function looks up its own fixed keys and calls the matching setter only when that key is
 * present, so a missing key leaves the target's value unchanged.
 */
package com.bytedance.ies.xelement.pickview.css

internal object CssFontApplier {

    /**
     * Returns the value of the first pair whose key matches exactly. Later pairs with the same key
     * are ignored, and null means the key is absent.
     */
    private fun List<Pair<String, String>>.findValue(key: String): String? {
        return this.find { it.first == key }?.second
    }

    fun List<Pair<String, String>>.applyFontFaceInfo(fontFaceInfo: FontFaceInfo) {

        findValue(CssPropertyNames.fontFamilyKey())?.let {
            fontFaceInfo.setFontFamily(it)
        }

        findValue(CssPropertyNames.srcKey())?.let {
            fontFaceInfo.setSrc(it)
        }

    }

    fun List<Pair<String, String>>.applyFontStyleInfo(fontStyle: FontStyleInfo) {

        findValue(CssPropertyNames.fontStyleKey())?.let {
            fontStyle.setFontStyle(it)
        }

        findValue(CssPropertyNames.fontWeightKey())?.let {
            fontStyle.setFontWeight(it)
        }

    }

    fun List<Pair<String, String>>.applyFontDescriptor(fontDescriptor: FontDescriptor) {
        findValue(CssPropertyNames.ligatureKey())?.let {
            fontDescriptor.setLigature(it)
        }

        findValue(CssPropertyNames.displayKey())?.let {
            fontDescriptor.setDisplay(it)
        }

        findValue(CssPropertyNames.variationKey())?.let {
            fontDescriptor.setVariation(it)
        }
    }
}
