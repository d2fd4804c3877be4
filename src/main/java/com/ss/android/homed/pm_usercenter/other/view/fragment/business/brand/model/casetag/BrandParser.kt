/*
 * Turns a brand section of a JSON response into a RealCaseList, then turns such a list into
 * display cards. parseBrand reads the named sub-object, parses brand, author and filter data from
 * it and keeps the case items. buildPage walks the cases, sizes the first image of each against
 * the screen width, splits the label into two texts and wraps the cards with the given paddings.
 * Both functions return null rather than an empty result.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag

import android.text.TextUtils
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ImageGroupCard
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ReadOnlyCardList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.parseParamGroupList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.JsonItemParser
import com.ss.android.homed.pu_feed_card.circle.ImageInfoFactory
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import org.json.JSONObject

internal fun parseBrand(jsonObject: JSONObject?, name: String): RealCaseList? {
    if (jsonObject == null) {
        return null
    }
    // If there is no sub-object under name, the whole result is null.
    val brandInfo = jsonObject.optJSONObject(name)?.let { jsonObject1 ->
        val brand = BrandInfoParser.parse(jsonObject1)
        val extra = AuthorDetailParser.parse(jsonObject1)
        val filter = parseParamGroupList(jsonObject1, "filter")
        // Items that parseGroup returns null for are skipped, so an absent case_list, an empty one
        // or one where every item fails all give null items.
        val items = jsonObject1.optJSONArray("case_list")?.let { jsonArray ->
            if (jsonArray.length() > 0) {
                buildList {
                    val len = jsonArray.length()
                    for (i in 0 until len) {
                        JsonItemParser.parseGroup(jsonArray, i)?.apply {
                            add(this)

                        }
                    }
                }.ifEmpty { null }
            } else {
                null
            }
        }
        // With no items there is no list at all, even when the brand or filter data parsed fine.
        if (items.isNullOrEmpty()) null else BrandItemList(brand, extra, filter, items)
    }
    return brandInfo
}

internal fun buildPage(
    list: RealCaseList?, paddingLeft: Int,
    paddingRight: Int
): ReadOnlyCardList? {
    // Cards span the screen width minus 40dp, so a 1080px screen at density 3 gives 1080 - 120 =
    // 960px.
    val screenWidth = DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(40)
    var cardList: List<ImageGroupCard>? = if (list == null) {
        null
    } else {
        buildList {
            for (case in list) {
                // type 2 marks a vertical case
                val vertical = case.type == 2
                val images = case.imageList
                // Vertical cases pass 0.75 and 1 to the image factory, and all other cases pass
                // 1.763 twice; only the first image of each case is used.
                val imageInfo = if (vertical) {
                    ImageInfoFactory.createImageInfoWithSize(
                        images?.getOrNull(index = 0),
                        screenWidth, 0.75f, 1f
                    )
                } else {
                    ImageInfoFactory.createImageInfoWithSize(
                        images?.getOrNull(index = 0),
                        screenWidth, 1.763f, 1.763f
                    )
                }
                val list = buildList {
                    imageInfo?.imageInfo?.let { img -> add(img) }

                }
                // A null or blank title, subtitle or description is dropped, and the rest keep
                // their order.
                val keywords = listOf(
                    case.title,
                    case.subtitle,
                    case.desc
                ).filter { s -> !s.isNullOrBlank() }.filterNotNull()
                val label = case.labelContent
                val text = label?.data
                // label data is "first|second"; both parts are used only when the second one is present
                val splits = if (text.isNullOrEmpty()) null else text.split("""\|""".toRegex())
                // Price and location are set only when splitting gives a non-empty second part, so
                // "A|B" gives A and B, while "A", "A|" or a null label give null for both.
                val price = if (splits?.size?.minus(1) ?: 0 >= 1 && !TextUtils.isEmpty(splits?.getOrNull(1))) splits?.getOrNull(0) else null
                val loc = if (splits?.size?.minus(1) ?: 0 >= 1 && !TextUtils.isEmpty(splits?.getOrNull(1))) splits?.getOrNull(1) else null
                add(
                    ImageGroupCard(
                        case.groupId,
                        vertical,
                        list.ifEmpty { null },
                        keywords.ifEmpty { null },
                        case.action,
                        label?.text,
                        price,
                        loc,
                        case.url,
                        case.imageUrl,
                        case.organizationIdentity
                    )
                )
            }
        }
    }
    // A null input, or one that yields no cards, returns null instead of an empty card list.
    return cardList.let { c ->
        if (c.isNullOrEmpty()) null else ReadOnlyCardList(
            c,
            paddingLeft, paddingRight
        )
    }
}
