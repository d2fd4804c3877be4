/*
 * Holds a marketing badge's start colour, end colour and text as non-null strings, which the
 * getters return unchanged.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods

/**
 * 营销标签，parseIconStyle只在三个值都非空时构建
 */
class IconStyleImpl(
    private val startColor: String,
    private val endColor: String,
    private val text: String
) : GoodsBadge {

    override fun getStartColor(): String = startColor

    override fun getEndColor(): String = endColor

    override fun getText(): String = text

}
