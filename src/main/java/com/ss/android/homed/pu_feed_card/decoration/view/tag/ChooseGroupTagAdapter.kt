/*
 * Builds the tag views for a ChooseGroup's metaList inside a flow layout, picking one of two
 * layouts by whether the group is single choice. getView inflates a bare SSTextView for single
 * groups, or a container with a text and a close icon otherwise. The a and b overrides let the
 * base class run first, then switch the tv_content text between medium and regular stroke. Each
 * method starts with a PatchProxy guard that returns early when the call is supported.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.bean.ChooseGroup
import com.ss.android.homed.pu_feed_card.decoration.bean.MetaItem
import com.ss.android.homed.uikit.textview.SSTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ChooseGroupTagAdapter(private val mSingleConfig: ChooseGroup) : TagAdapter<MetaItem>(mSingleConfig.metaList) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getView(layout: FlowLayout?, position: Int, item: MetaItem?): View? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(layout, position, item),
            this,
            changeQuickRedirect,
            false,
            66603
        )
        if (result.isSupported) {
            return result.result as View?
        }
        if (mSingleConfig.isSingle()) {
            // attachToRoot is false, so the parent only supplies layout params and the returned
            // view is left for the flow layout to add; if the root is not an SSTextView, as?
            // yields null and null is returned.
            val ssTextView = LayoutInflater.from(layout?.context).inflate(
                R.layout.ttlp_item_select_dialog_tag_radio,
                layout,
                false
            ) as? SSTextView
            ssTextView?.text = item?.name
            return ssTextView
        }
        val convertView = LayoutInflater.from(layout?.context).inflate(
            R.layout.ttlp_dialog_select_tag,
            layout,
            false
        ) as? ViewGroup
        val tvContent: SSTextView? = convertView?.findViewById(R.id.tv_content)
        val ivClose: ImageView? = convertView?.findViewById(R.id.iv_close)
        // With isSelected set, position 0 never shows a close icon, e.g. items at 0, 1, 2 get
        // hidden, visible, visible; without it every item shows one.
        if (mSingleConfig.isSelected && position == 0) {
            ivClose?.visibility = View.GONE
        } else {
            ivClose?.visibility = View.VISIBLE
        }
        tvContent?.text = item?.name
        return convertView
    }

    override fun a(position: Int, view: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(position, view),
                this,
                changeQuickRedirect,
                false,
                66604
            ).isSupported
        ) {
            return
        }
        super.a(position, view)
        // findViewById also matches the view itself, so a single-choice tag is styled only if its
        // root carries the tv_content id.
        val textView = view.findViewById<TextView>(R.id.tv_content)
        if (textView is SSTextView) {
            (textView as? SSTextView)?.setStrokeStyle(SSTextView.StrokeStyle.MEDIUM)
        }
    }

    override fun b(position: Int, view: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(Integer.valueOf(position), view),
                this,
                changeQuickRedirect,
                false,
                66602
            ).isSupported
        ) {
            return
        }
        super.b(position, view)
        val textView = view.findViewById<TextView>(R.id.tv_content)
        if (textView is SSTextView) {
            (textView as? SSTextView)?.setStrokeStyle(SSTextView.StrokeStyle.REGULAR)
        }
    }
}
