/*
 * Binds an article item of the creator works list to its card layout, and registers the item view
 * with ClientShowTracker on attach and removes it on detach. bindItem fetches the item from
 * CreatorWorksDataHelper and reads the first payload. That payload selects a full bind (cover,
 * text, publish time, action and promote area, stats, advice) or a refresh of only the promote
 * button or only the advice block. Views are reached through the base holder's cached
 * findViewById. Clicks go to CardActionCallback through small listener classes that hold the bound
 * UiArticle. Each method first calls PatchProxy and skips its body when isSupported is set.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CardActionCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.CreatorWorksDataHelper
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.UiArticle
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.clientshow.ClientShowTracker
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.view.FirstTextPriorityTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.view.OverTextView
import com.evsaria.android.utils.common.AppContext2

class CreatorWorksArticleViewHolder(
    group: ViewGroup?,
    private val mCreatorWorksClientShowHelper: ClientShowTracker
) : CreatorWorksBaseViewHolder(group, R.layout.item_creator_works_article) {

    override fun onViewAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53412).isSupported) {
            return
        }
        // adapterPosition serves as both the tracked id and the position; untrack in
        // onViewDetachedFromWindow removes the same itemView.
        mCreatorWorksClientShowHelper.trackExposure(itemView, adapterPosition.toLong(), adapterPosition)
    }

    override fun onViewDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53407).isSupported) {
            return
        }
        mCreatorWorksClientShowHelper.untrack(itemView)
    }

    override fun bindItem(
        helper: CreatorWorksDataHelper?,
        position: Int,
        callback: CardActionCallback?,
        payloads: List<Any?>?
    ) {
        if (PatchProxy.proxy(
                arrayOf(helper, position, callback, payloads),
                this,
                changeQuickRedirect,
                false,
                53405
            ).isSupported
        ) {
            return
        }
        super.bindItem(helper, position, callback, payloads)

        // A null helper, or an item that is not a UiArticle, leaves every view as the previous
        // bind left it.
        val bean = helper?.getItem(position)

        if (bean is UiArticle) {

            // Only the first payload counts; a null or empty list, or any unknown value, falls
            // through to a full bind.
            val payload = payloads?.getOrNull(0)

            when (payload) {
                "PAYLOAD_PROMOTE" -> bindPromote(bean, callback)
                "PAYLOAD_ADVICE_EXPAND" -> bindAdvice(bean, callback)
                else -> bindArticle(bean, callback)
            }
        }
    }

    /**
     * Full bind order is cover and text (which also binds promote when there is an action), then
     * stats, then advice.
     */
    private fun bindArticle(helper: UiArticle, callback: CardActionCallback?) {
        if (PatchProxy.proxy(arrayOf(helper, callback), this, changeQuickRedirect, false, 53410).isSupported) {
            return
        }
        bindCoverAndText(helper, callback)
        bindDataElements(helper)

        bindAdvice(helper, callback)
    }

    /**
     * Each branch sets both the shown and the hidden state, so a recycled holder does not keep a
     * previous article's cover, time or action. When title and summary are both blank, a fixed
     * fallback text fills the first slot and the second slot is empty.
     */
    private fun bindCoverAndText(helper: UiArticle, callback: CardActionCallback?) {
        if (PatchProxy.proxy(arrayOf(helper, callback), this, changeQuickRedirect, false, 53411).isSupported) {
            return
        }
        // 封面图
        if (helper.coverImage == null) {
            (findViewById(R.id.group_image_cover) as Group).visibility = View.GONE
        } else {
            (findViewById(R.id.group_image_cover) as Group).visibility = View.VISIBLE
            // The creator tip image is only touched when a cover exists; it shows only if
            // creatorTipImage is also not blank.
            FrescoImageLoader.displayImage(
                findViewById(R.id.sdv_article_cover) as FixSimpleDraweeView,
                helper.coverImage
            )
            if (helper.creatorTipImage.isNullOrBlank()) {
                (findViewById(R.id.image_creator_tip) as FixSimpleDraweeView).visibility = View.GONE
            } else {
                (findViewById(R.id.image_creator_tip) as FixSimpleDraweeView).visibility = View.VISIBLE
                (findViewById(R.id.image_creator_tip) as FixSimpleDraweeView).setImageURI(
                    helper.creatorTipImage
                )
            }
        }
        // 标题和简介
        if (helper.title.isNullOrBlank() && helper.summary.isNullOrBlank()) {
            (findViewById(R.id.tv_article_description) as FirstTextPriorityTextView).setTexts("暂无描述", "")
        } else {
            (findViewById(R.id.tv_article_description) as FirstTextPriorityTextView).setTexts(
                helper.title, helper.summary
            )
        }
        // 内容发布时间
        if (helper.publishTime.isNullOrBlank()) {
            (findViewById(R.id.text_publish_time) as TextView).visibility = View.GONE
        } else {
            (findViewById(R.id.text_publish_time) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.text_publish_time) as TextView).text = helper.publishTime
        }
        // 推广及跳转区域
        if (helper.hasAction) {
            (findViewById(R.id.group_action) as Group).visibility = View.VISIBLE
            // Promote is bound only when the action group is shown; the card-wide click on
            // cl_article_holder is set after this block in both cases.
            bindPromote(helper, callback)
            (findViewById(R.id.tv_article_action) as TextView).setOnClickListener(
                ActionClickListener(
                    callback,
                    helper
                )
            )
        } else {
            (findViewById(R.id.group_action) as Group).visibility = View.GONE
        }

        (findViewById(R.id.cl_article_holder) as ConstraintLayout)
            .setOnClickListener(CardClickListener(callback, helper))
    }

    // 具体推荐状态，由payload刷新
    private fun bindPromote(helper: UiArticle, callback: CardActionCallback?) {
        if (PatchProxy.proxy(arrayOf(helper, callback), this, changeQuickRedirect, false, 53404).isSupported) {
            return
        }
        // State "1" shows an unselected button with a promote listener, "2" shows a selected
        // button with its listener removed, and "0" hides it. Any other value, including null,
        // changes nothing. The PAYLOAD_PROMOTE refresh runs only this method.
        when (helper.promoteState) {
            "0" -> {
                (findViewById(R.id.text_promote) as TextView).visibility = View.GONE
            }

            "1" -> {
                (findViewById(R.id.text_promote) as TextView).visibility = View.VISIBLE
                (findViewById(R.id.text_promote) as TextView).setSelected(false)
                // 可以申请
                (findViewById(R.id.text_promote) as TextView).text = "推广"

                (findViewById(R.id.text_promote) as TextView).setOnClickListener(
                    PromoteClickListener(
                        callback,
                        helper
                    )
                )
            }

            "2" -> {
                (findViewById(R.id.text_promote) as TextView).visibility = View.VISIBLE
                (findViewById(R.id.text_promote) as TextView).setSelected(true)
                // 推广中
                (findViewById(R.id.text_promote) as TextView).text = "推广中"

                (findViewById(R.id.text_promote) as TextView).setOnClickListener(null)
            }
        }
    }

    /**
     * The stats block appears only when hasData is set; its four slots are fixed as exposure,
     * read, like plus collect, and potential.
     */
    private fun bindDataElements(helper: UiArticle) {
        if (PatchProxy.proxy(arrayOf(helper), this, changeQuickRedirect, false, 53409).isSupported) {
            return
        }
        if (helper.hasData) {
            findViewById(R.id.layout_data)!!.visibility = View.VISIBLE

            // New StatsBinder wrappers are created on every bind, while the views come from the
            // cache; the !! throws if the layout lacks any of the four slots.
            val statsViews = arrayOf(
                StatsBinder(findViewById(R.id.layout_work_element01)!!),
                StatsBinder(findViewById(R.id.layout_work_element02)!!),
                StatsBinder(findViewById(R.id.layout_work_element03)!!),
                StatsBinder(findViewById(R.id.layout_work_element04)!!)
            )
            // Only the fourth slot's visibility varies, following isPotentialVisible; it is still
            // bound with data when hidden.
            statsViews[3].setVisible(helper.isPotentialVisible)
            statsViews[0].bindStats(
                "曝光量",
                helper.exposureCount,
                helper.exposureChange
            )
            statsViews[1].bindStats(
                "阅读量",
                helper.readCount,
                helper.readChange
            )
            statsViews[2].bindStats(
                "获赞与收藏", helper.likeCollectCount,
                helper.likeCollectChange
            )
            statsViews[3].bindStats(
                "潜在商机", helper.potentialCount,
                helper.potentialChange
            )
        } else {
            findViewById(R.id.layout_data)!!.visibility = View.GONE
        }
    }

    /**
     * 优化建议。初始绑定后会顺带绑定单个展开payload
     */
    private fun bindAdvice(helper: UiArticle, callback: CardActionCallback?) {
        if (PatchProxy.proxy(arrayOf(helper, callback), this, changeQuickRedirect, false, 53408).isSupported) {
            return
        }
        // 审核状态与优化建议
        if (helper.hasAdvice) {
            (findViewById(R.id.layout_advice) as ConstraintLayout).visibility = View.VISIBLE
            (findViewById(R.id.text_action_tag) as TextView).visibility =
                if (helper.isAdviceTagVisible) View.VISIBLE else View.GONE

            // The review result and the advice text each hide on their own when blank; the tag
            // follows isAdviceTagVisible independently.
            if (helper.reviewResult.isNullOrBlank()) {
                (findViewById(R.id.text_review_result) as TextView).visibility = View.GONE
            } else {
                (findViewById(R.id.text_review_result) as TextView).visibility = View.VISIBLE
                (findViewById(R.id.text_review_result) as TextView).text = helper.reviewResult
            }

            // Collapsed advice is limited to 3 lines with a blue0 "...展开" suffix, while expanded
            // advice uses Integer.MAX_VALUE, so no limit applies. A PAYLOAD_ADVICE_EXPAND rebind
            // re-reads isAdviceExpanded and redraws only this block.
            if (helper.advice.isNullOrBlank()) {
                (findViewById(R.id.text_review_advice) as OverTextView).visibility = View.GONE
            } else {
                (findViewById(R.id.text_review_advice) as OverTextView).movementMethod =
                    LinkMovementMethod.getInstance()
                (findViewById(R.id.text_review_advice) as OverTextView).visibility = View.VISIBLE

                (findViewById(R.id.text_review_advice) as OverTextView).setTextWithStyle(
                    helper.advice,
                    "...展开",
                    blue0,
                    false,
                    false,
                    if (helper.isAdviceExpanded) Integer.MAX_VALUE else 3
                )
                // While collapsed, a tap may request expansion; once expanded, the listener is
                // cleared so further taps do nothing.
                if (!helper.isAdviceExpanded) {
                    (findViewById(R.id.text_review_advice) as OverTextView).setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (PatchProxy.proxy(
                                    arrayOf(v),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    53398
                                ).isSupported
                            ) {
                                return
                            }
                            // The callback fires only when the text was actually truncated, so
                            // advice that fits within three lines ignores taps.
                            if ((findViewById(R.id.text_review_advice) as OverTextView).getTruncated()) {
                                callback?.onSpreadClick(helper)
                            }
                        }
                    })
                } else {
                    (findViewById(R.id.text_review_advice) as OverTextView).setOnClickListener(null)
                }
            }
        } else {
            (findViewById(R.id.layout_advice) as ConstraintLayout).visibility = View.GONE
        }
    }

    /**
     * Forwards the bound article to onEditClick; with a null callback the click does nothing.
     */
    class ActionClickListener(
        private val callback: CardActionCallback?,
        private val data: UiArticle
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53399).isSupported) {
                return
            }
            callback?.onEditClick(data)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Attached only in promoteState "1"; forwards the article to onPromoteClick.
     */
    class PromoteClickListener(
        private val callback: CardActionCallback?,
        private val data: UiArticle
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53401).isSupported) {
                return
            }
            callback?.onPromoteClick(data)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Whole-card click that forwards the article to onArticleClick.
     */
    class CardClickListener(
        private val callback: CardActionCallback?,
        private val data: UiArticle
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53400).isSupported) {
                return
            }
            callback?.onArticleClick(data)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Resolved once per holder from the application context, on first use in bindAdvice.
     */
    private val blue0 by lazy {
        ContextCompat.getColor(
            AppContext2.getApplication2(),
            R.color.a7
        )
    }

    companion object Companion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
