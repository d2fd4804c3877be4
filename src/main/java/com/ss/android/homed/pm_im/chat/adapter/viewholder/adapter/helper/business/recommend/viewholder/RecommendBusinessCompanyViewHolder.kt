/*
 * Binds a recommended-company card in a chat guide list. bindData fills in the text rows and the
 * score, then an optional title strip, then either a rolling comment window or a single tag row.
 * It then wires the consult and card clicks to the listener with log events, and logs one exposure
 * per bind. The title strip, comment window, tag row and consult controls have their visibility
 * set in both branches. Each method first asks PatchProxy and skips its own body when the proxy
 * reports the call as supported.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UICompany
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIGuideItem
import com.ss.android.homed.uikit.layout.RollWindowLayout
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import kotlinx.android.synthetic.main.item_uiguide_recommend_business_company.*
import java.text.DecimalFormat

class RecommendBusinessCompanyViewHolder(viewGroup: ViewGroup, listener: ChatMessageListener?) : BaseRecommendBusinessViewHolder(viewGroup, R.layout.item_uiguide_recommend_business_company, listener) {

    /**
     * Does nothing unless the item is a UICompany, so a null or other UIGuideItem leaves the views
     * as they were.
     */
    override fun bindData(guideItem: UIGuideItem?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(guideItem), this, changeQuickRedirect, false, 45796).isSupported && guideItem is UICompany) {
            val imgUrl = guideItem.name
            // The cover is loaded only for a non-blank value, so a null or blank one leaves
            // whatever image the view already showed.
            imgUrl?.takeIf { it.isNotBlank() }?.let { image_comapny_cover.setImageURI(it) }
            text_name.text = guideItem.address
            scoreLayout_recommend.updateScore(guideItem.rating)
            // Formats the rating to one decimal place, e.g. 4.36 becomes "4.4" and 5 becomes
            // "5.0". The same value drives the score layout above.
            text_score.text = DecimalFormat("0.0").format(guideItem.rating)
            // Each of these three rows is hidden when its value is null or blank, so missing data
            // collapses the row instead of showing empty text.
            bindText(guideItem.serviceCountText, text_served_count)
            bindText(guideItem.city, text_price)
            bindText(guideItem.description, text_distance)
            // When hasTags is set, the title strip shows extraInfo as text and loads tagText as an
            // image URI. Otherwise the whole strip is hidden.
            if (guideItem.hasTags) {
                layout_title.visibility = View.VISIBLE
                text_title_desc.text = guideItem.extraInfo
                image_company_title_tag.setImageURI(guideItem.tagText)
            } else {
                layout_title.visibility = View.GONE
            }
            // Without evaluations, the static tag row replaces the rolling comment window.
            if (!guideItem.hasEvaluation) {
                layout_roll_window.visibility = View.GONE
                layout_tag.visibility = View.VISIBLE
                bindText(guideItem.linkUrl, text_tag_desc)
                img_company_tag_icon.setImageURI(guideItem.imageUrl)
                // Removes any comment adapter that an earlier bindData call attached, so the
                // hidden window keeps no link to an older item's comments.
                layout_roll_window.adapter = null
            } else {
                layout_roll_window.visibility = View.VISIBLE
                layout_tag.visibility = View.GONE
                // Comments roll every 5000 ms. The adapter is attached to the object that
                // setRollInterval returns.
                val rollInterval = layout_roll_window.setRollInterval(5000L)
                val rollAdapter = object : RollWindowLayout.RollAdapter {
                    override fun createView(parent: ViewGroup, position: Int): View {
                        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, position), this, changeQuickRedirect, false, 45791)
                        if (proxyResult.isSupported) {
                            return proxyResult.result as View
                        }
                        // Each roll page inflates its own comment row without attaching it to
                        // parent, leaving that to the caller of createView.
                        val rollView = LayoutInflater.from(parent.context).inflate(R.layout.item_uiguide_recommend_business_comment, parent, false)
                        val commentView = rollView.findViewById<SSTextView>(R.id.text_comment)
                        val userAvatarView = rollView.findViewById<FixSimpleDraweeView>(R.id.img_user_avatar_uiguide)
                        // getOrNull yields null for a position outside the list. That hides the
                        // comment text and passes a null avatar URI.
                        val userComment = guideItem.evaluateList?.getOrNull(position)
                        val userAvatarUrl = userComment?.avatarUrl
                        val comment = userComment?.comment
                        bindText(comment, commentView)
                        userAvatarView.setImageURI(userAvatarUrl)
                        return rollView
                    }

                    // The page count is the size of evaluateList, or 0 when the list is null.
                    override fun getCount(): Int = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 45790).let {
                        if (it.isSupported) it.result as Int else guideItem.evaluateList?.size ?: 0
                    }
                }
                rollInterval.adapter = rollAdapter
            }
            // highlighted picks the image consult button over the text one. Both get the same
            // handler, which opens district as a URL and logs a btn_im_chat click with phone as
            // the controls id.
            if (guideItem.highlighted) {
                image_consult.visibility = View.VISIBLE
                text_consult.visibility = View.GONE
                image_consult.setOnClickListener {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 45792).isSupported) {
                        return@setOnClickListener
                    }
                    // The click does nothing when district is null or blank.
                    if (!guideItem.district.isNullOrBlank()) {
                        listener?.onUrlClickWithLog(guideItem.district ?: "", null)
                        var builtLogParams = LogParamsUtils.wrapLogParams().setSubId("business_guide_card").setControlsName("btn_im_chat").setControlsId(guideItem.phone)
                        builtLogParams = builtLogParams.setExtraParams(guideItem.extraInfo)
                        listener?.logEvent(builtLogParams)
                    }
                }
            } else {
                image_consult.visibility = View.GONE
                text_consult.visibility = View.VISIBLE
                text_consult.setOnClickListener {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 45793).isSupported) {
                        return@setOnClickListener
                    }
                    if (!guideItem.district.isNullOrBlank()) {
                        listener?.onUrlClickWithLog(guideItem.district ?: "", null)
                        var builtLogParams = LogParamsUtils.wrapLogParams().setSubId("business_guide_card").setControlsName("btn_im_chat").setControlsId(guideItem.phone)
                        builtLogParams = builtLogParams.setExtraParams(guideItem.extraInfo)
                        listener?.logEvent(builtLogParams)
                    }
                }
            }
            // Tapping the card opens phone as a URL and logs a company_card click with the same
            // sub id and extra info.
            itemView.setOnClickListener {
                if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 45794).isSupported) {
                    listener?.onUrlClick(guideItem.phone)
                    var builtLogParams = LogParamsUtils.wrapLogParams().setSubId("business_guide_card").setControlsName("company_card").setControlsId(guideItem.phone)
                    builtLogParams = builtLogParams.setExtraParams(guideItem.extraInfo)
                    listener?.logEvent(builtLogParams)
                }
            }
            // An exposure is logged on every bindData call that reaches this point, so rebinding
            // the same item logs it again.
            val logParams: ILogParams = LogParamsUtils.wrapLogParams().setSubId("business_guide_card")
                    .setControlsName("business_guide_card_company").setControlsId(guideItem.phone).setExtraParams(guideItem.extraInfo)
            listener?.logExposure(logParams)
        }
    }

    /**
     * Shows content in textView, or hides the view when content is null, empty or whitespace only;
     * for example, "  " gives GONE.
     */
    fun bindText(content: String?, textView: TextView) {
        if (!PatchProxy.proxy(arrayOf<Any?>(content, textView), this, changeQuickRedirect, false, 45797).isSupported) {
            if (content == null || content.isBlank()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = content
            }
        }
    }

    companion object {

        /**
         * Shared by every PatchProxy.proxy call in this class, including the ones in the inner
         * adapter and the click lambdas.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
