package com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods

/**
 * 商品组件Item，parseGoods解析得到（GoodsItem2）
 */
interface GoodsItem {

    // 商品id
    fun getGoodsId(): String

    // 商品标题
    fun getGoodsTitle(): String

    // 价格
    fun getGoodsPrice(): String

    // 划线价
    fun getLinePrice(): String?

    // 跳转
    fun getJumpUrl(): String

    // 图片地址
    fun getImageUrl(): String

    // 标签
    fun getLabels(): List<String>?

    // 营销标签
    fun getIconStyle(): GoodsBadge?

}
