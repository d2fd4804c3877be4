/*
 * Binds one OpptyLabelList to a title and to a flow of tag chips built by OpptyTagAdapter, with at
 * most one tag selectable. When a tag is tapped, the label at that position is looked up and
 * passed, together with the whole list, to the holder's callback, but only if that callback is an
 * OpptyTagClickListener. All view lookups go through findViewById, which caches each result per id
 * in viewCache.
 */
package com.ss.android.homed.pm_im.chat.intention.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.bean.OpptyLabel
import com.ss.android.homed.pm_im.bean.OpptyLabelList
import com.ss.android.homed.uikit.commonadapter.dataengine.DataEngineCallbackHolder
import com.ss.android.homed.uikit.textview.SSTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 用户需求的可选项
 */
class OpptyGroupViewHolder(context: Context, viewGroup: ViewGroup?) : DataEngineCallbackHolder<OpptyLabelList>(context, viewGroup, R.layout.item_oppty_group_list) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onExpose() {
    }

    /**
     * Every bind installs a new adapter and a new click listener, so the listener always captures
     * the list currently bound; the 4 given to OpptyTagAdapter is its span count.
     */
    override fun bindData(data: OpptyLabelList, i: Int, payloads: List<Any?>) {
        if (PatchProxy.proxy(arrayOf(data, i, payloads), this, quickRedirect, false, 46592).isSupported) return
        var title: SSTextView = findViewById(R.id.tv_title) as SSTextView
        title.text = data.mTitle
        var tv: TagFlowLayout = findViewById(R.id.tags_flow) as TagFlowLayout
        tv.adapter = OpptyTagAdapter(4, data)
        (findViewById(R.id.tags_flow) as TagFlowLayout).setMaxSelectCount(1)
        (findViewById(R.id.tags_flow) as TagFlowLayout).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                val result = PatchProxy.proxy(arrayOf(view, position, parent), this, quickRedirect, false, 46589)
                if (result.isSupported) return result.result as Boolean
                // getOrNull turns a position outside the list into a silent no-op instead of an
                // exception.
                var label: OpptyLabel? = data.getOrNull(position)
                if (label != null) {
                    var listener: OpptyTagClickListener? = getCallback() as? OpptyTagClickListener
                    listener?.onLabelClick(label, data)
                }
                // Returns true for every tap, including taps with no matching label or no
                // listener.
                return true
            }
        })
        // Only a non-negative mSelectedPos is passed on to the flow layout; a negative value skips
        // this step.
        if(data.mSelectedPos >= 0 ){
            (findViewById(R.id.tags_flow) as TagFlowLayout).c(data.mSelectedPos)
        }


    }


    override fun onRecycled() {

    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks the id up inside containerView and caches the result; it returns null without caching
     * while containerView is null.
     */
    fun findViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, quickRedirect, false, 46591)
        if (result.isSupported) return result.result as View?

        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            val parentView = containerView ?: return null
            view = parentView.findViewById(id)
            // A null result is stored too, but a cached null counts as a miss, so the next call
            // for that id searches again.
            viewCache?.set(id, view)
        }
        return view
    }
}
