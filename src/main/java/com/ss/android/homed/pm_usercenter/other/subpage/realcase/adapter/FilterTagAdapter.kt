/*
 * Builds the tag views for a scrolling filter group: each parameter becomes an inflated text tag
 * showing its label and its selected state.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.UIRealCaseParam
import com.evsaria.android.uikit.view.tag.TagScrollGroup

class FilterTagAdapter : TagScrollGroup.TagAdapter<UIRealCaseParam>() {

    /**
     * Returns null when the group or the parameter is missing; when the patch proxy reports the
     * call as supported, its result is returned and nothing is inflated.
     */
    override fun createView(group: TagScrollGroup?, position: Int, param: UIRealCaseParam?): View? = PatchProxy.proxy(arrayOf(group, position, param), this, changeQuickRedirect, false, 60152).run {
        if (isSupported) return result as View?

        group ?: return null
        param ?: return null

        // Only a TextView tag is returned; any other inflated view yields null
        LayoutInflater.from(group.context).inflate(2131493689, group, false).let {
            val tag = it as? TextView
            tag?.run {
                text = param.paramText
                // The tag mirrors the parameter's flag, so it shows as chosen only while that flag
                // is set at creation time.
                isSelected = param.isSelected
            }
            tag
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
