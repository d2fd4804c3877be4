/*
 * Binds one goods card inside a RecyclerView. bindGoods looks up the card's child views, then
 * sizes and spaces the card for the display mode. It fills in the image, title, tags, price and
 * rank badge, then attaches fresh click listeners that pass the bound GoodsViewModel to a
 * GoodsActionListener. reportItemShow is called separately and passes the card's view, goods id
 * and adapter position to the optional ClientShowManager. Every child view is optional, and a
 * layout that lacks one skips that part; because holders are recycled, any property a branch
 * leaves unset keeps its value from the previous bind.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsViewModel
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.px
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.uikit.view.PriceView
import kotlinx.android.extensions.LayoutContainer

/**
 * 商品列表的item布局
 * @className GoodsListItemVH
 */
open class GoodsListItemVH(
        parent: ViewGroup,
        layoutId: Int,
        private val clientShowHelper: ClientShowManager?,
        private val itemContainer: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
) : RecyclerView.ViewHolder(itemContainer),
        LayoutContainer {
    /**
     * This is a getter, so it reads itemRoot only when called, which is after construction has
     * initialised it.
     */
    override val containerView: View get() = itemRoot
    private val itemRoot: View = itemView

    /**
     * Each view is looked up again on every bind rather than cached. The null checks below let
     * layouts that omit a view still use this holder.
     */
    fun bindGoods(goods: GoodsViewModel, position: Int, listener: GoodsActionListener?) {
        val goodsImage = itemView.findViewById<FixSimpleDraweeView>(R.id.goods_item_view)
        val goodsDesc = itemView.findViewById<SSTextView>(R.id.goods_desc_tv)
        val goodsTagLayout = itemView.findViewById<LabelsLayout>(R.id.goods_tags_layout)
        val goodsPrice = itemView.findViewById<PriceView>(R.id.goods_price)
        val goodsRank = itemView.findViewById<SSTextView>(R.id.goods_rank)
        val goodsCollectView = itemView.findViewById<View>(R.id.goods_collect_view)

        // 根据展示模式调整item的宽度与边距
        itemRoot?.layoutParams?.let{
            (it as RecyclerView.LayoutParams).let { lp->
                when(goods.mode){
                    // The cast above assumes the parent is a RecyclerView. Modes other than 1, 2
                    // and 3 leave the layout params untouched.
                    1-> {
                        lp.leftMargin = 16.px
                        lp.rightMargin = 16.px
                    }
                    2-> {
                        // Two cards share a row. On a 360dp-wide screen each card is (360 - 44) /
                        // 2 = 158dp wide; only the card at position 0 gets the 16dp left margin,
                        // and every other card gets 11dp.
                        lp.width = (DimenUtils.getScreenWidth(itemRoot.context) - 44.px)/2
                        if (position == 0){
                            lp.leftMargin = 16.px
                        } else {
                            lp.leftMargin = 11.px
                        }
                    }
                    // Mode 3 sets margins and a bottom gap but no width, so the width stays as
                    // inflated or as set by an earlier bind.
                    3-> {
                        lp.leftMargin = 11.px
                        lp.rightMargin = 16.px
                        lp.bottomMargin = 8.px
                    }
                }
            }
        }

        goodsImage?.setImageURI(goods.imageUrl)
        if (null != goodsDesc) {
            goodsDesc.text = goods.title
            goodsDesc.maxLines = when {
                // With tags the title is limited to one line so the tag row fits; without tags it
                // may use two.
                goods.tags != null && goods.tags?.isNotEmpty() == true -> 1
                else -> 2
            }
        }
        if (null != goodsTagLayout) {
            when {
                goods.tags != null && goods.tags?.isNotEmpty() == true -> {
                    goodsTagLayout.visibility = View.VISIBLE
                    goodsTagLayout.setLabels(goods.tags)
                }
                else -> goodsTagLayout.visibility = View.GONE
            }
        }
        if (null != goodsPrice) {
            goodsPrice.setPriceText(goods.priceText)
            goodsPrice.setUnitText(goods.unitText)
        }
        if (null != goodsRank) {
            goods.badge.let {
                // A null badge hides the rank label entirely.
                if (it == null) {
                    goodsRank.visibility = View.GONE
                } else {
                    goodsRank.visibility = View.VISIBLE
                    goodsRank.text = it.getText()
                    val startColor = it.getStartColor()
                    val endColor = it.getEndColor()
                    // Both colours must be present and non-blank. Otherwise the text changes but
                    // the background from the previous bind stays.
                    if (startColor != null && !startColor.isBlank() && endColor != null && !endColor.isBlank()) {
                        try {
                            val drawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                // Radii come in x/y pairs for top-left, top-right, bottom-right
                                // and bottom-left, so only the top-left and bottom-right corners
                                // are rounded by 6dp.
                                cornerRadii = floatArrayOf(6.px.toFloat(), 6.px.toFloat(), 0f, 0f, 6.px.toFloat(), 6.px.toFloat(), 0f, 0f)
                                gradientType = GradientDrawable.LINEAR_GRADIENT
                                // Color.parseColor throws IllegalArgumentException for strings it
                                // cannot parse, and the catch below turns that into no background
                                // change.
                                colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                                orientation = GradientDrawable.Orientation.TL_BR
                            }
                            goodsRank.background = drawable
                        } catch (e: Exception) {
                            // 颜色无法解析时不设置背景
                        }
                    }
                }
            }
        }

        /**物品整个item的点击**/
        itemContainer.setOnClickListener(ItemClickListener(listener, goods))
        /**物品的收集按钮的点击**/
        goodsCollectView?.setOnClickListener(SecondaryClickListener(listener, goods))

    }

    /**
     * 上报物品的展示
     */
    open fun reportItemShow(uiBean: Identifiable?) {
        // A null bean reports goods id -1. adapterPosition is RecyclerView.NO_POSITION (-1) when
        // the holder is not bound to a position.
        clientShowHelper?.onItemShown(itemContainer, uiBean?.goodsId
                ?: -1, adapterPosition)
    }

    /**
     * 物品整个item的点击
     */
    class ItemClickListener(val listener: GoodsActionListener?, val goods: GoodsViewModel) : View.OnClickListener {
        /**
         * A tap on the whole card reports onGoodsClick.
         */
        override fun onClick(v: View) {
            listener?.onGoodsClick(goods)
        }
    }

    /**
     * 物品收集图标的点击
     */
    class SecondaryClickListener(val listener: GoodsActionListener?, val goods: GoodsViewModel) : View.OnClickListener {
        override fun onClick(v: View) {
            // Reports the same onGoodsClick callback as a tap on the whole card.
            listener?.onGoodsClick(goods)
        }
    }

}
