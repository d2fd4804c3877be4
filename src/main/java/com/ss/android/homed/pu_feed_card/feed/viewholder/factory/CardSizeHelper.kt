/*
 * Resolves card spacing sizes in pixels from dimension resources, and the small spacing also
 * serves as the top and bottom corner radius. Calls on the companion first check its own proxy and
 * then hand off to the nested CardDimensionHelper. That helper checks a second proxy before it
 * reads the resource, and a null context yields 0.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder.factory

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.R

class CardSizeHelper {

    /**
     * Holds the resource lookups. Each method returns the proxy's result when the proxy reports
     * the call as supported, and otherwise returns the dimension truncated to Int.
     */
    object CardDimensionHelper {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getSpacingSmall(context: Context?): Int {
            val patchProxy = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 67258)
            // getDimension gives a Float in pixels and toInt truncates it, so 10.5 becomes 10. A
            // null context or null resources falls through to 0.
            return if (patchProxy.isSupported) patchProxy.result as Int else context?.resources?.getDimension(R.dimen.account_spacing_small)?.toInt() ?: 0
        }

        @JvmStatic
        fun getSpacingLarge(context: Context?): Int {
            val patchProxy = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 67259)
            return if (patchProxy.isSupported) patchProxy.result as Int else context?.resources?.getDimension(R.dimen.account_spacing_large)?.toInt() ?: 0
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val helper = CardDimensionHelper

        @JvmStatic
        fun getSpacingSmall(context: Context?): Int {
            val patchProxy = PatchProxy.proxy(arrayOf<Any?>(context), null as CardSizeHelper.Companion?, changeQuickRedirect, true, 67260)
            return if (patchProxy.isSupported) patchProxy.result as Int else helper.getSpacingSmall(context)
        }

        @JvmStatic
        fun getSpacingLarge(context: Context?): Int {
            val patchProxy = PatchProxy.proxy(arrayOf<Any?>(context), null as CardSizeHelper.Companion?, changeQuickRedirect, true, 67261)
            return if (patchProxy.isSupported) patchProxy.result as Int else helper.getSpacingLarge(context)
        }

        /** Corner radius of a card's top (cover) corners: the small spacing. */
        @JvmStatic
        fun getTopRadius(context: Context?): Int = helper.getSpacingSmall(context)

        /** Corner radius of a card's bottom corners: the small spacing, like the top. */
        @JvmStatic
        fun getBottomRadius(context: Context?): Int = helper.getSpacingSmall(context)
    }
}
