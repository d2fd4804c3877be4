/*
 * Turns a nullable BusinessInfo bean into one BusinessModule. Each optional part of the bean is
 * read in turn: head info, score data, company info, shop info, rank info and quality-alliance
 * detail. A view object is built for a part only when its required text is present; otherwise that
 * part stays null. Head media become a flat HeadItem list with one entry per cover image, plus
 * parallel title and type lists with one entry per media.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

import android.net.Uri

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.BusinessInfo

/**
 * Returns null only for null input. Otherwise it always returns a module, whose lists may be empty
 * and whose other parts are null when their source is missing or incomplete.
 */
fun convert(businessInfo: BusinessInfo?): BusinessModule? {
    if (businessInfo == null) {
        return null
    }

    var userInfo: BusinessUserInfo? = null

    var serviceInfo: BusinessServiceInfo? = null

    var header: ActionBannerData? = null

    var brand: BusinessBrand? = null

    val titles: MutableList<String> = ArrayList()

    val types: MutableList<Int> = ArrayList()

    val headList: MutableList<HeadItem> = ArrayList()

    var businessScoreInfo: BusinessScoreInfo? = null

    businessInfo.headInfo?.let {
        it.getHeadMedia()?.let { media ->
            var headMediaPosition = 0
            var vrHeadMediaPosition = 0
            var videoHeadMediaPosition = 0
            var imageHeadMediaPosition = 0
            media.forEachIndexed { index, mediaData ->
                if (mediaData != null) {
                    // Media without covers are skipped entirely: they add no title or type and
                    // advance no counter. So titles and types stay index-aligned with each other,
                    // but not with headList, which gets one entry per cover.
                    if (!mediaData.getCoverImgs().isNullOrEmpty()) {
                        titles.add(mediaData.getName() ?: "")
                        types.add(mediaData.getType())
                        // position among the items of the same type (1 to 4), -1 for other types
                        val realPositionType = when (mediaData.getType()) {
                            // Post-increment means the first kept media of type 1 gets 0 and the
                            // second gets 1. Every item built from one media shares this value.
                            1 -> headMediaPosition++
                            2 -> vrHeadMediaPosition++
                            3 -> videoHeadMediaPosition++
                            4 -> imageHeadMediaPosition++
                            else -> -1
                        }
                        // media type 1: VR, 2: video, 3: image
                        if (mediaData.getMediaType() == 1) {
                            val urlList = mediaData.getDisplayUrls()
                            mediaData.getCoverImgs()?.forEachIndexed { index1, url ->
                                var vrId: String? = null
                                // A cover past the end of the display URL list gets null for both
                                // renderUrl and vrId. For example, three covers with two display
                                // URLs leave the third cover with nulls.
                                val renderUrl = if (index1 + 1 > (urlList?.size ?: 0)) {
                                    null
                                } else {
                                    val displayUrl = urlList?.get(index1)
                                    // A failed parse is logged and leaves vrId null, but the
                                    // display URL is still used as renderUrl.
                                    try {
                                        vrId = Uri.parse(displayUrl).getQueryParameter(
                                            "pano_display_id"
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    displayUrl
                                }

                                headList.add(HeadVrItem(url, renderUrl, mediaData.getIcon(), vrId, mediaData.getType(), realPositionType))
                            }
                        } else if (mediaData.getMediaType() == 2) {
                            // The flag is true only for the first cover of the media at index 0 of
                            // the raw list. If that entry is null or has no covers, no item gets
                            // it.
                            mediaData.getCoverImgs()?.forEachIndexed { index1, url ->
                                headList.add(BusinessHeadVideo(url, index == 0 && index1 == 0, false, mediaData.getType(), realPositionType))
                            }
                        } else if (mediaData.getMediaType() == 3) {
                            // A media type outside 1 to 3 has already added its title and type
                            // above but produces no items.
                            mediaData.getCoverImgs()?.forEach { url ->
                                headList.add(HeadImageItem(url, mediaData.getType(), realPositionType))
                            }
                        }
                    }
                }
            }
        }

        val authorName = it.getUserName()
        val avatarUrl = it.getAvatarUrl()
        val vipUrl =  it.getVUrlSmall()
        // User info needs both a non-blank name and a non-blank avatar; otherwise it stays null.
        if (!authorName.isNullOrBlank() && !avatarUrl.isNullOrBlank()) {
            userInfo = BusinessUserInfo(
                name = authorName,
                avatarUrl = avatarUrl,
                isFollowShown = it.isShowFollowButton(),
                isFollowed = it.isFollowing(),
                shareInfo = it.getShareInfo(),
                serviceType = it.getServiceType(),
                vipUrl = vipUrl
            )
        }
    }

    val rating = businessInfo.xiaobangData?.getTotalScore()


    businessInfo.companyBaseInfo?.let {
        val businessInfoList = it.getBusinessInfo()
        val serviceGuarantee = it.getServiceGuarantee()
        // An empty but non-null business list still creates service info, whereas an empty
        // guarantee list alone does not.
        if (businessInfoList != null || !serviceGuarantee.isNullOrEmpty()) {
            serviceInfo = BusinessServiceInfo(businessInfoList, serviceGuarantee)
        }
    }

    businessInfo.shopInfo?.let {
        // With more than one store the store name is the title; with one or zero stores it is the
        // address.
        val mainTitle = if (it.getStoreCount() > 1) it.getStoreName() else it.getStoreAddress()
        // The subtitle is a fixed placeholder when business time is missing. Otherwise it is the
        // open or resting status word, a separator and the business time.
        val subTitle = if (it.getBusinessTime() == null) {
            "营业时间：暂无"
        } else {
            val isBusiness = it.isWorkStatus()
            val businessValue = ((if (isBusiness) "营业中" else "休息中") + "  |  营业时间：" + (it.getBusinessTime() ?: "暂无"))
            businessValue
        }

        // Distance wins. Failing that, a navigation label is used only when there is an address
        // and neither coordinate is NaN; otherwise there is no banner type.
        val bannerType: String? = if (!it.getDistance().isNullOrBlank()) {
            it.getDistance()
        } else if (!it.getStoreAddress().isNullOrBlank() && !it.getLongitude().isNaN() && !it.getLatitude().isNaN()) {
            "导航"
        } else {
            null
        }
        val bannerIcon = if (it.isWorkStatus()) {
            ""
        } else {
            ""
        }
        // The header is dropped when the chosen title is blank, even though the subtitle was
        // built.
        if (!mainTitle.isNullOrBlank()) {
            header = ActionBannerData(mainTitle, subTitle, bannerType, it.getServiceRange())
        }
    }

    businessInfo.rankInfo?.let {
        val businessRankName = it.getRankName()
        if (!businessRankName.isNullOrBlank()) {
            brand = BusinessBrand(it.getRankIconUrl(), businessRankName)
        }
    }

    businessInfo.qualityAllianceDetail?.let { qualityAllianceDetail ->
        val labelList = qualityAllianceDetail.getAllianceBusinessTagItems()?.map {
            // Insertion order is kept. A repeated label name (a null name counts as empty) keeps
            // its first position but takes the last highlight flag.
            val labelMap = LinkedHashMap<String, Boolean>()
            it.getLabels()?.forEach { itTalk ->
                labelMap[itTalk.getName() ?: ""] = itTalk.isHighlight()
            }
            // For example, {A:true, B:false} gives HIGHLIGHT_AND_UNHIGHLIGHT, {A:false} gives
            // ALL_UNHIGHLIGHT, and an empty map gives NO_LABEl.
            val refresh = if (labelMap.isEmpty()) {
                BusinessLabel.NO_LABEl
            } else if (labelMap.size >= 2) {
                if (labelMap.containsValue(false) && labelMap.containsValue(true)) {
                    BusinessLabel.HIGHLIGHT_AND_UNHIGHLIGHT
                } else if (!labelMap.containsValue(true)) {
                    BusinessLabel.ALL_UNHIGHLIGHT
                } else {
                    BusinessLabel.ALL_HIGHLIGHT
                }
            } else {
                if (!labelMap.containsValue(true)) {
                    BusinessLabel.ALL_UNHIGHLIGHT
                } else {
                    BusinessLabel.ALL_HIGHLIGHT
                }
            }
            BusinessLabel(it.getName(), labelMap, refresh)
        }

        // Scores are scaled by 10 and truncated, so 4.57 becomes 45. Against the fixed maximum of
        // 50 passed below, a score of 5.0 fills the scale.
        val scoreList = qualityAllianceDetail.getScoreList()?.map {
            (it.getScore() * 10).toInt()
        }
        // This list comes from the same score list, so its names line up index by index with
        // scoreList.
        val scoreTextList = qualityAllianceDetail.getScoreList()?.map {
            it.getName() ?: ""
        }
        // Score info is built whenever the detail object exists, even if all its lists are null.
        // The detail URL goes into displayUrl.
        businessScoreInfo = BusinessScoreInfo(qualityAllianceDetail.getTitle(), qualityAllianceDetail.getDesc(), 50, scoreList, scoreTextList, labelList, qualityAllianceDetail.getRuleUrl(), qualityAllianceDetail.getDetailUrl())
    }

    return BusinessModule(userInfo, rating, serviceInfo, header, brand, titles, types, headList, businessScoreInfo)
}
