package com.bytedance.ies.xelement.pickview.css

/**
 * The CSS property names of a font declaration that the picker reads from its style string.
 */
internal object CssPropertyNames {
    fun fontFamilyKey() = "font-family"

    fun srcKey() = "src"

    fun fontStyleKey() = "font-style"

    fun fontWeightKey() = "font-weight"

    fun ligatureKey() = "font-variant-ligatures"

    fun displayKey() = "font-display"

    fun variationKey() = "font-variation-settings"
}
