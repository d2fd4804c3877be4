/*
 * Renders one activity card from an ActivityCardInfo and passes its clicks to a
 * CardActionListener. setCardData stores the data and calls bindData. bindData hides the
 * type-specific views, applies the received or unreceived styles and fills the texts. setCardData
 * then reveals only the views for the card's activityType and sets this view as click listener on
 * the receive button and the detail entry. resizeLayout switches to a compact form and reads the
 * stored cardData for its price style, so it needs setCardData first. Each child lookup goes
 * through getChildView, which caches views by id.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.business.CardActionListener
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.utils.FontUtil

/**
 * This view handles clicks on both entries itself. Callers must set mAdapterClick to receive them;
 * clicks while it is null are dropped.
 */
class DiscountActivityCardLayout : LinearLayout, View.OnClickListener {
    /**
     * Adapter的点击事件
     */
    var mAdapterClick: CardActionListener? = null
    /**
     * This is set only for non-null data, so after setCardData(null) the earlier card still drives
     * onClick and resizeLayout.
     */
    private var cardData: ActivityCardInfo? = null

    /**
     * viewCache
     */
    private var viewCache: HashMap<Int, View>? = null

    // text appearance style resources
    private val descStyle = 2131820775
    private val typeStyle = 2131820777
    private val rateStyle = 2131820776
    private val priceStyle = 2131820778
    private val priceDetailStyle = 2131820779
    private val rateDetailStyle = 2131820780
    private val titleStyle = 2131820772
    private val dateStyle = 2131820774
    private val receiveCountStyle = 2131820773

    /**
     * bindData applies this received set when receiveStatus is true and the set above when it is
     * false. priceStyle and priceReceivedStyle are used only by resizeLayout.
     */
    private val typeReceivedStyle = 2131820784
    private val titleReceivedStyle = 2131820783
    private val dateReceivedStyle = 2131820782
    private val countReceivedStyle = 2131820781
    private val priceReceivedStyle = 2131820785
    private val priceTagStyle = 2131820786
    private val rateReceivedStyle = 2131820787


    /**
     * itemView
     */
    val itemView: View

    /**
     * Inflating with this as root attaches the layout's children directly to this LinearLayout.
     * setCardData applies the bold font again after bindData has set text appearances on the price
     * views.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With a non-null root, inflate returns that root, so itemView is this view itself.
        itemView = LayoutInflater.from(context).inflate(2131493653, this)
        FontUtil.applyDinBold(getChildView(R.id.text_discount_price) as TextView)
        FontUtil.applyDinBold(getChildView(R.id.text_discount_price_rate) as TextView)
        FontUtil.applyDinRegular(getChildView(R.id.tv_uc_activity_discount_suffix) as TextView)
    }

    /**
     * 设置Card的数据
     *
     * @param data Card数据
     */
    fun setCardData(data: ActivityCardInfo?) {
        // Null data changes nothing: no views are reset and no listeners are set.
        if (data != null) {
            cardData = data
            bindData(data)

            // bindData has already hidden all five type-specific views, so each branch only
            // reveals its own. For example, "discount_activity" shows layout_discount_rate, and
            // text_discount_price stays hidden. An unknown type leaves all five hidden, but the
            // click listeners below are still set.
            when (data.activityType) {
                "coupon_activity" -> {
                    (getChildView(R.id.text_discount_desc) as TextView).visibility = VISIBLE
                    (getChildView(R.id.layout_discount_with_symbol) as RelativeLayout).visibility = VISIBLE
                    FontUtil.applyDinBold(getChildView(R.id.text_discount_price) as TextView)
                }
                "cash_reduce_activity" -> {
                    (getChildView(R.id.text_discount_desc) as TextView).visibility = VISIBLE
                    (getChildView(R.id.layout_discount_with_symbol) as RelativeLayout).visibility = VISIBLE
                    FontUtil.applyDinBold(getChildView(R.id.text_discount_price) as TextView)
                }
                "discount_activity" -> {
                    (getChildView(R.id.layout_discount_rate) as RelativeLayout).visibility = VISIBLE
                    FontUtil.applyDinBold(getChildView(R.id.text_discount_price_rate) as TextView)
                }
                "free_activity" -> {
                    (getChildView(R.id.image_discount_type) as FixSimpleDraweeView).visibility = VISIBLE
                    (getChildView(R.id.text_discount_type) as TextView).visibility = VISIBLE
                }
                "gift_donate_activity" -> {
                    (getChildView(R.id.image_discount_type) as FixSimpleDraweeView).visibility = VISIBLE
                    (getChildView(R.id.text_discount_type) as TextView).visibility = VISIBLE
                }
            }

            (getChildView(R.id.btn_activity_receive) as TextView).setOnClickListener(this)
            (getChildView(R.id.layout_activity_detail_jump) as LinearLayout).setOnClickListener(
                this
            )
        }
    }

    /**
     * 缩小
     */
    fun resizeLayout() {
        (getChildView(R.id.btn_activity_receive) as TextView).visibility = GONE
        // Shrinks the root to 86dp, swaps its background and narrows the discount column to 88dp.
        // bindData never restores these sizes. It does set the receive button VISIBLE again for an
        // unreceived card, so a compact card rebound with unreceived data shows the button again.
        val param = (getChildView(R.id.layout_root) as ConstraintLayout).layoutParams
        param.height = DimenUtils.dipToPx(context, 86.0f).toInt()
        (getChildView(R.id.layout_root) as ConstraintLayout).layoutParams = param
        (getChildView(R.id.layout_root) as ConstraintLayout).background = context.resources.getDrawable(2131230833)
        val tempParams = (getChildView(R.id.ll_discount_layout) as LinearLayout).layoutParams
        tempParams.width = DimenUtils.dipToPx(context, 88.0f).toInt()
        (getChildView(R.id.ll_discount_layout) as LinearLayout).layoutParams = tempParams
        // This replaces the price appearance that bindData set. Before any setCardData, cardData
        // is null and the price keeps its current appearance.
        cardData?.let {
            if (!it.receiveStatus) {
                (getChildView(R.id.text_discount_price) as TextView).setTextAppearance(context, priceStyle)
            } else {
                (getChildView(R.id.text_discount_price) as TextView).setTextAppearance(context, priceReceivedStyle)
            }
        }
        // The type check guards the cast. With params of another type, the 4dp top margin is not
        // applied.
        if ((getChildView(R.id.layout_activity_detail_jump_wrap) as RelativeLayout).layoutParams is LayoutParams) {
            val layoutParams = (getChildView(R.id.layout_activity_detail_jump_wrap) as RelativeLayout).layoutParams as LayoutParams
            layoutParams.topMargin = DimenUtils.dipToPx(context, 4.0f).toInt()
            (getChildView(R.id.layout_activity_detail_jump_wrap) as RelativeLayout).layoutParams = layoutParams
        }
    }

    /**
     * 填充值
     *
     * @param info 业务数据
     */
    private fun bindData(info: ActivityCardInfo?) {
        // A null info does nothing. Otherwise every optional view is first set to GONE and the
        // button label to the default, so a reused card keeps nothing from its earlier data.
        info?.let {
            (getChildView(R.id.text_discount_desc) as TextView).visibility = GONE
            (getChildView(R.id.image_discount_type) as FixSimpleDraweeView).visibility = GONE
            (getChildView(R.id.text_discount_type) as TextView).visibility = GONE
            (getChildView(R.id.layout_discount_rate) as RelativeLayout).visibility = GONE
            (getChildView(R.id.layout_discount_with_symbol) as RelativeLayout).visibility = GONE
            (getChildView(R.id.btn_activity_receive) as TextView).text = "领取"
            // Received cards take the shaded icon and unreceived ones the normal icon. The same
            // image view is used in both cases.
            val iconUrl: String?
            if (info.receiveStatus) {
                iconUrl = info.discountIconShade
                (getChildView(R.id.image_activity_has_received) as FixSimpleDraweeView).visibility = VISIBLE
                (getChildView(R.id.image_activity_has_received) as FixSimpleDraweeView).setImageURI(info.receivedIcon)
                (getChildView(R.id.btn_activity_receive) as TextView).visibility = GONE
                (getChildView(R.id.text_activity_title) as TextView).setTextAppearance(context, titleReceivedStyle)
                (getChildView(R.id.text_activity_date) as TextView).setTextAppearance(context, dateReceivedStyle)
                (getChildView(R.id.text_activity_receive_count) as TextView).setTextAppearance(context, countReceivedStyle)
                (getChildView(R.id.tv_uc_activity_receive_count_none) as TextView).setTextAppearance(context, countReceivedStyle)
                (getChildView(R.id.text_discount_desc) as TextView).setTextAppearance(context, countReceivedStyle)
                (getChildView(R.id.text_discount_type) as TextView).setTextAppearance(context, typeReceivedStyle)
                (getChildView(R.id.text_discount_price) as TextView).setTextAppearance(context, priceTagStyle)
                (getChildView(R.id.text_discount_price_rate) as TextView).setTextAppearance(context, rateReceivedStyle)
                (getChildView(R.id.tv_uc_activity_discount_suffix) as TextView).setTextAppearance(context, titleReceivedStyle)
                (getChildView(R.id.tv_uc_activity_activity_type) as TextView).setTextAppearance(context, typeReceivedStyle)


                (getChildView(R.id.iv_uc_activity_right_icon) as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        context, 2131231475
                    )
                )
            } else {
                iconUrl = info.discountIcon
                (getChildView(R.id.image_activity_has_received) as FixSimpleDraweeView).visibility = GONE
                (getChildView(R.id.btn_activity_receive) as TextView).visibility = VISIBLE
                // The default label set above is replaced only by a non-empty primary text. A
                // config with an empty text keeps the default.
                info.buttonConfig?.let { receiveText ->
                    if (!TextUtils.isEmpty(receiveText.getPrimaryText())) {
                        (getChildView(R.id.btn_activity_receive) as TextView).text = receiveText.getPrimaryText()
                    }
                }
                (getChildView(R.id.text_activity_title) as TextView).setTextAppearance(context, titleStyle)
                (getChildView(R.id.text_activity_date) as TextView).setTextAppearance(context, dateStyle)
                (getChildView(R.id.text_activity_receive_count) as TextView).setTextAppearance(context, receiveCountStyle)
                (getChildView(R.id.tv_uc_activity_receive_count_none) as TextView).setTextAppearance(context, receiveCountStyle)
                (getChildView(R.id.text_discount_desc) as TextView).setTextAppearance(context, descStyle)
                (getChildView(R.id.text_discount_type) as TextView).setTextAppearance(context, typeStyle)
                (getChildView(R.id.text_discount_price) as TextView).setTextAppearance(context, priceDetailStyle)
                (getChildView(R.id.text_discount_price_rate) as TextView).setTextAppearance(context, rateDetailStyle)
                (getChildView(R.id.tv_uc_activity_discount_suffix) as TextView).setTextAppearance(context, rateStyle)
                (getChildView(R.id.tv_uc_activity_activity_type) as TextView).setTextAppearance(context, typeStyle)
                (getChildView(R.id.iv_uc_activity_right_icon) as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        context, 2131231474
                    )
                )
            }
            // TextUtils.isEmpty treats null and "" alike. With no icon URL, setImageURI is skipped
            // and image_discount_type keeps any image from an earlier bind. Both price views get
            // the same discountPrice; setCardData decides which of them is visible.
            if (!TextUtils.isEmpty(iconUrl)) {
                (getChildView(R.id.image_discount_type) as FixSimpleDraweeView).setImageURI(iconUrl)
            }
            (getChildView(R.id.text_discount_desc) as TextView).text = info.discountDesc
            (getChildView(R.id.text_discount_type) as TextView).text = info.activityType
            (getChildView(R.id.text_discount_price) as TextView).text = info.discountPrice
            (getChildView(R.id.text_discount_price_rate) as TextView).text = info.discountPrice
            (getChildView(R.id.text_activity_title) as TextView).text = info.activityTitle
            (getChildView(R.id.text_activity_date) as TextView).text = info.activityDate
            (getChildView(R.id.text_activity_receive_count) as TextView).text =
                String.format("%d人已领取", info.receivePeople)
            // The detail entry is hidden when the detail link is empty and shown otherwise, so a
            // rebound card matches its new data.
            if (TextUtils.isEmpty(info.activityDetailLink)) {
                (getChildView(R.id.layout_activity_detail_jump) as LinearLayout).visibility = GONE
            } else {
                (getChildView(R.id.layout_activity_detail_jump) as LinearLayout).visibility = VISIBLE
            }
        }
    }

    /**
     * Forwards clicks on the receive button and the detail entry to the adapter.
     */
    override fun onClick(v: View?) {
        // Dispatch is by view id: the receive button calls onCardExpose and the detail entry calls
        // onSelected. Nothing is reported when cardData or mAdapterClick is null.
        if (v != null && v.id == R.id.btn_activity_receive) {
            cardData?.let { mAdapterClick?.onCardExpose(it) }
        } else if (v != null && v.id == R.id.layout_activity_detail_jump) {
            cardData?.let { mAdapterClick?.onSelected(it) }
        }
    }

    /**
     * Finds a child view by id and caches it.
     * @param id id
     * @return view
     */
    private fun getChildView(id: Int): View? {
        // The cache is created on first lookup and never cleared, so each id resolves to the same
        // view instance for this card's lifetime.
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view: View? = viewCache?.get(id)
        if (view == null) {
            // Only this view's own tree is searched, which holds the inflated layout.
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
