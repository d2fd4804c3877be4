/*
 * Turns server JSON into quote objects, then into a QuoteCard for display. createPriceInfo takes
 * the object stored under a key and pairs its brand info with the quote that createQuoteBean
 * builds from its "quote_info". createQuoteBean reads each field and hands nested parts to
 * QuotePart, HouseLevel and QuoteButtonInfo. toQuoteCard flattens a QuoteBean into a card and
 * joins the price list into one string. Each function returns null when its input is null, and JVM
 * callers reach them as static methods of QuoteBeanFactory.
 */
@file:JvmName("QuoteBeanFactory")

package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote

import com.ss.android.homed.api.utils.optStringAt
import com.ss.android.homed.api.utils.optStringOrDefault
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.QuoteCard
import org.json.JSONObject

/**
 * Reads the object stored under [key] into its brand info and its "quote_info" quote.
 */
fun createPriceInfo(jsonObject: JSONObject?, key: String?): PriceInfo? {
    // Returns null when jsonObject is null or when optJSONObject finds no object under key. A
    // missing "quote_info" still produces a PriceInfo, but with a null quote.
    jsonObject?.also {
        val authorJson = it.optJSONObject(key)
        authorJson?.also { authorJson ->
            val brandInfo = BrandInfoParser.parse(authorJson)
            val quoteBeanJson = authorJson.optJSONObject("quote_info")
            val quoteBean = createQuoteBean(quoteBeanJson)
            // The author detail is always null here; only the brand and the quote come from the
            // JSON.
            return PriceInfoImpl(brandInfo, quoteBean, null)
        }
    }
    return null
}

fun createQuoteBean(jsonObject: JSONObject?): QuoteBean? {
    jsonObject?.also {
        // Missing boolean keys read as false.
        val needAnimation = jsonObject.optBoolean("need_animation")
        val needHouseInfo = jsonObject.optBoolean("need_house_info")
        val title = it.optStringOrDefault("title")
        val icon = it.optStringOrDefault("icon")
        val decorationType = it.optStringOrDefault("decoration_type")
        val totalPrice = it.optStringOrDefault("total_price")
        val detailPriceArray = it.optJSONArray("detail_price_list")
        // Blank entries are skipped; an empty result becomes null.
        val detailPriceListStrings = detailPriceArray
                ?.takeUnless { array -> array.length() <= 0 }
                ?.let { array ->
                    val prices = mutableListOf<String>()
                    for (i in 0 until array.length()) {
                        val price = array.optStringAt(i)
                        // Null and empty entries are dropped. For example, ["120", "", "80"]
                        // becomes ["120", "80"], while [""] becomes an empty list that the next
                        // step turns into null.
                        if (!price.isNullOrEmpty()) {
                            prices.add(price)
                        }
                    }
                    prices
                }
                ?.takeUnless { prices -> prices.isEmpty() }
        val displayUrl = it.optStringOrDefault("display_url")
        // tips and quote_way use plain optString, so a missing key gives an empty string rather
        // than going through optStringOrDefault.
        val tips = it.optString("tips")
        val showDisplayUrl = it.optBoolean("show_display_url")
        val newStyle = it.optBoolean("new_style")
        val titlePartJson = it.optJSONObject("title_part")
        val titlePart = QuotePart.buildFormJson(titlePartJson)
        val quoteWay = it.optString("quote_way")
        val houseLevelArray = it.optJSONArray("house_level_items")
        // houseLevels is null only when "house_level_items" is missing. An empty array stays an
        // empty list.
        val houseLevels = HouseLevel.parseList(houseLevelArray)
        val detailPriceParts = QuotePart.buildListFormJson(it.optJSONArray("detail_price_parts"))
        val buttonInfo = QuoteButtonInfo.buildFromJson(it.optJSONObject("button"))
        // The arguments are positional and must follow QuoteBeanImpl's constructor order. Many
        // neighbours share the type String? or Boolean, so swapping two of them would still
        // compile.
        val quoteBean = QuoteBeanImpl(needAnimation, needHouseInfo, title, icon, decorationType, totalPrice,
                detailPriceListStrings, displayUrl, tips, showDisplayUrl, newStyle, titlePart,
                quoteWay, detailPriceParts, houseLevels, buttonInfo)
        return quoteBean
    }
    return null
}

fun toQuoteCard(quoteBean: QuoteBean?): QuoteCard? {
    quoteBean?.also {
        val detailPriceList = quoteBean.getDetailPriceList()
        // With prices ["120", "80"] the card text is "120   80", with three spaces between
        // entries. A null list stays null.
        val detailPriceListStrings = detailPriceList?.joinToString("   ")
        // Card style flag: the new style card or the regular quote card.
        val quote = QuoteCard(quoteBean.getIcon(), quoteBean.getNeedAnimation(), quoteBean.getNeedHouseInfo(),
                quoteBean.getTitle(), quoteBean.getDecorationType(), quoteBean.getTotalPrice(), detailPriceListStrings,
                quoteBean.getDisplayUrl(), quoteBean.getTitlePart(),
                quoteBean.getHouseLevels(), quoteBean.getButtonInfo(), quoteBean.getDetailPriceParts(),
                quoteBean.getShowDisplayUrl(),
                if (quoteBean.getNewStyle()) 36028797018963968L else 18014398509481984L)
        return quote
    }
    return null
}
