/*
 * Turns an ArticleFeedList into a ReadOnlyCardList of ImageGroupCard entries sized for a given
 * card width. toRealCaseList first offers the call to PatchProxy with changeRedirect and returns
 * the redirected result when isSupported is set. Otherwise it builds one card per non-null feed
 * item from its first cover, house labels and label date. It returns null instead of an empty
 * list.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.datahelper

import android.text.TextUtils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ImageGroupCard
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ReadOnlyCardList
import com.ss.android.homed.pu_feed_card.circle.ImageInfoFactory
import com.ss.android.image.ImageInfo

object RealCaseMapper {
    @JvmField
    var changeRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun toRealCaseList(feedList: ArticleFeedList?, cardWidth: Int): ReadOnlyCardList? {
        // The receiver is null because the method belongs to an object; the arguments are boxed in
        // parameter order.
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(feedList, cardWidth),
            null,
            changeRedirect,
            true,
            60304
        ) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as ReadOnlyCardList?
        }
        var retList: List<ImageGroupCard>? = null

        if (feedList != null) {
            // For a null element, it?.let yields null and mapNotNull drops it. Every non-null item
            // yields exactly one card, even with no cover, labels or date.
            retList = feedList.mapNotNull {
                it?.let { info ->
                    val isVideo = info.getFeedType() == 2
                    var imageLists: List<ImageInfo>? = null
                    val imageInfo: ImageInfo?
                    imageInfo = if (isVideo) {
                        ImageInfoFactory.createImageInfoWithSize(
                            info.getCoverList()?.getOrNull(0),
                            cardWidth,
                            0.75f,
                            1.0f
                        )?.imageInfo
                    } else {
                        ImageInfoFactory.createImageInfoWithSize(
                            info.getCoverList()?.getOrNull(0),
                            cardWidth,
                            1.763f,
                            1.763f
                        )?.imageInfo
                    }
                    // imageLists is either a one-element list or stays null; it is never an empty
                    // list.
                    imageInfo?.let { imageLists = listOf(it) }
                    val desList: MutableList<String> = ArrayList()
                    // Labels are added in the order area, style, budget, and null or blank ones
                    // are skipped. For example, area "90", style "" and budget "200" give ["90",
                    // "200"].
                    info.getHouseCaseLabel()?.houseArea?.let { if (!it.isNullOrBlank()) desList.add(it) }
                    info.getHouseCaseLabel()?.houseStyle?.let { if (!it.isNullOrBlank()) desList.add(it) }
                    info.getHouseCaseLabel()?.houseBudget?.let { if (!it.isNullOrBlank()) desList.add(it) }
                    var publishStr: String? = null
                    var articleSource: String? = null
                    // the label date holds two parts separated by '|'
                    info.getLabelDate()?.let {
                        if (!TextUtils.isEmpty(it)) {
                            // Kotlin's split keeps trailing empty parts. "a|b" gives ["a", "b"],
                            // "a|" gives ["a", ""], and "a|b|c" gives three parts, of which the
                            // third is ignored.
                            val strArray = it.split(Regex("\\|")).toTypedArray()
                            // Both strings are set only when a non-empty second part exists, so
                            // "a|" and "a" leave publishStr and articleSource null. An empty first
                            // part is still accepted.
                            if (strArray.size >= 2 && !TextUtils.isEmpty(strArray[1])) {
                                publishStr = strArray[0]
                                articleSource = strArray[1]
                            }
                        }
                    }
                    // An empty label list is passed as null. The final two card arguments are
                    // always null here.
                    ImageGroupCard(
                        info.getGroupId(),
                        isVideo,
                        imageLists,
                        if (desList.isEmpty()) null else desList,
                        info.getTitle(),
                        info.getUiLabelText(),
                        publishStr,
                        articleSource,
                        info.getDisplayUrl(),
                        null,
                        null
                    )
                }
            }
        }
        // The `!!` is reached only after isNullOrEmpty has ruled out null, so a null feed list and
        // a list of only null items both return null.
        return if (retList.isNullOrEmpty()) null else ReadOnlyCardList(retList!!)
    }
}
