/*
 * One quality-alliance tag with its ordered label-to-highlight map and a refresh code that sums up
 * the highlight mix.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

class BusinessLabel(
    val title: String?,
    val labelMap: Map<String, Boolean>?,
    val refresh: Int
) {

    companion object {
        const val ALL_HIGHLIGHT = 2
        const val ALL_UNHIGHLIGHT = 1
        const val HIGHLIGHT_AND_UNHIGHLIGHT = 3
        const val NO_LABEl = 0
    }
}
