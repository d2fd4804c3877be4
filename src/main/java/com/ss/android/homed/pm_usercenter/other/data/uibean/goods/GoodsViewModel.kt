/*
 * Builds display models for goods rows from GoodsItem data. fromGoods splits the price text into a
 * leading symbol, a numeric value and a trailing unit. It also splits the line price into its
 * first character and the rest, and picks mode 1 or 2 from isRecommended. fromJumpUrl makes a
 * link-only model with mode 3 and blank content. Because viewType returns mode unchanged, the
 * factory that built the item decides its row layout.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.GoodsBadge
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.GoodsItem

class GoodsViewModel(
        val goodsId: String,
        val yangText: String,
        val priceText: String,
        val unitText: String,
        private val lineYangText: String,
        private val linePriceText: String,
        val title: String,
        val jumpUrl: String,
        val imageUrl: String,
        val tags: List<String>?,
        val badge: GoodsBadge?,
        val mode: Int
) {

    /** The row layout of this item: 1 recommended, 2 plain goods, 3 link only. */
    val viewType: Int
        get() = mode

    companion object Factory {

        fun fromGoods(goods: GoodsItem, isRecommended: Boolean = false): GoodsViewModel {
            // Texts of length 0 or 1 count as missing, which leaves symbol, value and unit all
            // blank.
            val priceText = goods.priceText.takeIf { it.length > 1 }
            val yangText: String
            val priceValue: String
            val unitText: String

            if (priceText != null) {

                // Price starts with a currency symbol
                if (!priceText[0].isDigit()) {
                    // The first character is taken as the symbol whatever it is.
                    yangText = priceText.substring(0, 1)
                    // Trailing unit after the last digit
                    if (!priceText.last().isDigit()) {
                        // Finds the last digit and its position, e.g. "¥12.5元" gives lastDigit "5"
                        // and digitIndex 4, so the value is "12.5" and the unit is "元".
                        val lastDigit = priceText.lastOrNull { it.isDigit() }?.toString() ?: ""
                        val digitIndex = priceText.lastIndexOf(lastDigit)
                        // An index of 1 or more puts the digit after the symbol, so the value runs
                        // from index 1 through that digit.
                        if (digitIndex >= 1) {
                            priceValue = priceText.substring(1, digitIndex + 1)
                            unitText = priceText.substring(digitIndex + 1)
                        } else {
                            priceValue = priceText.substring(1)
                            unitText = ""
                        }
                    } else {
                        // The text ends in a digit, so everything after the symbol is the value
                        // and there is no unit.
                        priceValue = priceText.substring(1)
                        unitText = ""
                    }
                } else {
                    yangText = ""
                    // Trailing unit after the last digit
                    if (!priceText.last().isDigit()) {
                        // With no symbol the value starts at index 0, e.g. "30元/㎡" gives
                        // digitIndex 1, value "30" and unit "元/㎡".
                        val lastDigit = priceText.lastOrNull { it.isDigit() }?.toString() ?: ""
                        val digitIndex = priceText.lastIndexOf(lastDigit)
                        if (digitIndex >= 0) {
                            priceValue = priceText.substring(0, digitIndex + 1)
                            unitText = priceText.substring(digitIndex + 1)
                        } else {
                            priceValue = priceText
                            unitText = ""
                        }
                    } else {
                        // Text that starts and ends with a digit is kept whole as the value.
                        priceValue = priceText
                        unitText = ""
                    }
                }

            } else {
                priceValue = ""
                yangText = ""
                unitText = ""
            }

            // The line price may be null and uses the same length rule. Its first character
            // becomes the symbol and the remainder is kept whole with no unit split, e.g. "¥199"
            // gives "¥" and "199".
            val linePriceText = goods.linePriceText?.takeIf { it.length > 1 }

            val lineYangText: String
            val lineUnitText: String

            if (linePriceText != null) {
                lineUnitText = linePriceText.substring(1)
                lineYangText = linePriceText.substring(0, 1)
            } else {
                lineUnitText = ""
                lineYangText = ""
            }

            // The line price remainder is passed as linePriceText, and mode is 1 only when
            // isRecommended is true.
            return GoodsViewModel(
                    goodsId = goods.goodsId,
                    yangText = yangText,
                    priceText = priceValue,
                    unitText = unitText,
                    lineYangText = lineYangText,
                    linePriceText = lineUnitText,
                    title = goods.title,
                    jumpUrl = goods.jumpUrl,
                    imageUrl = goods.imageUrl,
                    tags = goods.tags,
                    badge = goods.badge,
                    mode = if (isRecommended) 1 else 2
            )
        }

        /**
         * A null jumpUrl becomes an empty string. Every text field is blank and tags and badge are
         * null, so only the link is carried.
         */
        fun fromJumpUrl(jumpUrl: String?): GoodsViewModel {
            return GoodsViewModel(
                    goodsId = "",
                    yangText = "",
                    priceText = "",
                    unitText = "",
                    lineYangText = "",
                    linePriceText = "",
                    title = "",
                    jumpUrl = jumpUrl ?: "",
                    imageUrl = "",
                    tags = null,
                    badge = null,
                    mode = 3
            )
        }
    }
}
