/*
 * Function object that maps a DecorationItem to its text, usable wherever a (DecorationItem) ->
 * CharSequence? lambda is expected.
 */
package com.ss.android.homed.pi_basemodel.guide.decoration

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 引导项文本
 */
object DecorationItemText : Function1<GuideDecoration.DecorationItem, CharSequence?> {


    override fun invoke(item: GuideDecoration.DecorationItem): CharSequence?{
        // A supported PatchProxy result replaces the item text.
        PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 37651).run {
            if (isSupported) return result as CharSequence?
        }
        return item.text
    }


    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
