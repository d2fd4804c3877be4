/*
 * Converts a UserHomeDetail and its badge ShopDetail into the UI beans for the user center page.
 * toUIUserPage calls the four other converters. Each returns null when its input is null or a
 * required field is missing, so every section of UIUserPage can be absent on its own.
 */
package com.ss.android.homed.pm_usercenter.bean.uibean

import com.ss.android.homed.pm_usercenter.bean.ShopDetail
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail
import com.ss.android.homed.pm_usercenter.other.CountFormatter

/**
 * 用户信息转UI数据
 */
fun toUIUserPage(detail: UserHomeDetail?): UIUserPage? {
    if (detail != null) {
        val shop = detail.badge
        return UIUserPage(tags = shop?.headImages,
                header = toUIUserHeader(detail),
                score = toUIScore(shop),
                info = toUIUserInfo(shop),
                store = toUIStoreInfo(shop))
    }
    return null
}

/**
 * 头部信息转UI数据
 */
fun toUIUserHeader(detail: UserHomeDetail?): UIUserHeader? {
    if (detail != null) {
        val shop = detail.badge
        val brandTag = shop?.brandTags
        val followState = detail.isVip
        // Non-positive counts yield an empty string rather than null, because UIUserHeader
        // requires non-null labels.
        val fansCount = if (detail.commentCount > 0) "${CountFormatter.formatCount(detail.commentCount)}粉丝" else ""
        val diggAndFavorCount = if (detail.viewCount > 0) "${CountFormatter.formatCount(detail.viewCount)}获赞与收藏" else ""
        val name = detail.city
        // The whole header is dropped when the name taken from city is null or blank.
        return if (!name.isNullOrBlank()) UIUserHeader(mName = name, mBrandTag = brandTag, mFollowState = followState, mFansCount = fansCount, mDiggAndFavorCount = diggAndFavorCount) else null
    }
    return null
}

/**
 * 评分数据转UI数据
 */
fun toUIScore(shop: ShopDetail?): UIScore? {
    if (shop != null) {
        val totalScore = shop.totalScore
        val scoreDescription = shop.ranking
        val subScores = ArrayList<String>()
        val qualificationScore = shop.qualificationScore
        val publicPraiseScore = shop.publicPraiseScore
        val abilityScore = shop.abilityScore
        val activityScore = shop.activityScore
        // A sub score is added only when it is a number, so NaN marks an absent score; e.g.
        // qualification 4.5 gives the entry 资质:4.5.
        if (!qualificationScore.isNaN()) subScores.add("资质:$qualificationScore")
        if (!publicPraiseScore.isNaN()) subScores.add("口碑:$publicPraiseScore")
        if (!abilityScore.isNaN()) subScores.add("实力:$abilityScore")
        if (!activityScore.isNaN()) subScores.add("活力:$activityScore")
        // A score section needs a total and at least one sub score.
        return if (!totalScore.isNaN() && subScores.isNotEmpty()) UIScore(mTotalScore = totalScore, mSubScoreList = subScores, mScoreDescription = scoreDescription) else null
    }
    return null
}

/**
 * 信息转UI数据
 */
fun toUIUserInfo(shop: ShopDetail?): UIUserInfo? {
    if (shop != null) {
        val info = ArrayList<String>()
        val establishmentTime = shop.establishmentTime
        if (!establishmentTime.isNullOrBlank()) info.add(establishmentTime)
        val price = shop.avgPrice
        if (price != null) {
            if (!price.title.isNullOrBlank() && !price.subtitle.isNullOrBlank() && !price.description.isNullOrBlank()) info.add(price.title + "：" + price.subtitle + price.description)
        }
        val honor = shop.honorTags
        if (honor != null) info.addAll(honor)
        val register = shop.registerCapital
        if (!register.isNullOrBlank()) info.add(register)
        val guarantee = shop.serviceGuarantee
        if (guarantee != null) info.addAll(guarantee)
        val service = shop.featureServer
        if (service != null) info.addAll(service)
        // With nothing collected, a fixed prompt line is shown, so the list is never empty past
        // this point.
        if (info.isEmpty()) info.add("查看营业执照、装修均价等详细信息")
        // Only the first three lines are kept, e.g. five collected lines give a three-item subList
        // view; after the fallback above, the isNotEmpty branch always holds.
        return if (info.size > 3) UIUserInfo(info.subList(0, 3)) else (if (info.isNotEmpty()) UIUserInfo(info) else null)
    }
    return null
}

/**
 * 门店信息转UI数据
 */
fun toUIStoreInfo(shop: ShopDetail?): UIStoreInfo? {
    if (shop != null) {
        // More than one store shows the shop name; one store or none shows the address instead.
        val name = if (shop.shopCount > 1) {
            shop.shopName
        } else {
            shop.address
        }
        val time = "营业时间：" + (shop.businessHours ?: "暂无")
        // The store count label appears only for two or more stores, e.g. 3 gives 3家门店.
        var count = if (shop.shopCount > 1) "${shop.shopCount}家门店" else null
        val distance = when {
            !shop.distance.isNullOrBlank() -> shop.distance
            // Without a distance string, a navigation label is offered only when the address and
            // both coordinates are present.
            !shop.address.isNullOrBlank() && !shop.longitude.isNaN() && !shop.latitude.isNaN() -> "导航"
            else -> null
        }
        return if (!name.isNullOrBlank()) UIStoreInfo(mStoreName = name, mStoreBusinessTime = time, mStoreDistance = distance, mStoreCount = count) else null
    }
    return null
}
