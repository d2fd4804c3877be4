/*
 * Holds one goods entry and returns its constructor values through the GoodsItem getters.
 * parseGoods creates it only after checking that id, title, price, jump URL and image URL are all
 * non-blank.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods

/**
 * 商品组件Item
 */
class GoodsItem2(
    private val goodsID: String,
    private val goodsTitle: String,
    private val goodsPrice: String,
    private val linePrice: String?,
    private val goodsSource: String?,
    private val goodsJumpURL: String,
    private val goodsImageURL: String,
    private val labels: List<String>?,
    private val iconStyle: GoodsBadge?,
) : GoodsItem {

    /**
     * 商品id
     */
    override fun getGoodsId(): String {
        return this.goodsID
    }

    /**
     * 商品标题
     */
    override fun getGoodsTitle(): String {
        return this.goodsTitle
    }

    /**
     * 价格
     */
    override fun getGoodsPrice(): String {
        return this.goodsPrice
    }

    /**
     * 划线价
     */
    override fun getLinePrice(): String? {
        // May be null, because parseGoods passes line_price through without checking it.
        return this.linePrice
    }

    /**
     * 跳转
     */
    override fun getJumpUrl(): String {
        return this.goodsJumpURL
    }

    /**
     * 图片地址
     */
    override fun getImageUrl(): String {
        return this.goodsImageURL
    }

    /**
     * 标签
     */
    override fun getLabels(): List<String>? {
        // May be null, because parseGoods passes on whatever optParseList returns.
        return this.labels
    }

    /**
     * 营销标签
     */
    override fun getIconStyle(): GoodsBadge? {
        // Null when icon_style is missing or any of its three fields is blank.
        return this.iconStyle
    }

}
