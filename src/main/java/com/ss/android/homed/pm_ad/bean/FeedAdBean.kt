/*
 * Holds one feed advertisement built from JSON and exposes it through IFeedAdBean. Both
 * constructors end up passing the JSON object and this instance to fillADBean4Feed, and the
 * getters and setters below read and write the same public fields. initVideoWebModel reads those
 * fields once and builds mVideoWebModel from them. It should therefore run after the fields are
 * filled, and again after any of them change, because the model keeps the values it was given. The
 * companion's changeQuickRedirect is passed to PatchProxy at the start of that method.
 */
package com.ss.android.homed.pm_ad.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ad.IADTagList
import com.ss.android.homed.pi_basemodel.ad.IFeedAdBean
import com.ss.android.homed.pm_ad.fillADBean4Feed
import com.ss.android.videoweb.sdk.domain.VideoWebModel

import org.json.JSONException
import org.json.JSONObject

class FeedAdBean : IFeedAdBean {

    /**
     * Stays null until initVideoWebModel builds it, and is rebuilt each time that method runs.
     */
    var mVideoWebModel: VideoWebModel? = null

    constructor(jsonObject: JSONObject?) {
        // A null object skips parsing, so every field keeps its declared default, such as 0 for
        // the ints and 1.0 for mLpPlayerRatio.
        jsonObject?.let {
            it.fillADBean4Feed(this)
        }
    }

    /**
     * Malformed text makes JSONObject throw JSONException before the primary constructor runs, so
     * no partly filled bean is returned.
     */
    @Throws(JSONException::class)
    constructor(jsonString: String) : this(JSONObject(jsonString))

    /**
     * id
     */
    var mId: String? = null
    /**
     * id long
     */
    var mIdLong: Long = 0
    /**
     * 广告类型
     */
    var mType: String? = null
    /**
     * 标题
     */
    var mTitle: String? = null
    /**
     * web标题
     */
    var mWebTitle: String? = null
    /**
     * 来源
     */
    var mSource: String? = null
    /**
     * 头像
     */
    var mAvatarUrl: String? = null
    /**
     * 标签
     */
    var mLabel: String? = null
    /**
     * 按钮文字
     */
    var mButtonText: String? = null
    /**
     * 打开url的按钮文字
     */
    var mOpenUrlButtonText: String? = null
    /**
     * 点击电话号码按钮的电话
     */
    var mPhoneNumber: String? = null
    /**
     * 使用电话key请求电话号码
     */
    var mPhoneKey: String? = null
    /**
     * 多号码广告id
     */
    var mInstancePhoneId: Int = 0
    /**
     * 点击表单广告url
     */
    var mFormUrl: String? = null
    /**
     * 点击表单广告dialog的高度
     */
    var mFormHeight: Int = 0
    /**
     * 点击表单广告dialog的宽度
     */
    var mFormWidth: Int = 0
    /**
     * 上报字段
     */
    var mLogExtra: String? = null
    /**
     * 是否是预览的广告
     */
    var mIsPreview: String? = null
    /**
     * 有效播放时长
     */
    var mEffectivePlayTime: Int = 0
    /**
     * 是否展示dislike的广告
     */
    var mShowDislike: Int = 0
    /**
     * 网页链接
     */
    var mWebUrl: String? = null
    /**
     * 打开链接
     */
    var mOpenUrl: String? = null
    /**
     * 包名
     */
    var mPackageName: String? = null
    /**
     * 下载链接
     */
    var mDownloadUrl: String? = null
    /**
     * 下载模式
     */
    var mDownloadMode: Int = 0
    /**
     * 视频
     */
    var mVideo: ADVideo? = null
    /**
     * 图片列表
     */
    var mImageList: Array<ADImage?>? = null
    /**
     * dislike
     */
    var mDislike: Array<ADDislike?>? = null
    /**
     * 屏蔽词
     */
    var mFilterWords: Array<ADFilterWord?>? = null
    /**
     * 分享
     */
    var mShareInfo: ADShareInfo? = null
    /**
     * 展示链接列表
     */
    var mTrackUrlList: Array<String>? = null
    /**
     * 点击链接列表
     */
    var mClickTrackUrlList: Array<String>? = null
    /**
     * 播放链接列表
     */
    var mPlayTrackUrlList: Array<String>? = null
    /**
     * 播放结束链接列表
     */
    var mPlayOverTrackUrlList: Array<String>? = null
    /**
     * 有效播放链接列表
     */
    var mEffectivePlayTrackUrlList: Array<String>? = null
    /**
     * MMA有效展示链接
     */
    var mMMAEffectiveShowTrackUrlList: Array<String>? = null
    /**
     * MMA有效播放链接
     */
    var mMMAEffectivePlayTrackUrlList: Array<String>? = null
    /**
     * UI样式
     */
    var mUIStyle: UIStyle? = null
    /**
     * 落地页上下的页面占比
     */
    var mLpPlayerRatio: Double = 1.0
    /**
     * 落地页上下滑动方式
     */
    var mLpSlideType: Int = 0
    /**
     * 覆盖链接类型
     */
    var mCoverLinkType: Int = 0
    /**
     * 图标url
     */
    var mIconUrl: String? = null
    /**
     * 图片模式
     */
    var mImageMode: Int = 0
    /**
     * 频道id
     */
    var mChannelID: String? = null
    /**
     * 用户id
     */
    var mUserID: String? = null

    /**
     * Nothing in this class reads or assigns it, so it stays null unless code elsewhere sets it.
     */
    var mADTagList: IADTagList? = null

    /**
     * These setters store the argument as given, including null, and overwrite whatever value was
     * there before.
     */
    override fun setIconUrl(iconUrl: String?) {
        this.mIconUrl = iconUrl
    }

    override fun setChannelID(channelID: String?) {
        this.mChannelID = channelID
    }

    override fun setUserID(userID: String?) {
        this.mUserID = userID
    }

    override fun getUserID(): String? {
        return mUserID
    }

    override fun getChannelID(): String? {
        return mChannelID
    }

    override fun getId(): String? {
        return mId
    }

    override fun getLogExtra(): String? {
        return mLogExtra
    }

    /**
     * The track URL arrays are returned by reference, not copied, so a caller that edits an
     * element changes this bean's list too.
     */
    override fun getTrackUrlList(): Array<String>? {
        return mTrackUrlList
    }

    override fun getClickTrackUrlList(): Array<String>? {
        return mClickTrackUrlList
    }

    override fun getWebUrl(): String? {
        return mWebUrl
    }

    override fun getOpenUrl(): String? {
        return mOpenUrl
    }

    override fun getType(): String? {
        return mType
    }

    override fun getWebTitle(): String? {
        return mWebTitle
    }

    /**
     * Every mVideo value goes through a safe call. With no video, the id and play URL are passed
     * as null and the width and height as 0.
     */
    fun initVideoWebModel() {
        // When the PatchProxy call reports isSupported, the method returns at once and
        // mVideoWebModel keeps its previous value.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38739).isSupported) {
            return
        }
        // The chain passes this bean's id, log extra, video size, landing-page ratio and slide
        // type, web, phone, form, source and download fields. Fixed literals fill the remaining
        // steps.
        mVideoWebModel = VideoWebModel.a().a(mIdLong).a(mLogExtra)
            .c(mVideo?.mId)
            .e(mVideo?.mPlayAddress?.mUrl)
            .b(mVideo?.mWidth ?: 0)
            .a(mVideo?.mHeight ?: 0)
            .a(mLpPlayerRatio)
            .c(mLpSlideType)
            .d(0)
            .a(false)
            .b(false)
            .f(mType)
            .d(mWebUrl)
            .b(mWebTitle)
            .g(mPhoneNumber)
            .h(mFormUrl)
            .e(mFormWidth)
            .f(mFormHeight)
            .i(mSource)
            .j(mPackageName)
            .k(mDownloadUrl)
            .g(mDownloadMode)
            .l(null)
            .o(null)
            .b(0L)
            .m(null)
            .n(null)
            .c(false)
            .d(true)
            .a()
    }

    /**
     * Accepts every instance unconditionally, whatever its fields hold.
     */
    override fun isLegal(): Boolean {
        return true
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
