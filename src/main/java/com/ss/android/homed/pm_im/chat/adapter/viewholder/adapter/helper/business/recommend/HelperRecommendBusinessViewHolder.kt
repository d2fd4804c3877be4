/*
 * Shows a business recommendation card in the chat list. bind reads its item as
 * UIHelperBusinessMessage, and bindData shows or hides an optional pre-message bubble and
 * post-tip, then fills a vertical RecyclerView with the item's messages. The post-tip text has a
 * fixed keyword colored and is wired to PostTipClickListener, which sends a query through the
 * holder's listener. One lazily built layout manager is kept per holder and reused on every bind,
 * while a new RecommendBusinessAdapter is made each time.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIHelperBusinessMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.view.adapter.AdapterItem
import com.evsaria.android.utils.common.AppContext2
import kotlinx.android.extensions.LayoutContainer

class HelperRecommendBusinessViewHolder(
    @JvmField val mParent: ViewGroup,
    viewType: Int,
    adapterClick: ChatMessageListener
) : BaseChatViewHolder(
    mParent,
    R.layout.im_helper_llist_recommend_business_layout,
    viewType,
    adapterClick
), LayoutContainer {

    override val containerView: View
        get() = itemView;

    /**
     * This is created on first use and kept for the holder's life, so it stays tied to this
     * holder's recycler_list. initialPrefetchItemCount asks for 5 inner items to be prefetched
     * when this list is nested in another.
     */
    private val mLayoutManager by lazy {
        LinearLayoutManager(mParent.context).apply {
            this.orientation = LinearLayoutManager.VERTICAL
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 5
        }
    }

    override fun bind(
        position: Int,
        dataHelper: ChatMessageListBuilder,
        payloads: MutableList<Any>,
        adapterItem: AdapterItem?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, dataHelper, payloads, adapterItem), this, changeQuickRedirect, false, 45774).isSupported) {
            return
        }
        // The cast throws if the item at this position is non-null and of another type.
        super.bind(position, dataHelper, payloads, adapterItem)
        bindData(dataHelper.getItemGeneric(position) as UIHelperBusinessMessage?)
    }

    private fun bindData(item: UIHelperBusinessMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 45777).isSupported) {
            return
        }

        // A null item skips every step, so all views keep what the previous bind set.
        if (item != null) {
            //presend
            item.preMsg?.apply preMsg@{
                containerView.findViewById<LinearLayout>(R.id.layout_chat_left).apply {
                    visibility = View.VISIBLE
                }
                containerView.findViewById<TextView>(R.id.text_content).apply {
                    text = this@preMsg.text
                }
            } ?: run{
                containerView.findViewById<LinearLayout>(R.id.layout_chat_left).apply {
                    visibility = View.GONE
                }
            }

            //postsend
            item.postMsg?.apply {
                containerView.findViewById<LinearLayout>(R.id.layout_post_tip_left).apply {
                    visibility = View.VISIBLE
                }
                // Blank or null text clears text_post_tip, but the click
                // listener is still attached.
                text?.takeIf {
                    it.isNotBlank()
                }?.let {
                    // highlight the keyword within the tip
                    val builder = SpannableStringBuilder(it)
                    val keyStr = "人工"
                    // indexOf finds only the first occurrence. For example, a keyword at index 3
                    // has two characters, giving start 3 and end 5. A missing keyword gives -1, so
                    // no span is set and the text is shown plain.
                    val start = it.indexOf(keyStr)
                    val end = start + keyStr.length
                    if (start >= 0 && end <= builder.length) {
                        builder.setSpan(ForegroundColorSpan(
                            ContextCompat.getColor(AppContext2.getApplication2(), R.color.Button3)), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    containerView.findViewById<TextView>(R.id.text_post_tip).apply {
                        text = builder
                    }
                } ?: containerView.findViewById<TextView>(R.id.text_post_tip).apply {
                    text = null
                }
                // The listener holds the whole item, so a click reads postMsg from it at click
                // time.
                containerView.findViewById<TextView>(R.id.text_post_tip).setOnClickListener(PostTipClickListener(item, this@HelperRecommendBusinessViewHolder))
            } ?: kotlin.run {
                containerView.findViewById<LinearLayout>(R.id.layout_post_tip_left).apply {
                    visibility = View.GONE
                }
            }

            //card
            val adapter = RecommendBusinessAdapter(item.messages, listener)
            // A fresh adapter on each bind makes the list show this item's messages without a
            // diff, and the same layout manager is attached each time.
            containerView.findViewById<RecyclerView>(R.id.recycler_list).apply {
                layoutManager = mLayoutManager
                this.adapter = adapter
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
