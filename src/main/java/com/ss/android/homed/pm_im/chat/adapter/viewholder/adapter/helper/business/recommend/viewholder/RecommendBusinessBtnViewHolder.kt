/*
 * Row holder for the submit button at the end of the guide card. bindData only acts on UISubmitBtn
 * data: the expanded flag sets the button's selected state and chooses one of two labels. A click
 * switches an unexpanded button to the selected label, passes the item to
 * listener.onAttachmentSelected and logs a click event carrying the item's uid. Data of any other
 * type leaves the view as it is, including any click listener left from an earlier bind of a
 * recycled holder.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIGuideItem
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UISubmitBtn

/**
 * Always inflates the submit-button layout, whatever view type the manager asked for.
 */
class RecommendBusinessBtnViewHolder(viewGroup: ViewGroup, listener: ChatMessageListener?) :
    BaseRecommendBusinessViewHolder(
        viewGroup,
        R.layout.pm_im_item_recycler_guide_message_submit,
        listener
    ) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Child views looked up by id, including misses
    private var viewCache: HashMap<Int, View?>? = null

    override fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(id)), this, changeQuickRedirect, false, 45789)
        if (result.isSupported) {
            return result.result as? View
        }

        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            val container = containerView ?: return null
            view = container.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun bindData(data: UIGuideItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 45788).isSupported) {
            return
        }

        if (data is UISubmitBtn) {
            if (data.expanded) {
                txtBtn.isSelected = true
                txtBtn.text = "已咨询3家商户  查看回复"
            } else {
                txtBtn.isSelected = false
                txtBtn.text = "一键咨询商户"
            }

            // The lambda captures the data bound here, so a later bind replaces the listener
            // together with its item.
            txtBtn.setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 45786).isSupported) {
                    return@setOnClickListener
                }

                // Only the view changes here; data.expanded is left as it was, so rebinding the
                // same item shows the unselected label again. An already expanded button still
                // forwards the item and logs the event on each click.
                if (!data.expanded) {
                    txtBtn.isSelected = true
                    txtBtn.text = "已咨询3家商户  查看回复"
                }
                listener?.onAttachmentSelected(data)

                val params = LogParamsUtils.wrapLogParams()
                    .setSubId("business_guide_card")
                    .setControlsName("one_click_im")
                    .setControlsId(data.uid)

                listener?.logEvent(params)
            }
        }
    }

    /**
     * The view is fetched through findCachedView on every access, and the cast fails if the layout
     * has no text_one_key_consult view.
     */
    private val txtBtn: TextView
        get() = findCachedView(R.id.text_one_key_consult) as TextView
}
