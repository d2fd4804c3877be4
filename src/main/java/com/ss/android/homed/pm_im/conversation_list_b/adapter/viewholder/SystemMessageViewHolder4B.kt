/*
 * Binds a system-message summary row: the summary text, a red dot whose visibility follows the
 * item's showRedDot flag, and a click handler. On click, the dot is hidden, the item is marked
 * read, and the item is then handed to the adapter callback if that callback is an
 * ItemViewHolderCreator. View lookups by resource id are cached per holder, so repeated binds
 * reuse the same views.
 */
package com.ss.android.homed.pm_im.conversation_list_b.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.conversation_list_b.adapter.listener.ItemViewHolderCreator
import com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean.ConversationSummary
import com.ss.android.homed.uikit.commonadapter.dataengine.DataEngineCallbackHolder
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils

class SystemMessageViewHolder4B(context: Context, parent: ViewGroup?) :
    DataEngineCallbackHolder<ConversationSummary>(context, parent, R.layout.im_conv_list_system_message_item) {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var mViews: HashMap<Int, View?>? = null

    override fun bindData(data: ConversationSummary, position: Int, payloads: List<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, position, payloads), this, changeQuickRedirect, false, 47358).isSupported) {
            return
        }
        // If the layout has no such view, the text step is skipped and the bind goes on.
        val tvSummary = findViewInRoot(R.id.tv_summary) as SSTextView?
        if (tvSummary != null) {
            tvSummary.text = data.summary
        }
        val flRewardReddot =
            findViewInRoot(R.id.fl_reward_reddot)
        flRewardReddot?.visibility = UIUtils.toVisibility(data.showRedDot)
        // Setting a listener on each bind replaces the earlier one, so a recycled row always acts
        // on the item it currently shows.
        itemView.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        47355
                    ).isSupported
                ) {
                    return
                }
                // The dot is hidden on screen at once, without waiting for a rebind from the
                // updated item.
                val flRewardReddot: View? = findViewInRoot(R.id.fl_reward_reddot)
                flRewardReddot?.visibility = View.GONE

                data.markRead()
                // With no callback, or a callback of another type, the click ends after the item
                // is marked read.
                val creator = getCallback() as? ItemViewHolderCreator ?: return
                creator.onItemCreated(itemView.context, data)
            }
        })
    }

    override fun onExpose() {
        //do nothing
    }

    override fun findViewInRoot(resId: Int): View? {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(resId), this, changeQuickRedirect, false, 47357)
        if (patchProxy.isSupported) {
            return patchProxy.result as View?
        }
        var ret: View?
        if (mViews == null) {
            mViews = HashMap()
        }
        // A null stored for an id cannot be told apart from a missing entry, so ids that were not
        // found are searched again on each call.
        if (mViews!!.get(resId).also { ret = it } == null) {
            val root = containerView ?: return null
            ret = root.findViewById(resId)
            mViews!!.put(resId, ret)
        }
        return ret
    }
}
