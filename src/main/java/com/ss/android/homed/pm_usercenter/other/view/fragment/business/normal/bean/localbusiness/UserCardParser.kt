/*
 * Turns server JSON for local business cards into LocalBusiness models and then into the three
 * item beans the list and detail views show. Data moves from parseUserCardPage to parseUserCard
 * for each array entry, then to parseImage and the tag, activity and rank parsers. The to*UiBean
 * methods then map an ILocalBusiness into a price item, a card item or a detail item. Every public
 * method first passes its arguments to PatchProxy.proxy with changeQuickRedirect and its own
 * numeric id, and returns the proxy's result when isSupported is true. Only after that does it run
 * its own body.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessActivity
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemA
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemB
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemBean
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.uikit.tags.TagData
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import org.json.JSONArray
import org.json.JSONObject

object UserCardParser {

    /**
     * Shared by all methods of this object as the redirect argument to PatchProxy.proxy. It starts
     * as null, and the object never assigns it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseImage(jsonObject: JSONObject?, name: String): Image? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject, name), null, changeQuickRedirect, true, 62096)
        if (proxyResult.isSupported){
            return proxyResult.result as Image?
        }
        // A missing object or a missing child under name both give null, so callers such as
        // parseUserCard can treat a missing image as a failed parse.
        if (jsonObject == null) return null
        val image = jsonObject.optJSONObject(name) ?: return null

        val sourceId = JsonUtils.optNonEmptyString(image, "source_id")
        val sourceType = JsonUtils.optNonEmptyString(image, "source_type")
        val userFavor = image.optBoolean("user_favor")
        val url = JsonUtils.optNonEmptyString(image, "url")
        val uri = JsonUtils.optNonEmptyString(image, "uri")
        val width = image.optInt("width")
        val height = image.optInt("height")
        // url_list is read as a single non-empty string, not as an array like hosts.
        val urlList = JsonUtils.optNonEmptyString(image, "url_list")
        val hosts = image.optJSONArray("hosts")
        // Blank or missing host entries are dropped. If none are left, the list becomes null
        // instead of empty, so cdnHosts is either null or a non-empty array. For example, ["",
        // "a"] becomes ["a"] and [""] becomes null.
        val hostList = if (hosts != null && hosts.length() > 0){
            mutableListOf<String>().apply {
                for (i in 0 until hosts.length()){
                    val host = JsonUtils.optStringAt(hosts, i)
                    if (!host.isNullOrEmpty()){
                        this.add(host)
                    }
                }
            }.let { if (it.isEmpty()) null else it }
        }else{
            null
        }
        val cdnHosts = hostList?.run { this.toTypedArray() }
        val waterMark = JsonUtils.optNonEmptyString(image, "source_name")
        val waterMarkOpen = image.optBoolean("source_protect")

        val content = JsonUtils.optNonEmptyString(image, "content")
        val sourceJumpTip = JsonUtils.optNonEmptyString(image, "source_jump_tip")
        val dynamicUrl = JsonUtils.optNonEmptyString(image, "dynamic_url")
        val backupDynamicUrl = JsonUtils.optNonEmptyString(image, "dynamic_backup_url")
        val watermarkUrl = JsonUtils.optNonEmptyString(image, "watermark_url")

        // When url, dynamic_url and dynamic_backup_url are all empty, the whole object goes to
        // Image.buildFromJson. Otherwise the Image is built field by field from the values read
        // above.
        return if (TextUtils.isEmpty(url) && TextUtils.isEmpty(dynamicUrl) && TextUtils.isEmpty(
                backupDynamicUrl
            )
        ) {
            Image.buildFromJson(image)
        } else {
            Image().apply {
                id = sourceId
                type = sourceType
                this.isUserFavor = userFavor
                this.url = url
                this.urlList = urlList
                this.uri = uri
                this.width = width
                this.height = height
                this.cdnHosts = cdnHosts
                this.waterMark = waterMark
                // Watermark visibility is set through a setter call, unlike the other fields,
                // which are assigned directly.
                setWaterMarkOpen(waterMarkOpen)
                this.content = content
                this.sourceJumpTip = sourceJumpTip
                this.dynamicUrl = dynamicUrl
                this.backupDynamicUrl = backupDynamicUrl
                this.watermarkUrl = watermarkUrl
            }
        }
    }

    @JvmStatic
    fun parseUserCard(jsonArray: JSONArray?, i: Int): LocalBusiness? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonArray, i), null, changeQuickRedirect, true, 62097)
        if (proxyResult.isSupported){
            return proxyResult.result as LocalBusiness?
        }
        if (jsonArray == null) return null
        // A card is rejected, giving null, when the entry is not an object or when user_id,
        // company_id, name, avatar_url or the image_urls image is missing or empty.
        // organization_id, avg_price and the remaining fields may be null.
        val jsonObject = jsonArray.optJSONObject(i) ?: return null
        val userId = JsonUtils.optNonEmptyString(jsonObject, "user_id") ?: return null
        val companyId = JsonUtils.optNonEmptyString(jsonObject, "company_id") ?: return null
        val organizationId = JsonUtils.optNonEmptyString(jsonObject, "organization_id")
        val name = JsonUtils.optNonEmptyString(jsonObject, "name") ?: return null
        val avatarUrl = JsonUtils.optNonEmptyString(jsonObject, "avatar_url") ?: return null
        val vSmallUrl = JsonUtils.optNonEmptyString(jsonObject, "v_url_small")
        val price = JsonUtils.optNonEmptyString(jsonObject, "avg_price")
        val image = parseImage(jsonObject, "image_urls") ?: return null

        val tags = jsonObject.optJSONArray("tags")
        // Tags that TagInfoParser.parseTag rejects are skipped. If no tag survives, the list is
        // null instead of empty, and toDetailUiBean then gets null detail tags.
        val tagList: MutableList<LocalBusinessTag>? = if (tags != null && tags.length() > 0) {
            mutableListOf<LocalBusinessTag>().apply {
                for (ii in 0 until tags.length()) {
                    TagInfoParser.parseTag(tags, ii)?.let {
                        add(it)
                    }
                }
            }.let { if (it.isEmpty()) null else it }
        } else {
            null
        }

        val recommendReason: String? = JsonUtils.optNonEmptyString(jsonObject, "recommended_reason")
        // A missing or non-numeric xiaobang_index becomes NaN. The to*UiBean methods test score >
        // 0, which is false for NaN, so NaN stays NaN there.
        val score = jsonObject.optDouble("xiaobang_index", Double.NaN)
        val distance = JsonUtils.optNonEmptyString(jsonObject, "distance")
        val address = JsonUtils.optNonEmptyString(jsonObject, "district_or_county_name")
        val servicePeople = JsonUtils.optNonEmptyString(jsonObject, "service_people")
        val chainTag = JsonUtils.optNonEmptyString(jsonObject, "recommond_tags")
        val followedTag = JsonUtils.optNonEmptyString(jsonObject, "follow_or_digg")


        val activityList = jsonObject.optJSONArray("activity_list")
        // Activity entries go through parse, and entries that come back null are dropped. Like the
        // tag list, a list with nothing left is stored as null.
        val localBusinessActivityList = if (activityList != null && activityList.length() > 0) {
            mutableListOf<LocalBusinessActivityInfo>().apply {
                for (ii in 0 until activityList.length()) {
                    parse(activityList, ii)?.let {
                        add(it)
                    }
                }
            }.let { if (it.isEmpty()) null else it }
        } else {
            null
        }

        val rankInfoList = jsonObject.optJSONArray("rank_info_list")
        // Rank entries follow the same rule through RankInfoParser.parseRank: rejected entries are
        // skipped, and an empty result becomes null.
        val localBusinessRankList = if (rankInfoList != null && rankInfoList.length() > 0) {
            mutableListOf<LocalBusinessRank>().apply {
                for (ii in 0 until rankInfoList.length()) {
                    RankInfoParser.parseRank(rankInfoList, ii)?.let {
                        add(it)
                    }
                }
            }.let { if (it.isEmpty()) null else it }
        } else {
            null
        }

        return LocalBusiness(
            userId,
            companyId,
            organizationId,
            name,
            avatarUrl,
            vSmallUrl,
            price,
            image,
            tagList,
            recommendReason,
            score,
            distance,
            address,
            servicePeople,
            chainTag,
            followedTag,
            localBusinessActivityList,
            localBusinessRankList
        )
    }

    @JvmStatic
    fun parseUserCardPage(jsonObject: JSONObject?): LocalBusinessList? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), null, changeQuickRedirect, true, 62098)
        if (proxyResult.isSupported){
            return proxyResult.result as LocalBusinessList?
        }
        if (jsonObject == null) return null
        val jsonArray = jsonObject.optJSONArray("list")
        // Invalid cards are skipped, not fatal. For example, a list of three entries where one
        // lacks user_id gives a page of two cards.
        val list: List<LocalBusiness> = if (jsonArray != null && jsonArray.length() > 0) {
            mutableListOf<LocalBusiness>().apply {
                for (i in 0 until jsonArray.length()) {
                    parseUserCard(jsonArray, i)?.let { add(it) }
                }
            }.let { if (it.isEmpty()) emptyList() else it }
        } else {
            emptyList()
        }
        // The page exists only when offset is a non-empty string. Without it, the method returns
        // null even if cards were parsed.
        val offset = JsonUtils.optNonEmptyString(jsonObject,"offset")
        val hasMore = jsonObject.optBoolean("has_more",false)
        // The list is copied into a new mutable list before it is handed to DefaultUserCardPage.
        return offset?.run { DefaultUserCardPage(
            list.toMutableList(),
            offset,
            hasMore
        ) }
    }

    @JvmStatic
    fun toPriceUiBean(localBusiness: ILocalBusiness?, index: Int): LocalBusinessItemB? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(localBusiness, index), null, changeQuickRedirect, true, 62095)
        if (proxyResult.isSupported){
            return proxyResult.result as LocalBusinessItemB?
        }
        if (localBusiness == null) return null
        // The grey location line always has two slots, address then distance, and either slot may
        // hold null.
        val tagList = listOf<String?>(localBusiness.address, localBusiness.distance)
        val priceTagList = localBusiness.servicePeople
        val priceTag = localBusiness.price
        // smallTag prefers servicePeople, then price, then the fixed placeholder text. greyTag
        // shows price only when servicePeople is present. For example, servicePeople "12" and
        // price "300" give smallTag "12" and greyTag "300". servicePeople null and price "300"
        // give smallTag "300" and greyTag null. When both are blank, smallTag is the placeholder
        // and greyTag is null.
        val smallTag: String = if (priceTagList.isNullOrBlank() && priceTag.isNullOrBlank()){
            "暂无报价"
        }else if (priceTagList.isNullOrBlank()){
            priceTag?:"暂无报价"
        }else if (priceTag.isNullOrBlank()){
            priceTagList
        }else{
            priceTagList
        }
        val greyTag = if (priceTagList.isNullOrBlank() && priceTag.isNullOrBlank()){
            null
        }else if (priceTagList.isNullOrBlank()){
            null
        }else if (priceTag.isNullOrBlank()){
            priceTag
        }else{
            priceTag
        }

        // If cropImage or its imageInfo yields null, the whole item is null, so a card without a
        // usable cover image gives no bean.
        val image = UserCenterUtils.cropImage(
            localBusiness.coverImage,
            index,
            1.336f,
            1.336f
        ) ?: return null

        val imageInfo = image.imageInfo ?: return null
        // Positive scores are converted to Float. Zero, negative values and NaN all become
        // Float.NaN. For example, 4.5 becomes 4.5f, and 0.0 becomes NaN.
        val score = if (localBusiness.score > 0) localBusiness.score.toFloat() else Float.NaN

        return LocalBusinessItemB(
            localBusiness.userId,
            localBusiness.organizationId,
            localBusiness.name,
            localBusiness.avatarUrl,
            localBusiness.vSmallUrl,
            tagList,
            smallTag,
            greyTag,
            localBusiness.recommendReason,
            score,
            imageInfo
        )
    }


    @JvmStatic
    fun toCardUiBean(localBusiness: ILocalBusiness?, index: Int): LocalBusinessItemA? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(localBusiness, index), null, changeQuickRedirect, true, 62100)
        if (proxyResult.isSupported){
            return proxyResult.result as LocalBusinessItemA?
        }
        if (localBusiness == null) return null
        // Unlike toPriceUiBean, both pairs are passed as raw two-element lists. There is no
        // placeholder text and no choice between servicePeople and price.
        val localTagList = listOf<String?>(localBusiness.address, localBusiness.distance)
        val priceTagList = listOf<String?>(localBusiness.servicePeople, localBusiness.price)
        // Same crop call as toPriceUiBean. A null image or a null imageInfo drops the card.
        val image = UserCenterUtils.cropImage(
            localBusiness.coverImage, index,
            1.336f, 1.336f
        )
            ?: return null
        val imageInfo = image.imageInfo ?: return null
        // Same score rule as toPriceUiBean: only positive values survive, and everything else
        // becomes NaN.
        val score = if (localBusiness.score > 0) localBusiness.score.toFloat() else Float.NaN
        return LocalBusinessItemA(
            localBusiness.userId,
            localBusiness.organizationId,
            localBusiness.name,
            localBusiness.avatarUrl,
            localBusiness.vSmallUrl,
            localTagList,
            priceTagList,
            localBusiness.recommendReason,
            score,
            imageInfo
        )
    }

    @JvmStatic
    fun toDetailUiBean(localBusiness: ILocalBusiness?): LocalBusinessItemBean? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(localBusiness), null, changeQuickRedirect, true, 62099)
        if (proxyResult.isSupported){
            return proxyResult.result as LocalBusinessItemBean?
        }
        if (localBusiness == null) return null
        // Each tag's getType and getUrl strings are parsed as colors for its text and stroke. Any
        // exception from Color.parseColor, for example a missing or malformed color string, falls
        // back to a resource color. The application context must already be available, because the
        // fallbacks call AppContext2.getApplication2(). A null tagList gives null detailTags.
        val tagList =
            localBusiness.tagList?.map {
                TagData(it.getName(),try { Color.parseColor(it.getType()) } catch (e: Exception) { ContextCompat.getColor(AppContext2.getApplication2() as Context,
                    R.color.ui_color_yellow_light_text) }, try { Color.parseColor(it.getUrl()) } catch (e: Exception) { ContextCompat.getColor(AppContext2.getApplication2() as Context,
                    R.color.ui_color_yellow_light_stroke) },false,UIUtils.dpToPx(0.5))
            }
        // Rank entries are added first and activity entries after them, so rankings always come
        // before activities in the detail view. Each group uses its own fixed color resource.
        val infoList = mutableListOf<LocalBusinessActivity>()
        localBusiness.localBusinessRankList?.forEach {
            infoList.add(LocalBusinessActivity(it.getTitle(),it.getIcon(), ContextCompat.getColor(AppContext2.getApplication2() as Context,R.color.color_FFEE8E45)))
        }
        localBusiness.localBusinessActivityList?.forEach {
            infoList.add(LocalBusinessActivity(it.mText,it.mIconURL,ContextCompat.getColor(AppContext2.getApplication2() as Context,R.color.red)))
        }
        // Same positive-only score rule as the card beans.
        val score = if (localBusiness.score > 0) localBusiness.score.toFloat() else kotlin.Float.NaN
        // identityInfo is always null here. servicePeople and price are passed through unchanged,
        // without the fallback logic used in toPriceUiBean.
        return LocalBusinessItemBean(userId = localBusiness.userId,
            organizationId = localBusiness.organizationId,
            displayName = localBusiness.name,
            avatar = localBusiness.avatarUrl,
            identityInfo = null,
            recommend = localBusiness.chainTag,
            tagRecommend = localBusiness.followedTag,
            score = score,
            priceTag = localBusiness.servicePeople,
            price = localBusiness.price,
            distance = localBusiness.distance,
            detailTags = tagList,
            activities = infoList)
    }
}
