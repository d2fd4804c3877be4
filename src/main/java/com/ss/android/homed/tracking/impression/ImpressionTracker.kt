/*
 * Declares show, click, expose and stay tracking calls that take nullable strings and an optional
 * ImpressionCallback. The Detailed variants add goodsId and sectionName between id and callback.
 */
package com.ss.android.homed.tracking.impression

import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback

interface ImpressionTracker {
    fun trackShow(
        pageType: String?,
        subTabKey: String?,
        category: String?,
        name: String?,
        id: String?,
        callback: ImpressionCallback?
    )
    fun trackShowDetailed(
        pageType: String?,
        subTabKey: String?,
        category: String?,
        name: String?,
        id: String?,
        goodsId: String?,
        sectionName: String?,
        callback: ImpressionCallback?
    )
    fun trackClick(
        pageType: String?,
        subTabKey: String?,
        category: String?,
        name: String?,
        id: String?,
        callback: ImpressionCallback?
    )

    fun trackClickDetailed(
        pageType: String?,
        subTabKey: String?,
        category: String?,
        name: String?,
        id: String?,
        goodsId: String?,
        sectionName: String?,
        callback: ImpressionCallback?
    )
    /**
     * Unlike trackShow and trackClick, type comes first and pageType fifth, so positional
     * arguments must follow this order.
     */
    fun trackExpose(
        type: String?,
        category: String?,
        name: String?,
        id: String?,
        pageType: String?,
        text: String?,
        key: String?,
        callback: ImpressionCallback?
    )
    /**
     * Same leading order as trackExpose, but pageId sits where text was and text takes key's
     * place.
     */
    fun trackStay(
        type: String?,
        category: String?,
        name: String?,
        id: String?,
        pageType: String?,
        pageId: String?,
        text: String?,
        callback: ImpressionCallback?
    )
}
