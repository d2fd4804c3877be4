/*
 * Builds the list of custom Lynx element behaviors, mapping the tag names x-input, x-textarea,
 * x-text and svg to the UI classes that render them. Each call returns a fresh ArrayList of four
 * anonymous Behavior objects. Each object's createUI constructs a new view for the given
 * LynxContext every time it is called. When a patch proxy result is supported, it replaces either
 * the whole list or a single created UI.
 */
package com.ss.android.homed.lynx.component

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.xelement.input.LynxInputView
import com.bytedance.ies.xelement.input.LynxTextAreaView
import com.bytedance.ies.xelement.text.text.LynxTextUI
import com.lynx.component.svg.UISvg
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI
import java.util.ArrayList

object LynxComponentRegistry {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getBehaviors(): ArrayList<Behavior> {
        val result = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 37498)
        if(result.isSupported){
            return result.result as ArrayList<Behavior>;
        }
        // A new list per call means a caller can add or remove entries without affecting what
        // other callers get.
        val behaviors = ArrayList<Behavior>()
        // The string passed to Behavior is the tag name a Lynx template uses to obtain this UI.
        behaviors.add(object : Behavior("x-input") {
            override fun createUI(context: LynxContext): LynxUI<*> {
                val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 37494)
                if(result.isSupported){
                    return result.result as LynxUI<*>;
                }
                return LynxInputView(context) as LynxUI<*>
            }
        })
        behaviors.add(object : Behavior("x-textarea") {
            override fun createUI(context: LynxContext): LynxUI<*> {
                val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 37495)
                if(result.isSupported){
                    return result.result as LynxUI<*>;
                }
                return LynxTextAreaView(context) as LynxUI<*>
            }
        })
        behaviors.add(object : Behavior("x-text") {
            override fun createUI(context: LynxContext): LynxUI<*> {
                val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 37496)
                if(result.isSupported){
                    return result.result as LynxUI<*>;
                }
                return LynxTextUI(context) as LynxUI<*>
            }
        })
        behaviors.add(object : Behavior("svg") {
            override fun createUI(context: LynxContext): LynxUI<*> {
                val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 37497)
                if(result.isSupported){
                    return result.result as LynxUI<*>;
                }
                return UISvg(context)
            }
        })
        // The list keeps insertion order: input, textarea, text, svg.
        return behaviors
    }
}
