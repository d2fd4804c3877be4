/*
 * Renders a service-score chat item with five star icons, an optional summary text and an optional
 * tag list. bind reads the item at the adapter position. For a UIServiceScoreMessage, each
 * ScoreItemViewHolder picks its icon and click behaviour from hasScore(). bind then resets and
 * refills the tip, tag and title views, and reports the bind to the listener's base helper. Star
 * clicks go to the same helper, so the rating itself is handled outside this holder. Views come
 * from findChildView, which caches lookups by id.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.housekeeper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIServiceScoreMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.chat.score.a.TagFlowAdapter
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.extensions.LayoutContainer

class ChatServiceScoreViewHolder(parent: ViewGroup, viewType: Int, adapterClick: ChatMessageListener)
    : BaseChatViewHolder(parent, R.layout.chat_item_service_score, viewType, adapterClick), LayoutContainer {

    /**
     * Index i holds star i+1; the index picks the drawable and, plus one, is the score reported on
     * click. Each cast requires the view to exist in the layout.
     */
    private val scoreViews by lazy {
        arrayOf(
            ScoreItemViewHolder(findChildView(R.id.iv_score_1) as ImageView, 0),
            ScoreItemViewHolder(findChildView(R.id.iv_score_2) as ImageView, 1),
            ScoreItemViewHolder(findChildView(R.id.iv_score_3) as ImageView, 2),
            ScoreItemViewHolder(findChildView(R.id.iv_score_4) as ImageView, 3),
            ScoreItemViewHolder(findChildView(R.id.iv_score_5) as ImageView, 4)
        )
    }
    /**
     * Parallel to scoreViews by index: selectedIds holds the lit drawable and unselectedIds the
     * grey drawable for each star.
     */
    private val selectedIds by lazy {
        arrayOf(
            R.drawable.im_big_star_1, R.drawable.im_big_star_2, R.drawable.im_big_star_3,
            R.drawable.im_big_star_4, R.drawable.im_big_star_5
        )
    }
    private val unselectedIds by lazy {
        arrayOf(
            R.drawable.im_big_grey_star_1, R.drawable.im_big_grey_star_2,
            R.drawable.im_big_grey_star_3, R.drawable.im_big_grey_star_4,
            R.drawable.im_big_grey_star_5
        )
    }

    override val containerView: View?
        get() = itemView

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, adapterItem: AdapterItem?) {
        var item = dataHelper.getItem(position)
        (item as? UIServiceScoreMessage)?.let { uiMessage ->
            scoreViews.forEach {
                it.bind(uiMessage.hasScore(), uiMessage)
            }
            (findChildView(R.id.gl_tags) as TagFlowLayout?)?.isVisible = false
            (findChildView(R.id.tv_score_tips) as SSTextView?)?.isVisible = false
            // Tags and summary were hidden just above, so a recycled holder shows them only when
            // this message is scored and has content; tv_tips shows evaluationTitle when scored,
            // otherwise title.
            if (uiMessage.hasScore()) {
                // 评分文字
                val text = uiMessage.scoreAbstract
                if (!text.isNullOrBlank()) {
                    (findChildView(R.id.tv_score_tips) as SSTextView?)?.let {
                        it.isVisible = true
                        it.text = uiMessage.scoreAbstract
                    }
                }
                // 评分tag列表
                val tags = uiMessage.scoreTags
                // A null or empty tag list keeps the flow layout hidden; a non-empty one gets a
                // new TagFlowAdapter on every bind.
                if (!tags.isNullOrEmpty()) {
                    (findChildView(R.id.gl_tags) as TagFlowLayout?)?.let {
                        it.isVisible = true
                        it.adapter = TagFlowAdapter(tags, 1)
                    }
                }
                (findChildView(R.id.tv_tips) as SSTextView?)?.text = uiMessage.evaluationTitle
            } else {
                (findChildView(R.id.tv_tips) as SSTextView?)?.text = uiMessage.title
            }
            (listener as? ChatMessageListener)?.getBaseHelper()?.onPositionBind(itemView.context, uiMessage)
        }
    }

    inner class ScoreItemViewHolder(private val iconView: ImageView, val position: Int) {

        fun bind(selected: Boolean, uiMessage: UIServiceScoreMessage) {
            // Unscored: every star is grey and clickable, and a click on index 2 reports score 3
            // to onPositionClick.
            if (!selected) {
                // 未评价，设置点击事件
                iconView.setOnClickListener {
                    (listener as? ChatMessageListener)?.getBaseHelper()?.onPositionClick(
                        itemView.context, position + 1, uiMessage)
                }
                unselectedIds.getOrNull(position)?.let {
                    iconView.setImageResource(it)
                }
            } else {
                // 已评价，取消点击事件，只点亮所评分数对应的图标
                iconView.setOnClickListener(null)
                // Scored: clicks are removed and only the one star at index score-1 is lit, e.g.
                // score 4 lights index 3 while indices 0-2 stay grey; a score outside 1..5 leaves
                // all five grey.
                if (position == (uiMessage.score - 1)) {
                    selectedIds.getOrNull(position)?.let {
                        iconView.setImageResource(it)
                    }
                } else {
                    unselectedIds.getOrNull(position)?.let {
                        iconView.setImageResource(it)
                    }
                }
            }
        }
    }

    ///***** LayoutContainer *****///
    private var viewCache: HashMap<Int, View?>? = null

    fun findChildView(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        return viewCache?.get(id) ?: run {
            // Only found views are cached, so an absent id is searched again on each call.
            val v = containerView?.findViewById<View>(id) ?: return null
            viewCache?.set(id, v)
            v
        }
    }
}
