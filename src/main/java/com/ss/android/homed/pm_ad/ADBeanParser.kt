/*
 * Copies ad JSON from org.json objects into the module's ad beans, using extension functions on
 * JSONObject. The three fill functions are the entry points for feed, essay and business-channel
 * ads. Each one reads its keys into locals, writes them onto the bean the caller passes in, and
 * returns that same instance. The remaining functions build the nested parts: video, play address,
 * images, dislikes, filter words, share info, tag list and UI styles. Missing scalar keys get
 * org.json's opt defaults, while the array helpers give null for absent or zero-length arrays.
 */
package com.ss.android.homed.pm_ad

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optNonEmptyStringArray
import com.ss.android.homed.pi_basemodel.ad.IADTagList
import com.ss.android.homed.pi_basemodel.ad.IADTagUIStyle
import com.ss.android.homed.pm_ad.bean.ADDislike
import com.ss.android.homed.pm_ad.bean.ADFilterWord
import com.ss.android.homed.pm_ad.bean.ADImage
import com.ss.android.homed.pm_ad.bean.ADPlayAddress
import com.ss.android.homed.pm_ad.bean.ADShareInfo
import com.ss.android.homed.pm_ad.bean.ADTagList
import com.ss.android.homed.pm_ad.bean.ADTagUIStyle
import com.ss.android.homed.pm_ad.bean.ADVideo
import com.ss.android.homed.pm_ad.bean.BusinessChannelADBean
import com.ss.android.homed.pm_ad.bean.EssayADBean
import com.ss.android.homed.pm_ad.bean.FeedAdBean
import com.ss.android.homed.pm_ad.bean.UIStyle
import org.json.JSONObject

/**
 * Overwrites every listed field on the given bean, even when its key is absent, so a reused bean
 * keeps nothing from an earlier parse. initVideoWebModel is called only after all assignments, so
 * anything it reads already comes from this JSON.
 */
internal fun JSONObject.fillADBean4Feed(feedAdBean: FeedAdBean): FeedAdBean {
    val mId = optNonEmptyString("id")
    // The same id key is read a second time as a number; org.json coerces numeric strings, so
    // "id":"123" gives 123, while "abc" or a missing key gives 0.
    val mIdLong = optLong("id")
    val mType = optString("type")
    val mTitle = optString("title")
    val mWebTitle = optString("web_title")
    val mSource = optString("source")
    val mAvatarUrl = optString("avatar_url")
    val mLabel = optString("label")
    val mButtonText = optString("button_text")
    val mOpenUrlButtonText = optString("open_url_button_text")
    val mPhoneNumber = optString("phone_number")
    val mPhoneKey = optString("phone_key")
    val mInstancePhoneId = optInt("instance_phone_id")
    val mFormUrl = optString("form_url")
    val mFormHeight = optInt("form_height")
    val mFormWidth = optInt("form_width")
    val mLogExtra = optString("log_extra")
    val mIsPreview = optString("is_preview")
    val mEffectivePlayTime = optInt("effective_play_time")
    val mShowDislike = optInt("show_dislike")
    val mWebUrl = optString("web_url")
    val mOpenUrl = optString("open_url")
    val mPackageName = optString("package_name")
    val mDownloadUrl = optString("download_url")
    val mDownloadMode = optInt("download_mode", 0)
    // Null when "video" is absent or is not a JSON object; otherwise a fully built ADVideo.
    val mVideo = optJSONObject("video")?.optADVideo()
    val mImageList = optADImageArray("image_list")
    val mDislike = optADDislikeArray("dislike")
    val mFilterWords = optADFilterWordArray("filter_words")
    // Share info is read from this same top-level object, not from a nested one, so its title and
    // url come from the ad's own "title" and "url" keys.
    val mShareInfo = optADShareInfo4Feed()
    val mTrackUrlList = optNonEmptyStringArray("track_url_list")
    val mClickTrackUrlList = optNonEmptyStringArray("click_track_url_list")
    val mPlayTrackUrlList = optNonEmptyStringArray("play_track_url_list")
    val mPlayOverTrackUrlList = optNonEmptyStringArray("playover_track_url_list")
    val mEffectivePlayTrackUrlList = optNonEmptyStringArray("effective_play_track_url_list")
    val mMMAEffectiveShowTrackUrlList = optNonEmptyStringArray("mma_effective_show_track_url_list")
    val mMMAEffectivePlayTrackUrlList = optNonEmptyStringArray("mma_effective_play_track_url_list")
    // The "ui_style" object feeds both this button style and the tag style parsed on the tag-list
    // line below.
    val mUIStyle = optUIStyle("ui_style")
    // Falls back to 1.0 when the key is absent or cannot be read as a number.
    val mLpPlayerRatio = optDouble("lp_player_ratio", 1.0)
    val mLpSlideType = optInt("lp_slide_type")
    val mCoverLinkType = optInt("cover_link_type", 0)
    val mImageMode = optInt("image_mode", 0)
    // These three colours are used for the tags whenever "ui_style" lacks a complete set of tag
    // colours.
    val mADTagList = optADTagList("inspire_tags", "ui_style", ADTagUIStyle("#3B77D8", "#F5F8FF", "#D7E2F8"))

    feedAdBean.mId = mId
    feedAdBean.mIdLong = mIdLong
    feedAdBean.mType = mType
    feedAdBean.mTitle = mTitle
    feedAdBean.mWebTitle = mWebTitle
    feedAdBean.mSource = mSource
    feedAdBean.mAvatarUrl = mAvatarUrl
    feedAdBean.mLabel = mLabel
    feedAdBean.mButtonText = mButtonText
    feedAdBean.mOpenUrlButtonText = mOpenUrlButtonText
    feedAdBean.mPhoneNumber = mPhoneNumber
    feedAdBean.mPhoneKey = mPhoneKey
    feedAdBean.mInstancePhoneId = mInstancePhoneId
    feedAdBean.mFormUrl = mFormUrl
    feedAdBean.mFormHeight = mFormHeight
    feedAdBean.mFormWidth = mFormWidth
    feedAdBean.mLogExtra = mLogExtra
    feedAdBean.mIsPreview = mIsPreview
    feedAdBean.mEffectivePlayTime = mEffectivePlayTime
    feedAdBean.mShowDislike = mShowDislike
    feedAdBean.mWebUrl = mWebUrl
    feedAdBean.mOpenUrl = mOpenUrl
    feedAdBean.mPackageName = mPackageName
    feedAdBean.mDownloadUrl = mDownloadUrl
    feedAdBean.mDownloadMode = mDownloadMode
    feedAdBean.mVideo = mVideo
    feedAdBean.mImageList = mImageList
    feedAdBean.mDislike = mDislike
    feedAdBean.mFilterWords = mFilterWords
    feedAdBean.mShareInfo = mShareInfo
    feedAdBean.mTrackUrlList = mTrackUrlList
    feedAdBean.mClickTrackUrlList = mClickTrackUrlList
    feedAdBean.mPlayTrackUrlList = mPlayTrackUrlList
    feedAdBean.mPlayOverTrackUrlList = mPlayOverTrackUrlList
    feedAdBean.mEffectivePlayTrackUrlList = mEffectivePlayTrackUrlList
    feedAdBean.mMMAEffectiveShowTrackUrlList = mMMAEffectiveShowTrackUrlList
    feedAdBean.mMMAEffectivePlayTrackUrlList = mMMAEffectivePlayTrackUrlList
    feedAdBean.mUIStyle = mUIStyle
    feedAdBean.mLpPlayerRatio = mLpPlayerRatio
    feedAdBean.mLpSlideType = mLpSlideType
    feedAdBean.mCoverLinkType = mCoverLinkType
    feedAdBean.mImageMode = mImageMode
    feedAdBean.mADTagList = mADTagList
    feedAdBean.initVideoWebModel()

    return feedAdBean
}

/**
 * Fills a smaller set of fields than the feed parser, with no video, dislike, share info, numeric
 * id or initVideoWebModel call; fields not listed here are left as they were on the passed bean.
 */
internal fun JSONObject.fillADBean4Essay(essayADBean: EssayADBean): EssayADBean {
    val mId = optNonEmptyString("id")
    val mType = optString("type")
    val mTitle = optString("title")
    val mWebTitle = optString("web_title")
    val mSource = optString("source")
    val mAvatarUrl = optString("avatar_url")
    val mLabel = optString("label")
    val mButtonText = optString("button_text")
    val mOpenUrlButtonText = optString("open_url_button_text")
    val mFormUrl = optString("form_url")
    val mFormHeight = optInt("form_height")
    val mFormWidth = optInt("form_width")
    val mLogExtra = optString("log_extra")
    val mWebUrl = optString("web_url")
    val mImageList = optADImageArray("image_list")
    val mOpenUrl = optString("open_url")
    val mClickTrackUrlList = optNonEmptyStringArray("click_track_url_list")
    val mTrackUrlList = optNonEmptyStringArray("track_url_list")
    val mADTagList = optADTagList("inspire_tags", "ui_style", ADTagUIStyle("#3B77D8", "#F5F8FF", "#D7E2F8"))

    essayADBean.mId = mId
    essayADBean.mType = mType
    essayADBean.mTitle = mTitle
    essayADBean.mWebTitle = mWebTitle
    essayADBean.mSource = mSource
    essayADBean.mAvatarUrl = mAvatarUrl
    essayADBean.mLabel = mLabel
    essayADBean.mButtonText = mButtonText
    essayADBean.mOpenUrlButtonText = mOpenUrlButtonText
    essayADBean.mFormUrl = mFormUrl
    essayADBean.mFormHeight = mFormHeight
    essayADBean.mFormWidth = mFormWidth
    essayADBean.mLogExtra = mLogExtra
    essayADBean.mWebUrl = mWebUrl
    essayADBean.mImageList = mImageList
    essayADBean.mOpenUrl = mOpenUrl
    essayADBean.mClickTrackUrlList = mClickTrackUrlList
    essayADBean.mTrackUrlList = mTrackUrlList
    essayADBean.mADTagList = mADTagList

    return essayADBean
}

/**
 * Returns null whenever the content array yields nothing, whatever the style. For example,
 * "inspire_tags":["a","b"] with no style object gives tags a and b with the default style.
 */
internal fun JSONObject.optADTagList(
    contentName: String,
    UIStyleName: String,
    defaultUIStyle: IADTagUIStyle
): IADTagList? {
    val content = optNonEmptyStringArray(contentName)?.toList()
    // Falls back to the given style when the style object is missing or incomplete
    val UIStyle = optADTagUIStyle(UIStyleName) ?: defaultUIStyle
    if (content.isNullOrEmpty()) {
        return null
    }
    return ADTagList(content, UIStyle)
}

/**
 * All three colours must be present; if any of the three reads gives null, the whole style is
 * dropped and the caller's default applies.
 */
internal fun JSONObject.optADTagUIStyle(name: String): IADTagUIStyle? {
    val json = optJSONObject(name) ?: return null
    val textColor = json.optNonEmptyString("tag_color")
    val backgroundColor = json.optNonEmptyString("tag_bg_color")
    val borderColor = json.optNonEmptyString("tag_stroke_color")
    if (textColor == null || backgroundColor == null || borderColor == null) {
        return null
    }
    return ADTagUIStyle(textColor, backgroundColor, borderColor)
}

/**
 * Sets only the id and log_extra on the bean; every other field is left as the caller had it.
 */
internal fun JSONObject.fillADBean4BusinessChannel(businessChannelADBean: BusinessChannelADBean): BusinessChannelADBean {
    val mId = optNonEmptyString("id")
    val mLogExtra = optString("log_extra")
    businessChannelADBean.mId = mId
    businessChannelADBean.mLogExtra = mLogExtra
    return businessChannelADBean
}

/**
 * Always returns a new ADVideo, even for an empty object, where the strings are empty, the numbers
 * 0 and the flag false.
 */
internal fun JSONObject.optADVideo(): ADVideo {
    val mId = optString("id")
    val mGroupId = optString("group_id")
    val mWidth = optInt("width")
    val mHeight = optInt("height")
    val mDuration = optInt("duration")
    val mPlayMode = optInt("play_mode")
    // org.json also accepts the strings "true" and "false" here; any other value gives false.
    val mIsExternal = optBoolean("is_external")
    val mType = optString("type")
    // The cover uses the same image parser as the image list, so it has the same defaults.
    val mCover = optJSONObject("cover")?.optADImage()
    val mPlayAddress = optJSONObject("play_addr")?.optADPlayAddress()
    val result = ADVideo()
    result.mId = mId
    result.mGroupId = mGroupId
    result.mWidth = mWidth
    result.mHeight = mHeight
    result.mDuration = mDuration
    result.mPlayMode = mPlayMode
    result.mIsExternal = mIsExternal
    result.mType = mType
    result.mCover = mCover
    result.mPlayAddress = mPlayAddress
    return result
}

/**
 * A play address is built whenever "play_addr" is an object; its URL list may still be null when
 * "url_list" holds nothing.
 */
internal fun JSONObject.optADPlayAddress(): ADPlayAddress {
    val mUri = optString("uri")
    val mUrl = optString("url")
    val mUrlList = optNonEmptyStringArray("url_list")
    val result = ADPlayAddress()
    result.mUri = mUri
    result.mUrl = mUrl
    result.mUrlList = mUrlList
    return result
}

/**
 * Missing keys give empty strings, so the result is never null and the caller cannot tell absent
 * share data from empty share data.
 */
internal fun JSONObject.optADShareInfo4Feed(): ADShareInfo {
    val mTitle = optString("title")
    val mDesc = optString("desc")
    val mIconUrl = optString("icon_url")
    val mUrl = optString("url")
    val result = ADShareInfo()
    result.mTitle = mTitle
    result.mDesc = mDesc
    result.mIconUrl = mIconUrl
    result.mUrl = mUrl
    return result
}

/**
 * Null for a missing or zero-length array. Otherwise the result has the same length as the JSON
 * array, and any element that is not an object becomes a null slot. For example, [{"name":"x"}, 5]
 * gives two entries, the second null.
 */
internal fun JSONObject.optADDislikeArray(key: String): Array<ADDislike?>? {
    val jsonArray = optJSONArray(key) ?: return null
    val count = jsonArray.length()
    if (count <= 0) {
        return null
    }
    return Array(count) { jsonArray.optJSONObject(it)?.optADDislike() }
}

internal fun JSONObject.optADDislike(): ADDislike {
    val mName = optString("name")
    val mOpenUrl = optString("open_url")
    val result = ADDislike()
    result.mName = mName
    result.mOpenUrl = mOpenUrl
    return result
}

/**
 * Follows the same null and slot rules as the dislike array, with each object parsed as a filter
 * word.
 */
internal fun JSONObject.optADFilterWordArray(key: String): Array<ADFilterWord?>? {
    val jsonArray = optJSONArray(key) ?: return null
    val count = jsonArray.length()
    if (count <= 0) {
        return null
    }
    return Array(count) { jsonArray.optJSONObject(it)?.optADFilterWord() }
}

internal fun JSONObject.optADFilterWord(): ADFilterWord {
    val mId = optString("id")
    val mName = optString("name")
    // Missing or non-boolean values give false, so words start unselected unless the server marks
    // them.
    val mIsSelected = optBoolean("is_selected")
    val result = ADFilterWord()
    result.mId = mId
    result.mName = mName
    result.mIsSelected = mIsSelected
    return result
}

/**
 * Follows the same null and slot rules as the other array helpers; both the feed and essay parsers
 * use it.
 */
internal fun JSONObject.optADImageArray(key: String): Array<ADImage?>? {
    val jsonArray = optJSONArray(key) ?: return null
    val count = jsonArray.length()
    if (count <= 0) {
        return null
    }
    return Array(count) { jsonArray.optJSONObject(it)?.optADImage() }
}

internal fun JSONObject.optADImage(): ADImage {
    val mUri = optString("uri")
    val mUrl = optString("url")
    val mWidth = optInt("width", 0)
    val mHeight = optInt("height", 0)
    // Unlike the play address, "url_list" is stored as one string here; if the JSON holds an
    // array, org.json returns that array's JSON text.
    val mUrlList = optString("url_list")
    val result = ADImage()
    result.mUri = mUri
    result.mUrl = mUrl
    result.mWidth = mWidth
    result.mHeight = mHeight
    result.mUrlList = mUrlList
    return result
}

/**
 * Null only when the style object itself is absent; an object without "button_bg_color" still
 * gives a UIStyle whose button colour is null.
 */
internal fun JSONObject.optUIStyle(key: String): UIStyle? {
    val json = optJSONObject(key) ?: return null
    val buttonBackgroundColor = json.optNonEmptyString("button_bg_color")
    val result = UIStyle()
    result.mButtonBackgroundColor = buttonBackgroundColor
    return result
}
