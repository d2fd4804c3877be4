/*
 * Holds the data of one video advertisement in mutable, mostly nullable fields, reached through
 * paired getM/setM accessors and through the IVideoADBean overrides that callers of the interface
 * read. Setters store values as given, with no checks, so every reader must handle null, zero or
 * empty values. The overrides that derive a value (isLegal, getVideoUrl, getVideoId, isExternal,
 * toString) and the mVideoClientAB setter first ask PatchProxy with changeQuickRedirect; when the
 * returned result is supported, that result is used and the method's own body is skipped. Validity
 * is checked only when isLegal is called, not when fields are set.
 */
package com.ss.android.homed.pm_ad.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ad.IVideoADBean
import com.ss.android.homed.pi_basemodel.ad.IVideoClientAB

/**
 * @Description 视频广告数据类
 */
class VideoADBean : IVideoADBean {

    /**
     * Every field below starts as null, zero or false, except mAnimationType, which starts at 1,
     * and mVideoClientAB, which starts with a default object.
     */
    private var mId: String? = null             //广告id
    private var mType: String? = null           //类型
    private var mTitle: String? = null           //标题
    private var mWebTitle: String? = null      //h5链接打开的标题
    private var mSource: String? = null         //来源
    private var mAvatarUrl: String? = null      //头像
    private var mLabel: String? = null          //标签
    private var mButtonText: String? = null     //按钮文案
    private var mOpenUrlButtonText: String? = null //底部行为按钮文案
    private var mPhoneNumber: String? = null    //拨打电话
    private var mPhoneKey: String? = null       //拨打电话 key
    /**
     * Zero is both the default and what callers see when no phone id was set, so zero cannot be
     * told apart from "unset".
     */
    private var mInstancePhoneId: Int = 0       //拨打电话，线上电话id
    private var mFormUrl: String? = null        //表单页面链接
    private var mFormHeight: Int = 0            //表单页面链接 高
    private var mFormWidth: Int = 0             //表单页面链接 宽
    private var mLogExtra: String? = null        //log_extra
    /**
     * This is kept as a nullable String rather than a Boolean, so callers must compare its text
     * themselves.
     */
    private var mIsPreview: String? = null      //广告是否已经预展
    private var mEffectivePlayTime: Int = 0     //有效观看秒数
    private var mShowDislike: Int = 0           //是否显示不感兴趣
    private var mIsInteractAreaShow: Boolean = false   // 互动区域是否展示
    private var mAnimationType: Int = 1                // 进入动画
    private var mWebUrl: String? = null         //h5链接
    private var mOpenUrl: String? = null        //open_url
    private var mPackageName: String? = null    //包名
    private var mDownloadUrl: String? = null    //下载链接
    private var mDownloadMode: String? = null   //下载类型
    /**
     * This is the only source for getVideoUrl, getVideoId and isExternal; while it is null, those
     * return null, null and false.
     */
    private var mVideo: ADVideo? = null         //视频类

    /**
     * The array setters store the caller's array reference, so later changes to that array show up
     * here too.
     */
    private var mImageList: Array<ADImage>? = null                              //广告图片数组
    private var mDislike: Array<ADDislike>? = null                              //不感兴趣理由列表
    private var mFilterWords: Array<ADFilterWord>? = null                       //过滤词列表
    private var mShareInfo: ADShareInfo? = null                                   //分享参数类
    /**
     * Of the tracking lists, only this one and mClickTrackUrlList are exposed through
     * IVideoADBean; the other lists are reachable only through their getM accessors.
     */
    private var mTrackUrlList: Array<String>? = null                              //监测链接列表
    private var mClickTrackUrlList: Array<String>? = null                         //点击监测链接列表
    private var mPlayTrackUrlList: Array<String>? = null                          //播放数上报地址
    private var mPlayOverTrackUrlList: Array<String>? = null                      //播放结束数
    private var mEffectivePlayTrackUrlList: Array<String>? = null                 //有效播放数上报地址
    private var mMMAEffectiveShowTrackUrlList: Array<String>? = null              //第三方有效展现上报地址
    private var mMMAEffectivePlayTrackUrlList: Array<String>? = null              //第三方有效播放上报地址
    private var mUIStyle: UIStyle? = null                                       //样式
    /**
     * Null means no style was set; getBaseStyle passes the null through unchanged.
     */
    private var mBaseStyle: Int? = null                                         // 控件总样式
    private var mButtonInfo: ButtonInfo? = null                                 // 底部行为按钮控制
    private var mADStatisticsInfo: ADStatisticsInfo? = null                     // 广告埋点信息

    /**
     * Defaults to a VideoClientAB whose label position is "bottom", so the property is never null.
     */
    var mVideoClientAB: IVideoClientAB = VideoClientAB("bottom")
        set(value) {
            // When PatchProxy reports the call as supported, the assignment is skipped and the
            // property keeps its previous value.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 38746).isSupported) return
            field = value
        }

    /**
     * The getM/setM pairs read and write the backing fields directly, with no patch check and no
     * conversion.
     */
    fun getMId() = mId

    fun setMId(mId: String?) {
        this.mId = mId
    }

    fun getMType() = mType

    fun setMType(mType: String?) {
        this.mType = mType
    }

    fun getMTitle() = mTitle

    fun setMTitle(mTitle: String?) {
        this.mTitle = mTitle
    }

    fun getMWebTitle() = mWebTitle

    fun setMWebTitle(mWebTitle: String?) {
        this.mWebTitle = mWebTitle
    }

    fun getMSource() = mSource

    fun setMSource(mSource: String?) {
        this.mSource = mSource
    }

    fun getMAvatarUrl() = mAvatarUrl

    fun setMAvatarUrl(mAvatarUrl: String?) {
        this.mAvatarUrl = mAvatarUrl
    }

    fun getMLabel() = mLabel

    fun setMLabel(mLabel: String?) {
        this.mLabel = mLabel
    }

    fun getMButtonText() = mButtonText

    fun setMButtonText(mButtonText: String?) {
        this.mButtonText = mButtonText
    }

    fun getMOpenUrlButtonText() = mOpenUrlButtonText

    fun setMOpenUrlButtonText(mOpenUrlButtonText: String?) {
        this.mOpenUrlButtonText = mOpenUrlButtonText
    }

    fun getMPhoneNumber() = mPhoneNumber

    fun setMPhoneNumber(mPhoneNumber: String?) {
        this.mPhoneNumber = mPhoneNumber
    }

    fun getMPhoneKey() = mPhoneKey

    fun setMPhoneKey(mPhoneKey: String?) {
        this.mPhoneKey = mPhoneKey
    }

    fun getMInstancePhoneId() = mInstancePhoneId

    fun setMInstancePhoneId(mInstancePhoneId: Int) {
        this.mInstancePhoneId = mInstancePhoneId
    }

    fun getMFormUrl() = mFormUrl

    fun setMFormUrl(mFormUrl: String?) {
        this.mFormUrl = mFormUrl
    }

    fun getMFormHeight() = mFormHeight

    fun setMFormHeight(mFormHeight: Int) {
        this.mFormHeight = mFormHeight
    }

    fun getMFormWidth() = mFormWidth

    fun setMFormWidth(mFormWidth: Int) {
        this.mFormWidth = mFormWidth
    }

    fun getMLogExtra() = mLogExtra

    fun setMLogExtra(mLogExtra: String?) {
        this.mLogExtra = mLogExtra
    }

    fun getMIsPreview() = mIsPreview

    fun setMIsPreview(mIsPreview: String?) {
        this.mIsPreview = mIsPreview
    }

    fun getMEffectivePlayTime() = mEffectivePlayTime

    fun setMEffectivePlayTime(mEffectivePlayTime: Int) {
        this.mEffectivePlayTime = mEffectivePlayTime
    }

    fun getMShowDislike() = mShowDislike

    fun setMShowDislike(mShowDislike: Int) {
        this.mShowDislike = mShowDislike
    }

    fun getMWebUrl() = mWebUrl

    fun setMWebUrl(mWebUrl: String?) {
        this.mWebUrl = mWebUrl
    }

    fun getMOpenUrl() = mOpenUrl

    fun setMOpenUrl(mOpenUrl: String?) {
        this.mOpenUrl = mOpenUrl
    }

    fun getMPackageName() = mPackageName

    fun setMPackageName(mPackageName: String?) {
        this.mPackageName = mPackageName
    }

    fun getMDownloadUrl() = mDownloadUrl

    fun setMDownloadUrl(mDownloadUrl: String?) {
        this.mDownloadUrl = mDownloadUrl
    }

    fun getMDownloadMode() = mDownloadMode

    fun setMDownloadMode(mDownloadMode: String?) {
        this.mDownloadMode = mDownloadMode
    }

    fun getMVideo() = mVideo

    fun setMVideo(mVideo: ADVideo?) {
        this.mVideo = mVideo
    }

    fun getMImageList() = mImageList

    fun setMImageList(mImageList: Array<ADImage>?) {
        this.mImageList = mImageList
    }

    fun getMDislike() = mDislike

    fun setMDislike(mDislike: Array<ADDislike>?) {
        this.mDislike = mDislike
    }

    fun getMFilterWords() = mFilterWords

    fun setMFilterWords(mFilterWords: Array<ADFilterWord>?) {
        this.mFilterWords = mFilterWords
    }

    fun getMShareInfo() = mShareInfo

    fun setMShareInfo(mShareInfo: ADShareInfo?) {
        this.mShareInfo = mShareInfo
    }

    fun getMTrackUrlList() = mTrackUrlList

    fun setMTrackUrlList(mTrackUrlList: Array<String>?) {
        this.mTrackUrlList = mTrackUrlList
    }

    fun getMClickTrackUrlList() = mClickTrackUrlList

    fun setMClickTrackUrlList(mClickTrackUrlList: Array<String>?) {
        this.mClickTrackUrlList = mClickTrackUrlList
    }

    fun getMPlayTrackUrlList() = mPlayTrackUrlList

    fun setMPlayTrackUrlList(mPlayTrackUrlList: Array<String>?) {
        this.mPlayTrackUrlList = mPlayTrackUrlList
    }

    fun getMPlayOverTrackUrlList() = mPlayOverTrackUrlList

    fun setMPlayOverTrackUrlList(mPlayOverTrackUrlList: Array<String>?) {
        this.mPlayOverTrackUrlList = mPlayOverTrackUrlList
    }

    fun getMEffectivePlayTrackUrlList() = mEffectivePlayTrackUrlList

    fun setMEffectivePlayTrackUrlList(mEffectivePlayTrackUrlList: Array<String>?) {
        this.mEffectivePlayTrackUrlList = mEffectivePlayTrackUrlList
    }

    fun getMMMAEffectiveShowTrackUrlList() = mMMAEffectiveShowTrackUrlList

    fun setMMMAEffectiveShowTrackUrlList(mMMAEffectiveShowTrackUrlList: Array<String>?) {
        this.mMMAEffectiveShowTrackUrlList = mMMAEffectiveShowTrackUrlList
    }

    fun getMMMAEffectivePlayTrackUrlList() = mMMAEffectivePlayTrackUrlList

    fun setMMMAEffectivePlayTrackUrlList(mMMAEffectivePlayTrackUrlList: Array<String>?) {
        this.mMMAEffectivePlayTrackUrlList = mMMAEffectivePlayTrackUrlList
    }

    fun getMUIStyle() = mUIStyle

    fun setMUIStyle(mUIStyle: UIStyle?) {
        this.mUIStyle = mUIStyle
    }

    fun getMBaseStyle() = mBaseStyle

    fun setMBaseStyle(mBaseStyle: Int?) {
        this.mBaseStyle = mBaseStyle
    }

    fun getMButtonInfo() = mButtonInfo

    fun setMButtonInfo(mButtonInfo: ButtonInfo?) {
        this.mButtonInfo = mButtonInfo
    }

    fun getMADStatisticsInfo() = mADStatisticsInfo

    fun setMADStatisticsInfo(mADStatisticsInfo: ADStatisticsInfo?) {
        this.mADStatisticsInfo = mADStatisticsInfo
    }

    fun getMIsInteractAreaShow() = mIsInteractAreaShow

    fun setMIsInteractAreaShow(mIsInteractAreaShow: Boolean) {
        this.mIsInteractAreaShow = mIsInteractAreaShow
    }

    fun getMAnimationType() = mAnimationType

    fun setMAnimationType(mAnimationType: Int) {
        this.mAnimationType = mAnimationType
    }

    /**
     * These interface overrides return the same fields as the matching getM accessors.
     */
    override fun getId() = mId

    override fun getLogExtra() = mLogExtra

    override fun getTrackUrlList() = mTrackUrlList

    override fun getClickTrackUrlList() = mClickTrackUrlList

    override fun getType() = mType

    override fun getWebTitle() = mWebTitle

    /**
     * Returns true only for a non-blank id: null gives false, "  " gives false, "123" gives true.
     */
    override fun isLegal(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38749)
        if (result.isSupported) return result.result as Boolean
        // This is the only check on the data; no other field is required for the bean to count as
        // legal.
        return !mId.isNullOrBlank()
    }

    /**
     * Reads mVideo.mPlayAddress.mUrl through safe calls, so a null at any step gives null rather
     * than an exception.
     */
    override fun getVideoUrl(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38748)
        if (result.isSupported) return result.result as String?
        return mVideo?.mPlayAddress?.mUrl
    }

    /**
     * Returns null when mVideo is null; otherwise it returns mVideo's own id, which is separate
     * from the ad's mId.
     */
    override fun getVideoId(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38747)
        if (result.isSupported) return result.result as String?
        return mVideo?.mId
    }

    override fun getWebUrl() = mWebUrl

    override fun getOpenUrl() = mOpenUrl

    /**
     * Falls back to false both when mVideo is null and when its mIsExternal value is null.
     */
    override fun isExternal(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38750)
        if (result.isSupported) return result.result as Boolean
        return mVideo?.mIsExternal ?: false
    }

    override fun getBaseStyle() = mBaseStyle

    /**
     * A null argument is ignored and the current value is kept; a non-null one goes through the
     * property setter, including its patch check.
     */
    override fun setVideoClientAB(videoClientAB: IVideoClientAB?) {
        videoClientAB?.let {
            mVideoClientAB = it
        }
    }

    /**
     * Arrays are printed with contentToString so their elements appear in the text; a null array
     * prints as "null".
     */
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38745)
        if (result.isSupported) return result.result as String
        // mIsInteractAreaShow, mAnimationType, mButtonInfo, mADStatisticsInfo and mVideoClientAB
        // do not appear in this text.
        return "VideoADBean(mId=$mId, mType=$mType, mTitle=$mTitle, mWebTitle=$mWebTitle, mSource=$mSource, mAvatarUrl=$mAvatarUrl, mLabel=$mLabel, mButtonText=$mButtonText, mOpenUrlButtonText=$mOpenUrlButtonText, mPhoneNumber=$mPhoneNumber, mPhoneKey=$mPhoneKey, mInstancePhoneId=$mInstancePhoneId, mFormUrl=$mFormUrl, mFormHeight=$mFormHeight, mFormWidth=$mFormWidth, mLogExtra=$mLogExtra, mIsPreview=$mIsPreview, mEffectivePlayTime=$mEffectivePlayTime, mShowDislike=$mShowDislike, mWebUrl=$mWebUrl, mOpenUrl=$mOpenUrl, mPackageName=$mPackageName, mDownloadUrl=$mDownloadUrl, mDownloadMode=$mDownloadMode, mVideo=$mVideo, mImageList=${mImageList?.contentToString()}, mDislike=${mDislike?.contentToString()}, mFilterWords=${mFilterWords?.contentToString()}, mShareInfo=$mShareInfo, mTrackUrlList=${mTrackUrlList?.contentToString()}, mClickTrackUrlList=${mClickTrackUrlList?.contentToString()}, mPlayTrackUrlList=${mPlayTrackUrlList?.contentToString()}, mPlayOverTrackUrlList=${mPlayOverTrackUrlList?.contentToString()}, mEffectivePlayTrackUrlList=${mEffectivePlayTrackUrlList?.contentToString()}, mMMAEffectiveShowTrackUrlList=${mMMAEffectiveShowTrackUrlList?.contentToString()}, mMMAEffectivePlayTrackUrlList=${mMMAEffectivePlayTrackUrlList?.contentToString()}, mUIStyle=$mUIStyle, mBaseStyle=$mBaseStyle)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
