/*
 * Declares a goods entry's raw getters and, as default methods, the display names that readers
 * use, each returning the matching raw getter.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods;

import java.util.List;

/**
 * 商品组件Item，parseGoods解析得到（GoodsItem2）。Java接口，Kotlin里getter与属性两种写法都能用；
 * 展示层（GoodsViewModel）读的priceText/linePriceText/title/tags/badge是同一数据的展示名。
 */
public interface GoodsItem {

    // 商品id
    String getGoodsId();

    // 商品标题
    String getGoodsTitle();

    // 价格
    String getGoodsPrice();

    // 划线价
    String getLinePrice();

    // 跳转
    String getJumpUrl();

    // 图片地址
    String getImageUrl();

    // 标签
    List<String> getLabels();

    // 营销标签
    GoodsBadge getIconStyle();

    /**
     * Implementers only supply the raw getters; overriding one of these defaults changes what the
     * display side reads without touching the raw value.
     */
    default String getPriceText() {
        return getGoodsPrice();
    }

    default String getLinePriceText() {
        return getLinePrice();
    }

    default String getTitle() {
        return getGoodsTitle();
    }

    default List<String> getTags() {
        return getLabels();
    }

    default GoodsBadge getBadge() {
        return getIconStyle();
    }
}
