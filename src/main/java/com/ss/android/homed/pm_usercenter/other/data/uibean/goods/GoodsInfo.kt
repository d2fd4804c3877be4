/*
 * Describes one goods item through read-only strings: id, split price parts and title.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

interface GoodsInfo {
    
    val goodsId: String
    val yangText: String
    val priceText: String
    val unitText: String
    val title: String
}
