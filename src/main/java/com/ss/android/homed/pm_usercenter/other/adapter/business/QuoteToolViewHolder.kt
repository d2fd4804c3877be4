/*
 * Binds a quote card into one list row that shows either an input form or a price summary, chosen
 * by the card's getUnitText flag; a missing card or flag hides both. The form branch sets up a
 * house-size field, a house-level picker and a report button whose click passes the chosen level
 * and parsed size to the QuoteActionListener. The summary branch fills the price line through
 * bindPriceDetail, lays out sub-prices with addPriceItems, and asks fitsDecorationType whether the
 * decoration label has room. Three listener classes carry the card and listener into the click
 * handlers for the summary block, the price-list entry and the action button. Every method first
 * calls PatchProxy and returns early when it reports the call as supported; fitsDecorationType
 * then returns the proxied result.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.QuoteCard
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.HouseLevel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.QuoteButtonInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.QuotePart
import com.ss.android.homed.pm_usercenter.view.HouseLevelListener
import com.ss.android.homed.pm_usercenter.view.QuoteToolHouseLevelLayout
import com.ss.android.homed.pu_feed_card.decoration.text.DecimalInputFilter
import com.ss.android.homed.uikit.textview.SSEditText
import com.ss.android.homed.uikit.textview.SSTextView
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.FontUtil
import com.zhy.view.flowlayout.FlowLayout
import kotlinx.android.extensions.LayoutContainer

/**
 * Row holder whose views are all looked up from containerView on each bind. Click listeners and
 * the level listener are set again on every bind, so each new bind replaces the handlers from the
 * previous card.
 */
class QuoteToolViewHolder(override val containerView: View, clientShowManager: ClientShowManager?) : BaseViewHolder(containerView, clientShowManager), LayoutContainer {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class, including the calls inside its
         * anonymous listeners.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A null card or a null getUnitText hides both sections and stops there. A true value shows
     * the house-size form, and a false value shows the price summary. The listener may be null;
     * every callback on it is then skipped.
     */
    fun bindQuote(quoteCard: QuoteCard?, listener: QuoteActionListener?) {
        if (PatchProxy.proxy(arrayOf(quoteCard, listener), this, quickRedirect, false, 57569).isSupported) {
            return
        }
        if ((quoteCard?.getUnitText()) == null) {
            val clPrice = containerView.findViewById<ConstraintLayout>(R.id.cl_quote_info_detail)
            clPrice.visibility = View.GONE
            val clQuoteTool = containerView.findViewById<ConstraintLayout>(R.id.cl_quote_info_need_house)
            clQuoteTool.visibility = View.GONE
            return
        }
        quoteCard?.let { card ->
            if (card.getUnitText()) {
                // The tag is set only on the form branch. The summary branch leaves any earlier
                // tag in place.
                containerView.tag = "view_quote_tool"
                val clQuoteTool = containerView.findViewById<ConstraintLayout>(R.id.cl_quote_info_need_house)
                clQuoteTool.visibility = View.VISIBLE
                val clPrice = containerView.findViewById<ConstraintLayout>(R.id.cl_quote_info_detail)
                clPrice.visibility = View.GONE
                containerView.findViewById<SSTextView>(R.id.tv_write_quote_price_prefix)?.text = card.getTitlePart()?.prefix
                containerView.findViewById<TextView>(R.id.tv_write_quote_title_price_suffix)?.text = card.getTitlePart()?.suffix
                containerView.findViewById<QuoteToolHouseLevelLayout>(R.id.houseLevelLayout)?.setHouseLevels(card.getHouseLevels())
                // This replaces any listener from an earlier bind, so level picks always reach the
                // current QuoteActionListener.
                containerView.findViewById<QuoteToolHouseLevelLayout>(R.id.houseLevelLayout)?.listener = (object : HouseLevelListener {
                    override fun onLevelSelected(level: HouseLevel?) {
                        if (PatchProxy.proxy(arrayOf(level), this, quickRedirect, false, 57560).isSupported) {
                            return
                        }
                        // A null level is dropped, so onHouseLevelSelect only ever receives a
                        // non-null HouseLevel.
                        level?.let { listener?.onHouseLevelSelect(it) }
                    }
                })
                val etQuoteHouseSize = containerView.findViewById<SSEditText>(R.id.ed_write_quote_house_size)
                etQuoteHouseSize?.let { editText ->
                    FontUtil.applyDinBold(editText)
                    // The input type, the DecimalInputFilter and the digit key listener are
                    // applied together to limit what the field accepts. Long-press is also turned
                    // off.
                    editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    editText.filters = arrayOf(DecimalInputFilter(4, 0) as InputFilter)
                    editText.keyListener = DigitsKeyListener.getInstance("01234567890")
                    editText.setLongClickable(false)
                }
                card.getButtonInfo()?.let { button ->
                    containerView.findViewById<SSTextView>(R.id.btn_write_quote_calculate)?.text = button.buttonWord
                    // The report handler is attached only when the card has button info. Without
                    // it, any handler from an earlier bind stays on clReportBtn.
                    containerView.findViewById<ConstraintLayout>(R.id.clReportBtn)?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 57561).isSupported) {
                                return
                            }
                            // houseSize stays 0 when toInt throws, for example on text longer than
                            // an Int can hold. The exception is swallowed, so a 0 size is then
                            // passed on.
                            var houseSize = 0
                            // Empty input shows the toast and returns before any callback or log
                            // is sent.
                            if (containerView.findViewById<SSEditText>(R.id.ed_write_quote_house_size)?.text.isNullOrEmpty()) {
                                ToastUtils.showToast(containerView.context, "请输入房屋面积")
                                return
                            }
                            try {
                                houseSize = containerView.findViewById<SSEditText>(R.id.ed_write_quote_house_size)?.text.toString().toInt()
                            } catch (e: Exception) {
                            }
                            // onHouseLevelSelectAt fires only when the layout has a selected
                            // level. The click log below is sent whether or not a level was
                            // selected.
                            containerView.findViewById<QuoteToolHouseLevelLayout>(R.id.houseLevelLayout)?.getSelectHouseLevel()?.let { level -> listener?.onHouseLevelSelectAt(level, houseSize) }
                            listener?.onLogShow(LogParams.create().setSubId("be_null").setControlsName("btn_report").eventClickEvent())
                        }
                    })
                }
            } else {
                val clQuoteTool = containerView.findViewById<ConstraintLayout>(R.id.cl_quote_info_need_house)
                clQuoteTool.visibility = View.GONE
                val clPrice = containerView.findViewById<ConstraintLayout>(R.id.cl_quote_info_detail)
                clPrice.visibility = View.VISIBLE
                // A null title part leaves the price text views as they were from the previous
                // bind.
                bindPriceDetail(card.getTitlePart())
                containerView.findViewById<SSTextView>(R.id.tv_quote_detail_see_detail)?.text = card.getButtonInfo()?.buttonWord
                val flPriceContainer = containerView.findViewById<FlowLayout>(R.id.flow_layout_quote_detail_price_detail)
                // getShowDisplayUrl also sets how much row width the sub-prices get, because the
                // price-list entry shown for it takes space on the same line.
                addPriceItems(flPriceContainer, card.getDetailPriceParts(), card.getShowDisplayUrl())
                containerView.findViewById<ConstraintLayout>(R.id.cl_quote_info_detail)?.setOnClickListener(QuoteDetailClickListener(card, this, listener))
                val decorationType = card.getDecorationType()
                // The label appears only when the text is non-empty and fitsDecorationType
                // measures it as fitting beside the price suffix. Otherwise it is hidden, even if
                // a value exists.
                if (decorationType.isNullOrEmpty() || !fitsDecorationType(card.getDecorationType())) {
                    containerView.findViewById<SSTextView>(R.id.tv_quote_detail_decoration_type)?.visibility = View.GONE
                } else {
                    containerView.findViewById<SSTextView>(R.id.tv_quote_detail_decoration_type)?.visibility = View.VISIBLE
                    containerView.findViewById<SSTextView>(R.id.tv_quote_detail_decoration_type)?.text = card.getDecorationType()
                }
                // The price-list entry and its click handler exist only when the card asks to show
                // the display URL.
                if (card.getShowDisplayUrl()) {
                    containerView.findViewById<LinearLayout>(R.id.view_quote_detail_price_list)?.visibility = View.VISIBLE
                    containerView.findViewById<LinearLayout>(R.id.view_quote_detail_price_list)?.setOnClickListener(PriceListClickListener(card, this, listener))
                } else {
                    containerView.findViewById<LinearLayout>(R.id.view_quote_detail_price_list)?.visibility = View.GONE
                }
                // Any click listener on clButton from an earlier bind is cleared first; it is only
                // set again when buttonInfo is present.
                containerView.findViewById<ConstraintLayout>(R.id.clButton)?.setOnClickListener(null)
                card.getButtonInfo()?.let { button ->
                    containerView.findViewById<SSTextView>(R.id.tv_quote_detail_see_detail)?.text = button.buttonWord
                    // ChatOrDetailClickListener decides between the detail action and the chat
                    // action from the button text.
                    containerView.findViewById<ConstraintLayout>(R.id.clButton)?.setOnClickListener(ChatOrDetailClickListener(button, card, this, listener))
                }
            }
        }
    }

    /**
     * Fills the prefix, middle and suffix price texts and measures them together. If their
     * combined width is greater than the screen width minus 56dp of margins, the middle text is
     * shortened.
     */
    private fun bindPriceDetail(part: QuotePart?) {
        if (PatchProxy.proxy(arrayOf(part), this, quickRedirect, false, 57567).isSupported) {
            return
        }
        part?.let { quotePart ->
            containerView.findViewById<SSTextView>(R.id.tv_quote_detail_price_prefix)?.text = quotePart.prefix
            containerView.findViewById<SSTextView>(R.id.tv_quote_detail_price_middle)?.text = quotePart.middle
            FontUtil.applyDinBold(containerView.findViewById<SSTextView>(R.id.tv_quote_detail_price_middle))
            containerView.findViewById<SSTextView>(R.id.tv_quote_detail_price_suffix)?.text = quotePart.suffix
            val textPrefix = containerView.findViewById<SSTextView>(R.id.tv_quote_detail_price_prefix)?.paint?.measureText(quotePart.prefix ?: "") ?: 0f
            val textSuffix = containerView.findViewById<SSTextView>(R.id.tv_quote_detail_price_suffix)?.paint?.measureText(quotePart.suffix ?: "") ?: 0f
            val textMiddle = containerView.findViewById<SSTextView>(R.id.tv_quote_detail_price_middle)?.paint?.measureText(quotePart.middle ?: "") ?: 0f
            // Example: on a 1080px screen at density 3, the margins are 56dp, which is 168px, so
            // maxWidth is 912px.
            val maxWidth = DimenUtils.getScreenWidth(containerView.context) - UIUtils.dp2px(16) - UIUtils.dp2px(12) - UIUtils.dp2px(16) - UIUtils.dp2px(12)
            // Shorten the price to its first three characters when the line would overflow
            if ((textPrefix + textSuffix + textMiddle) > maxWidth) {
                if (quotePart.middle != null) {
                    // The first three characters are kept and "..." is added, so "128000" becomes
                    // "128...". A shorter middle such as "12" is kept whole but still gets "...",
                    // giving "12...".
                    val length = minOf(3, quotePart.middle.length)
                    val text = "${quotePart.middle.subSequence(0, length)}..."
                    containerView.findViewById<SSTextView>(R.id.tv_quote_detail_price_middle)?.text = text
                }
            }
        }
    }

    /**
     * The label fits when its text width plus 12dp of padding is strictly less than the space
     * right of the price suffix: screen width minus the suffix's right edge minus 32dp. A null
     * type returns false, and a missing suffix view counts its right edge as 0.
     */
    private fun fitsDecorationType(decorationType: String?): Boolean {
        val change = PatchProxy.proxy(arrayOf<Any?>(decorationType), this, quickRedirect, false, 57572)
        if (change.isSupported) {
            return change.result as Boolean
        }
        decorationType ?: return false
        val suffixRight = containerView.findViewById<TextView>(R.id.tv_quote_detail_price_suffix)?.right
        val max = DimenUtils.getScreenWidth(containerView.context) - (suffixRight ?: 0) - UIUtils.dp2px(12) - UIUtils.dp2px(16) - UIUtils.dp2px(4)
        // If the label view is missing, the width is 0 and the check passes whenever max is
        // positive.
        val width = containerView.findViewById<TextView>(R.id.tv_quote_detail_decoration_type)?.paint?.measureText(decorationType)?.plus(UIUtils.dp2px(12)) ?: 0f
        return width < max
    }

    /**
     * Clears the flow layout, then adds one inflated item per part until the running width passes
     * maxW. The type flag reserves 84dp for the price-list entry instead of 16dp.
     */
    private fun addPriceItems(flPriceContainer: FlowLayout, list: List<QuotePart>?, type: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(flPriceContainer, list, if (type) 1.toByte() else 0.toByte()), this, quickRedirect, false, 57570).isSupported) {
            return
        }
        // The views are cleared before the empty check, so a null or empty list leaves the
        // container empty rather than showing the previous card's items.
        flPriceContainer.removeAllViews()
        if (list.isNullOrEmpty()) return
        var width: Float = 0f
        var maxW: Float = if (type) {
            (DimenUtils.getScreenWidth(containerView.context) - UIUtils.dp2px(16) - UIUtils.dp2px(12)).toFloat() - UIUtils.dp2px(84)
        } else {
            (DimenUtils.getScreenWidth(containerView.context) - UIUtils.dp2px(16) - UIUtils.dp2px(12)).toFloat() - UIUtils.dp2px(16)
        }
        list.forEach { it ->
            var middle = it.middle
            // Any middle containing "mask" is shown as " ? " in place of the value.
            if (!it.middle.isNullOrEmpty() && it.middle.orEmpty().contains("mask")) {
                middle = " ? "
            }

            val view = LayoutInflater.from(flPriceContainer.context).inflate(R.layout.pm_user_center_item_quote_tool_price_info, flPriceContainer, false)
            val tvPriceInfo = view.findViewById<TextView>(R.id.tvPriceInfo)
            // A null prefix, middle or suffix is rendered as empty text.
            val text = "${it.prefix.orEmpty()}${middle.orEmpty()}${it.suffix.orEmpty()}"
            // Each item adds its text width plus 16dp. Example: with maxW 800 and items measuring
            // 300px each with padding, the sums are 316, 632 and 948. The third pushes past 800,
            // so only two items are added.
            width += tvPriceInfo.paint.measureText(text) + UIUtils.dp2px(16)
            tvPriceInfo.text = text
            // Stop adding items once the row would overflow
            if (width > maxW) {
                // This is a non-local return out of the inline forEach. The overflowing item and
                // all later ones are skipped, and the inflated view is dropped.
                return
            }
            flPriceContainer.addView(view)
        }
    }

    /**
     * Adds only the PatchProxy check before the base bind.
     */
    override fun bindItem(item: Identifiable?) {
        if (PatchProxy.proxy(arrayOf(item), this, quickRedirect, false, 57571).isSupported) {
            return
        }
        super.bindItem(item)
    }
}

/**
 * Handles clicks on the whole summary block. The listener is called only when the card's display
 * URL is non-empty, as checked by UIUtils.isNotEmpty.
 */
class QuoteDetailClickListener(private val quoteCard: QuoteCard, private val holder: QuoteToolViewHolder, private val listener: QuoteActionListener?) : View.OnClickListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 57562).isSupported) {
            return
        }
        if (UIUtils.isNotEmpty(quoteCard.getDisplayUrl())) listener?.onMessageShow(quoteCard.getDisplayUrl() ?: "")
    }
}

/**
 * Handles clicks on the price-list entry. Unlike the summary block, it calls onMessageShow even
 * when the display URL is null, passing an empty string.
 */
class PriceListClickListener(private val quoteCard: QuoteCard, private val holder: QuoteToolViewHolder, private val listener: QuoteActionListener?) : View.OnClickListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 57563).isSupported) {
            return
        }
        listener?.onMessageShow(quoteCard.getDisplayUrl() ?: "")
    }
}

/**
 * Picks the action from the bound button's text. An exact match on the detail literal sends the
 * card's button with enter-from "offer_detail" and logs one click. Any other text, including null,
 * sends it with "btn_im_chat" and logs two clicks.
 */
class ChatOrDetailClickListener(private val buttonInfo: QuoteButtonInfo, private val quoteCard: QuoteCard, private val holder: QuoteToolViewHolder, private val listener: QuoteActionListener?) : View.OnClickListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 57564).isSupported) {
            return
        }
        val builder = LogParams.create().setSubId("be_null")
        if (buttonInfo.buttonWord?.equals("查看详细报价") == true) {
            // The button passed on is read again from the card at click time, not from the
            // captured buttonInfo. If the card has no button info now, only the log is sent.
            quoteCard.getButtonInfo()?.let { b -> listener?.onQuoteButtonClick(b, LogParams.create().setEnterFrom("offer_detail")) }
            listener?.onLogShow(LogParams.create(builder).setControlsName("offer_detail").eventClickEvent())
        } else {
            quoteCard.getButtonInfo()?.let { b -> listener?.onQuoteButtonClick(b, LogParams.create().setEnterFrom("btn_im_chat")) }
            listener?.onLogShow(LogParams.create(builder).setControlsName("btn_chat_send").eventClickEvent())
            listener?.onLogShow(LogParams.create(builder).setControlsName("btn_im_chat").eventClickEvent())
        }

    }
}
