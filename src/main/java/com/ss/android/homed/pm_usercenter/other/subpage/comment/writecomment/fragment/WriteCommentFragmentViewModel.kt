/*
 * Holds and edits the state of a comment being written about a designer or a company, then uploads
 * its images and publishes it. init reads the arguments bundle and builds a baseline WriteComment
 * plus a copy that the UI edits. Each change handler writes into that copy and pushes the derived
 * display values to the view through LiveData. Chosen images are kept in two lists, one for the
 * comment and one for the contract. publish runs the subclass validation, uploads any images,
 * stores the returned titles on the comment and hands it to the subclass publisher; init must
 * succeed before any method that reads the comment.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.IImage
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pi_basemodel.upload.UploadItem
import com.ss.android.homed.pi_basemodel.upload.UploadItemList
import com.ss.android.homed.pi_basemodel.upload.UploadWork
import com.ss.android.homed.pi_usercenter.IUserCenterCallback
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.bean.UICommentPermission
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.CommentEvaluate
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.CommentMedia
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.SourceData
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.WriteComment
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

/**
 * Subclasses supply the starting comment fields, the example-image request, the per-type image
 * limits, validation and the actual publish call; onPageSelected is an optional hook.
 */
abstract class WriteCommentFragmentViewModel : LoadingViewModel() {

    /**
     * Assigned only inside init after every bundle check passes, so reading it before that, or
     * after init returned early, throws UninitializedPropertyAccessException.
     */
    protected lateinit var mWriteComment: WriteComment //当前写入的评论
    /**
     * Left untouched after init as the baseline; confirmExit compares mWriteComment against it to
     * decide whether leaving needs a warning.
     */
    protected lateinit var mWriteCommentOrigin: WriteComment //进行比较的评论内容
    /**
     * Called by init after both comments are assigned, so anything it sets on mWriteComment alone
     * already counts as a difference in confirmExit.
     */
    abstract fun initWriteComment()

    /**
     * Set in init after the context null check but before the bundle check; every log call in this
     * class reads both page IDs.
     */
    private lateinit var mPageID: String
    private lateinit var mFromPageID: String
    /**
     * Chosen from actor_style in init; if it stays null or blank, init finishes the page, and the
     * log methods skip reporting.
     */
    private var authorId: String? = null //作者ID：设计师取用户ID，公司取公司ID
    private var actorName: String? = null
    private var imageUrl: String? = null //样例示图URL
    /**
     * Source of the score hint texts, the label list and the company type used by the logs; a null
     * value makes init finish the page.
     */
    private var commentPermission: UICommentPermission? = null
    /**
     * One-shot flag that lets logExampleShow report at most once for each ViewModel.
     */
    private var exampleShowable = true

    //图片相关
    private var commentImages: MutableList<PublishItem> = ArrayList() //评论图片
    /**
     * Type 0 selects commentImages and any other type selects contractImages, in chooseImages,
     * previewImages and removeImage; loadImageList applies the same rule to tabPos.
     */
    private var contractImages: MutableList<PublishItem> = ArrayList() //合同图片

    //通知相关
    private val mNotifyImageRefreshLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * All of these LiveData objects are created lazily on first access, and each getter below
     * always returns that same instance.
     */
    private val mNotifyFormShowLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }//是否展示合同综合评分表格
    private val mNotifyLoadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }//是否正在发表评论
    private val mNotifyHouseAreaUnitShowLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }//是否展示房屋面积单位
    private val mNotifyDecorationPriceUnitShowLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }//是否展示装修费用单位
    private val mNotifyCommentHintLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }//评论提示
    private val mNotifyCommentAppendLabelLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }//已选标签
    private val mNotifyCompanyTextLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }//公司名称
    private val mNotifyScoreResultTextLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }//评分结果文本
    private val mNotifyScoreSJResultTextLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }//评分结果文本 - 设计
    private val mNotifyScoreSGResultTextLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }//评分结果文本 - 施工
    private val mNotifyScoreFWResultTextLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }//评分结果文本 - 服务
    private val mNotifyScoreSJShowLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }//展示评分 - 设计
    private val mNotifyScoreSGShowLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }//展示评分 - 施工
    private val mNotifyScoreFWShowLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }//展示评分 - 服务
    private val mNotifyContractHintTextAndImageMaxCountLiveData: MutableLiveData<Pair<String, Int>> by lazy { MutableLiveData<Pair<String, Int>>() }//合同提示文本和图片最大数量
    private val mNotifyContractExampleImageUrlLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }//合同示例图URL
    /**
     * Pair of (code point count of the text, whether it exceeds 1000).
     */
    private val mNotifyCommentInputCountLiveData: MutableLiveData<Pair<Int, Boolean>> by lazy { MutableLiveData<Pair<Int, Boolean>>() }//输入文字个数
    /**
     * Pair of (image list type, index that was removed), so the view can drop a single cell.
     */
    private val mNotifyImageRemoveLiveData: MutableLiveData<Pair<Int, Int>> by lazy { MutableLiveData<Pair<Int, Int>>() }//移除图片
    private val mNotifyHouseCityLiveData: MutableLiveData<ICity> by lazy { MutableLiveData<ICity>() }//用户选择的小区位置
    private val mNotifyDecorationMethod: MutableLiveData<Triple<String, String, String>> by lazy { MutableLiveData <Triple<String, String, String>>()}//装修方式
    /**
     * Pair of (changed index, copy of the label list); init posts -1 with the full list, and
     * removeLabel posts the removed index.
     */
    private val mNotifyLabelLiveData: MutableLiveData<Pair<Int, MutableList<String>?>> by lazy { MutableLiveData<Pair<Int, MutableList<String>?>>() }
    //标签列表及变动位置

    fun getWriteComment(): WriteComment {
        return mWriteComment
    }

    fun getWriteCommentOrigin(): WriteComment {
        return mWriteCommentOrigin
    }

    /**
     * 函数概述：设置imageUrl。
     */
    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    /**
     * 函数概述：获取imageUrl。
     */
    fun getImageUrl(): String? {
        return imageUrl
    }

    /**
     * 函数概述：获取commentPermission。
     */
    fun getCommentPermission(): UICommentPermission? {
        return commentPermission
    }

    /**
     * 函数概述：获取contractImages。
     */
    fun getContractImages(): MutableList<PublishItem> {
        return contractImages
    }

    /**
     * 函数概述：初始化公司信息
     */
    fun init(context: Context?, pageID: String, fromPageID: String, bundle: Bundle?) {
        // A null context returns without finishing, which leaves every lateinit field unset.
        if (context == null) {
            return
        }
        this.mPageID = pageID
        this.mFromPageID = fromPageID
        // The page IDs are already assigned at this point; a missing bundle closes the page.
        if (bundle == null) {
            finish()
            return
        }
        bundle.run {
            val userId = getString("user_id")
            val companyId = getString("company_id")
            val actorStyle = getString("actor_style")
            // Bundle.getBoolean yields false for a missing key, so an absent flag gives
            // signedStatus 3.
            val isSigned = getBoolean("is_signed")
            // Both designer styles use the user ID and the business style uses the company ID; any
            // other style gives null, which fails the check below.
            val authId = when (actorStyle) {
                "style_designer" -> userId //装修设计师
                "style_fake_designer" -> userId //假设计师
                "style_business" -> companyId //公司
                else -> null
            }
            authorId = authId
            actorName = getString("name")
            // A missing parcelable, or one that is not an ICommentPermission, reaches
            // buildFromCommentPermission as null because of the safe cast.
            commentPermission = UICommentPermission.buildFromCommentPermission(getParcelable<Parcelable>("comment_permission") as? ICommentPermission)
            // companyId is not checked here; only the business style needs it, and then it arrives
            // as authorId.
            if (userId.isNullOrBlank() || actorStyle.isNullOrBlank() || authorId.isNullOrBlank() || actorName.isNullOrBlank() || commentPermission == null) {
                finish()
                return
            }
            // is_signed true gives signedStatus 2, otherwise 3; 2 is the value every later check
            // uses to show the contract form, the sub-scores and the contract example image.
            mWriteCommentOrigin = WriteComment(userId = userId, companyId = companyId, signedStatus = if (isSigned) 2 else 3)
            // The UI edits this copy, while the origin stays as the baseline for confirmExit.
            mWriteComment = mWriteCommentOrigin.copy()
            initWriteComment()
            getNotifyCompanyTextLiveData().value = actorName
            // toMutableList hands observers a separate list, so they never hold the permission's
            // own list.
            getNotifyLabelLiveData().value = Pair(-1, commentPermission?.mLabelList?.toMutableList())
            // Uses value (a synchronous set) while the change handlers use postValue.
            getNotifyFormShowLiveData().value = mWriteComment.signedStatus == 2
            // 仅触发读取，结果不在此使用
            UserCenterManager.getInstance().location?.getCityStore()
        }
    }

    /**
     * 函数概述：获取合同图片示例地址
     */
    fun requestContractExampleImage() {
        // The response is handled in onStart: the URL is kept for showExample and is posted only
        // for signed comments; unsigned comments get null, which hides the example image.
        getTokenInvoker().invoke(object : EmptyResultCallback<String>() {
            override fun onStart(result: ApiResult<String>?) {
                setImageUrl(result?.data)
                getNotifyContractExampleImageUrlLiveData().postValue(if (getWriteComment().signedStatus == 2) getImageUrl() else null)
            }
        })
    }

    /**
     * The returned function is invoked once for each requestContractExampleImage call, with a
     * callback whose onStart reads result.data as the image URL.
     */
    abstract fun getTokenInvoker(): (ResultCallback<String>) -> Unit

    /**
     * 函数概述：获取图片列表
     */
    fun loadImageList(tabPos: Int, dataBinder: DataCallback<List<PublishItem>>) {
        // Passes the live list itself, so later picks or removals change what the binder holds.
        dataBinder.onData(if (tabPos == 0) commentImages else contractImages)
    }

    /**
     * 函数概述：改变评分
     */
    fun changeScore(score: Double) {
        // Visibility of the three sub-scores is re-posted on every overall score change, following
        // signedStatus 2.
        getNotifyScoreSJShowLiveData().postValue(mWriteComment.signedStatus == 2)
        getNotifyScoreSGShowLiveData().postValue(mWriteComment.signedStatus == 2)
        getNotifyScoreFWShowLiveData().postValue(mWriteComment.signedStatus == 2)
        // Scores are stored ×10 and truncated, for example 3.5 becomes 35 and 4.0 becomes 40.
        mWriteComment.score = (score * 10).toInt()
        getNotifyScoreResultTextLiveData().postValue(getScoreText(mWriteComment.score))
        // Hint bands: 20 and below gives the low text, 21 to 39 the middle text, 40 to 50 the high
        // text; above 50 nothing is posted, so the last hint stays; for example 35 gives the
        // middle hint and the text 一般.
        when {
            mWriteComment.score <= 20 -> {
                getNotifyCommentHintLiveData().postValue(commentPermission?.mHintList?.mLowScoreText)
            }
            mWriteComment.score < 40 -> {
                getNotifyCommentHintLiveData().postValue(commentPermission?.mHintList?.mMiddleScoreText)
            }
            mWriteComment.score <= 50 -> {
                getNotifyCommentHintLiveData().postValue(commentPermission?.mHintList?.mHighScoreText)
            }
        }
    }

    /**
     * 函数概述：改变设计评分
     */
    fun onScoreSJChanged(score: Double) {
        // Same ×10 storage as the overall score; for example 4.5 becomes 45, which is shown as 满意.
        mWriteComment.scoreSJ = (score * 10).toInt()
        getNotifyScoreSJResultTextLiveData().postValue(getScoreText(mWriteComment.scoreSJ))
    }

    /**
     * 函数概述：改变施工评分
     */
    fun onScoreSGChanged(score: Double) {
        mWriteComment.scoreSG = (score * 10).toInt()
        getNotifyScoreSGResultTextLiveData().postValue(getScoreText(mWriteComment.scoreSG))
    }

    /**
     * 函数概述：改变服务评分
     */
    fun onScoreFWChanged(score: Double) {
        mWriteComment.scoreFW = (score * 10).toInt()
        getNotifyScoreFWResultTextLiveData().postValue(getScoreText(mWriteComment.scoreFW))
    }

    /**
     * 函数概述：评论文字发生变化
     */
    fun onCommentTextChanged(text: String) {
        mWriteComment.commentText = text
        // Counts Unicode code points through codePointLength, so the flag turns true from 1001 on,
        // for example (1001, true).
        val length = text.codePointLength()
        getNotifyCommentInputCountLiveData().postValue(Pair(length, length > 1000))
    }

    /**
     * 函数概述：切换房屋类型
     */
    fun onOptionChanged(type: Int) {
        // Stored without notifying the view.
        mWriteComment.houseType = type
    }

    /**
     * 函数概述：房屋面积变化
     */
    fun onHouseAreaChanged(houseArea: String) {
        mWriteComment.houseArea = houseArea
        // The unit label shows only while the field is non-empty.
        getNotifyHouseAreaUnitShowLiveData().postValue(houseArea.isNotEmpty())
    }

    /**
     * 函数概述：装修费用变化
     */
    fun onDecorationPriceChanged(decorationPrice: String) {
        mWriteComment.decorationPrice = decorationPrice
        // Same rule as the house area unit: the label shows only while the price text is
        // non-empty.
        getNotifyDecorationPriceUnitShowLiveData().postValue(decorationPrice.isNotEmpty())
    }


    /**
     * 函数概述：打开城市选择器
     */
    fun openCityChooser(context: Context?) {
        context?.run {
            // Passes the current houseCity to the city page; this method never changes it, and
            // onActivityResult stores a returned city.
            UserCenterManager.getInstance().openCityPage(context, mWriteComment.houseCity, null)
        }
    }

    /**
     * 函数概述：查看示例
     */
    fun showExample(context: Context?) {
        context?.run {
            // Without an example URL nothing opens and nothing is logged.
            if (imageUrl.isNullOrBlank()) {
                return@run
            }
            val list = arrayListOf<IImage>(Image().apply {
                url = imageUrl
                dynamicUrl = imageUrl
            })
            UserCenterManager.getInstance().createImageBrowser(list)?.setCount(0)?.setEnabled(true)?.attach(context)
            // The image browser is already open; only the click report depends on authorId.
            if (authorId.isNullOrBlank()) {
                return@run
            }
            UserCenterLogHelper.reportClickEventParams(LogParams.create().setCurPage(mPageID).setPrePage(mFromPageID).setControlsName("btn_show_example").setAuthorId(authorId), getLogContext())
        }
    }

    /**
     * 函数概述：确认是否要退出
     */
    fun confirmExit(context: Context?): Boolean {
        context?.run {
            // Unchanged, or no context: the page finishes at once. Changed: a dialog shows where
            // button one finishes and button two only dismisses. Both paths return true.
            if (mWriteComment != mWriteCommentOrigin) {
                SSBasicDialog.Builder().setStyle(SSBasicDialog.Style.WARN).setMessage("关闭后已写的评价将会丢失,确定不再编辑").setButtonOne("放弃编辑").setButtonTwo("继续编辑")
                        .setButtonOneListener(DialogInterface.OnClickListener { _, _ -> finish() })
                        .setButtonTwoListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                        .create(context)?.show()
                return true
            }
        }
        finish()
        return true
    }

    /**
     * 函数概述：子类按需重写
     */
    open fun onPageSelected(position: Int) {}

    /**
     * 函数概述：选择图片
     */
    fun chooseImages(type: Int, context: Context?, isMulti: Boolean) {
        // The picker and the browser both need an Activity, so any other context does nothing.
        if (context !is Activity) {
            return
        }
        // Remaining slots equal the limit minus the current size, for example a limit of 9 with 3
        // chosen leaves 6.
        val maxImageCount = getMaxImageCount(type)
        val targetList = if (type == 0) commentImages else contractImages
        UserCenterManager.getInstance().openPicturePicker(context, maxImageCount - targetList.size, targetList, null, isMulti, object : UserCenterManager.ChooseCallback{
            override fun onChoose(context: Context?, chooseList: List<PublishItem>?) {
                // A null or empty pick leaves the current selection untouched.
                if (chooseList.isNullOrEmpty()) {
                    return
                }
                // Replaces rather than appends, so whatever the picker returns becomes the whole
                // selection.
                targetList.clear()
                targetList.addAll(chooseList)
                // Posts the type so only the matching image grid refreshes.
                getNotifyImageRefreshLiveData().postValue(type)
            }
        })
    }

    /**
     * 函数概述：预览图片
     */
    fun previewImages(type: Int, context: Context?, position: Int, isPreview: Boolean) {
        if (context !is Activity) {
            return
        }
        val targetList = if (type == 0) commentImages else contractImages
        if (isPreview) {
            UserCenterManager.getInstance().publishPictures(context, targetList, position, object : IUserCenterCallback{}, null)
            return
        }
        UserCenterManager.getInstance().createImageBrowser(ArrayList<IImage>(targetList.map { Image().apply { url = "file://" + it.getChooserModel()?.filePath; dynamicUrl = "file://" + it.getChooserModel()?.filePath } }))?.setCount(position)?.setEnabled(true)?.attach(context)
    }

    /**
     * abstract：获取最大的图片数量
     */
    abstract fun getMaxImageCount(type: Int): Int

    /**
     * 函数概述：删除图片
     */
    fun removeImage(type: Int, index: Int) {
        val targetList = if (type == 0) commentImages else contractImages
        // An out-of-range index is ignored and nothing is posted.
        if (index < 0 || index >= targetList.size) {
            return
        }
        targetList.removeAt(index)
        mNotifyImageRemoveLiveData.postValue(Pair(type, index))
    }


    /**
     * 函数概述：接收结果
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            0 -> {
                // Only request code 0 with result code 10006 and non-null data is handled, and an
                // extra that is not an ICity is ignored.
                if (resultCode == 10006 && data != null) {
                    (data.getSerializableExtra("extra_select_city_result"))?.run {
                        if (this is ICity) {
                            mWriteComment.houseCity = this
                            getNotifyHouseCityLiveData().postValue(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * 函数概述：获取评分文字
     */
    private fun getScoreText(score: Int): String {
        // Takes the ×10 score: up to 10 gives 很差, 11–20 较差, 21–35 一般, 36–45 满意, 46–50 超赞, and
        // above 50 an empty string.
        return when {
            score <= 10 -> "很差"
            score <= 20 -> "较差"
            score <= 35 -> "一般"
            score <= 45 -> "满意"
            score <= 50 -> "超赞"
            else -> ""
        }
    }

    /**
     * 函数概述：获取mNotifyLabelLiveData
     */
    fun getNotifyLabelLiveData(): MutableLiveData<Pair<Int, MutableList<String>?>>{
        return mNotifyLabelLiveData
    }

    /**
     * 函数概述：获取mNotifyImageRefreshLiveData
     */
    fun getNotifyImageRefreshLiveData(): MutableLiveData<Int> {
        return mNotifyImageRefreshLiveData
    }

    /**
     * 函数概述：获取mNotifyFormShowLiveData
     */
    fun getNotifyFormShowLiveData(): MutableLiveData<Boolean> {
        return mNotifyFormShowLiveData
    }

    /**
     * 函数概述：获取mNotifyLoadingLiveData
     */
    fun getNotifyLoadingLiveData(): MutableLiveData<Boolean> {
        return mNotifyLoadingLiveData
    }

    /**
     * 函数概述：获取mNotifyHouseAreaUnitShowLiveData
     */
    fun getNotifyHouseAreaUnitShowLiveData(): MutableLiveData<Boolean> {
        return mNotifyHouseAreaUnitShowLiveData
    }

    /**
     * 函数概述：获取mNotifyDecorationPriceUnitShowLiveData
     */
    fun getNotifyDecorationPriceUnitShowLiveData(): MutableLiveData<Boolean> {
        return mNotifyDecorationPriceUnitShowLiveData
    }


    /**
     * 函数概述：获取mNotifyCommentHintLiveData
     */
    fun getNotifyCommentHintLiveData(): MutableLiveData<String> {
        return mNotifyCommentHintLiveData
    }

    /**
     * 函数概述：获取mNotifyCommentAppendLabelLiveData
     */
    fun getNotifyCommentAppendLabelLiveData(): MutableLiveData<String> {
        return mNotifyCommentAppendLabelLiveData
    }

    /**
     * 函数概述：获取mNotifyCompanyTextLiveData
     */
    fun getNotifyCompanyTextLiveData(): MutableLiveData<String> {
        return mNotifyCompanyTextLiveData
    }

    /**
     * 函数概述：获取mNotifyScoreResultTextLiveData
     */
    fun getNotifyScoreResultTextLiveData(): MutableLiveData<String> {
        return mNotifyScoreResultTextLiveData
    }

    /**
     * 函数概述：获取mNotifyScoreSJResultTextLiveData
     */
    fun getNotifyScoreSJResultTextLiveData(): MutableLiveData<String> {
        return mNotifyScoreSJResultTextLiveData
    }

    /**
     * 函数概述：获取mNotifyScoreSGResultTextLiveData
     */
    fun getNotifyScoreSGResultTextLiveData(): MutableLiveData<String> {
        return mNotifyScoreSGResultTextLiveData
    }

    /**
     * 函数概述：获取mNotifyScoreFWResultTextLiveData
     */
    fun getNotifyScoreFWResultTextLiveData(): MutableLiveData<String> {
        return mNotifyScoreFWResultTextLiveData
    }

    /**
     * 函数概述：获取mNotifyScoreSJShowLiveData
     */
    fun getNotifyScoreSJShowLiveData(): MutableLiveData<Boolean> {
        return mNotifyScoreSJShowLiveData
    }

    /**
     * 函数概述：获取mNotifyScoreSGShowLiveData
     */
    fun getNotifyScoreSGShowLiveData(): MutableLiveData<Boolean> {
        return mNotifyScoreSGShowLiveData
    }

    /**
     * 函数概述：获取mNotifyScoreFWShowLiveData
     */
    fun getNotifyScoreFWShowLiveData(): MutableLiveData<Boolean> {
        return mNotifyScoreFWShowLiveData
    }

    /**
     * 函数概述：获取mNotifyContractHintTextAndImageMaxCountLiveData
     */
    fun getNotifyContractHintTextAndImageMaxCountLiveData(): MutableLiveData<Pair<String, Int>> {
        return mNotifyContractHintTextAndImageMaxCountLiveData
    }

    /**
     * 函数概述：获取mNotifyContractExampleImageUrlLiveData
     */
    fun getNotifyContractExampleImageUrlLiveData(): MutableLiveData<String> {
        return mNotifyContractExampleImageUrlLiveData
    }

    /**
     * 函数概述：获取mNotifyCommentInputCountLiveData
     */
    fun getNotifyCommentInputCountLiveData(): MutableLiveData<Pair<Int, Boolean>> {
        return mNotifyCommentInputCountLiveData
    }

    /**
     * 函数概述：获取mNotifyImageRemoveLiveData
     */
    fun getNotifyImageRemoveLiveData(): MutableLiveData<Pair<Int, Int>> {
        return mNotifyImageRemoveLiveData
    }

    /**
     * 函数概述：获取mNotifyHouseCityLiveData
     */
    fun getNotifyHouseCityLiveData(): MutableLiveData<ICity> {
        return mNotifyHouseCityLiveData
    }

    /**
     * 函数概述：获取mNotifyDecorationMethod
     */
    fun getNotifyDecorationMethodLiveData(): MutableLiveData<Triple<String, String, String>>{
        return mNotifyDecorationMethod
    }



    /**
     * abstract：校验失败时返回错误提示，通过时返回空
     */
    abstract fun getValidationError(): String?



    /**
     * abstract：发布评论
     */
    abstract fun getCommentPublisher(): (WriteComment, ResultCallback<CommentEvaluate>) -> Unit

    /**
     * The publisher's answer is read in onStart: only an evaluateId above 0 counts as published,
     * which clears loading, shows a toast, logs success, notifies UserCenterManager and finishes.
     */
    private fun publishComment(context: Context?, params: ILogParams) {

        getCommentPublisher().invoke(mWriteComment, object : EmptyResultCallback<CommentEvaluate>() {
            override fun onStart(result: ApiResult<CommentEvaluate>?) {
                // A null result, null data, null evaluateId, or an ID of 0 or below falls through
                // to the failure branch.
                result?.data?.evaluateId?.let {
                    if (it > 0) {
                        getNotifyLoadingLiveData().value = false
                        ToastUtils.showToastWithIcon(context, "发布成功", 2131232165)
                        // params is the single instance built in publish, so each branch
                        // overwrites its controls ID on that same object.
                        params.setControlsId("success")
                        UserCenterLogHelper.reportClickEventParams(params, getLogContext())
                        UserCenterManager.getInstance().onCommentPublished()
                        finish()
                        return
                    }
                }
                getNotifyLoadingLiveData().value = false
                // Shows the server's message when it is not blank, otherwise the default failure
                // text.
                ToastUtils.showToastWithIcon(context, if (result?.data?.message.isNullOrBlank()) "发布失败" else result?.data?.message, 2131232139)
                params.setControlsId("fail").setExtraParams("发布失败")
                UserCenterLogHelper.reportClickEventParams(params, getLogContext())
            }

            override fun onSuccess(result: ApiResult<CommentEvaluate>?) {
                getNotifyLoadingLiveData().value = false
                ToastUtils.showToastWithIcon(context, "发布失败", 2131232139)
                params.setControlsId("fail").setExtraParams("发布失败")
                UserCenterLogHelper.reportClickEventParams(params, getLogContext())
            }

            // Clears loading and logs fail with the same extra text as the other failure paths.
            override fun onError(result: ApiResult<CommentEvaluate>?) {
                getNotifyLoadingLiveData().value = false
                ToastUtils.showToastWithIcon(context, "发布失败", 2131232139)
                params.setControlsId("fail").setExtraParams("发布失败")
                UserCenterLogHelper.reportClickEventParams(params, getLogContext())
            }
        })
    }

    /**
     * 函数概述：上传图片并发布
     */
    private fun upload(context: Context?, params: ILogParams) {
        // Loading turns on before upload, and every failure path clears it again; with a null
        // context nothing happens.
        context?.run {
            getNotifyLoadingLiveData().value = true
            val genImageList = { images: List<PublishItem>, isContract: Boolean ->
                images.map { CommentMedia(it.getChooserModel()?.filePath) }
            }
            // Each chosen item becomes a CommentMedia built from its chooser file path.
            val commentMediaList = genImageList(commentImages, false)
            val contractMediaList = genImageList(contractImages, true)
            val imageList = SourceData().apply { addAll(commentMediaList);addAll(contractMediaList) }
            // With no images the comment goes straight to publishComment, and its image lists keep
            // whatever they already held.
            if (imageList.isEmpty()) {
                publishComment(context, params)
            } else {
                UserCenterManager.getInstance().registerCallback(imageList, object : UploadListenerAdapter() {
                    // A failed upload clears loading and reports fail, and the comment is not
                    // published.
                    override fun onUploadFailed(uploadWork: UploadWork, uploadData: UploadItemList<out UploadItem>) {
                        getNotifyLoadingLiveData().value = false
                        ToastUtils.showToastWithIcon(context, "发布失败", 2131232139)
                        params.setControlsId("fail").setExtraParams("发布失败")
                        UserCenterLogHelper.reportClickEventParams(params, getLogContext())
                    }

                    override fun onUploadSucceeded(uploadWork: UploadWork, uploadData: UploadItemList<out UploadItem>) {
                        val commentImageList = arrayListOf<String>()
                        val contractImageList = arrayListOf<String>()
                        // Each uploaded item is matched to the original media by config name equal
                        // to CommentMedia name; its payload title goes to the comment or contract
                        // list in uploadData order, and items with a null title are skipped.
                        for (upload in uploadData) {
                            for (building in commentMediaList) {
                                if (upload.config?.name == building.name) {
                                    upload.payload?.title?.run {
                                        commentImageList.add(this)
                                    }
                                }
                            }
                            for (building in contractMediaList) {
                                if (upload.config?.name == building.name) {
                                    upload.payload?.title?.run {
                                        contractImageList.add(this)
                                    }
                                }
                            }
                        }
                        // Replaces both image lists on the comment right before publishing, so the
                        // publisher sees the upload titles rather than the local paths.
                        getWriteComment().commentImageList = commentImageList
                        getWriteComment().contractImageList = contractImageList
                        publishComment(context, params)
                    }
                })
            }
        }
    }

    fun publish(context: Context?) {
        context?.run {
            // Built before validation so both the fail log and the publish result share one base;
            // position holds the ×10 score and subId is has_sign only for signedStatus 2.
            val params = LogParams.create().setCurPage(mPageID).setPrePage(mFromPageID).setControlsName("btn_publish").setAuthorId(authorId).setPosition(mWriteComment.score.toString()).setSubId(if (mWriteComment.signedStatus == 2) "has_sign" else "no_sign")
            val validateError = getValidationError()
            // A null or blank result means the comment passed; otherwise the message is shown,
            // logged as the fail extra, and nothing is uploaded.
            if (!validateError.isNullOrBlank()) {
                ToastUtils.showToast(context, validateError)
                params.setControlsId("fail").setExtraParams(validateError)
                UserCenterLogHelper.reportClickEventParams(params, getLogContext())
                return
            }
            upload(context, params)
        }
    }

    //========================日志=========================
    fun logExampleShow(isShow: Boolean) {
        // The flag is cleared only after both checks pass, so a hidden or author-less call does
        // not use up the single report.
        if (!isShow || !exampleShowable) {
            return
        }
        if (authorId.isNullOrBlank()) {
            return
        }
        exampleShowable = false
        UserCenterLogHelper.reportShowParams(LogParams.create().setCurPage(mPageID).setPrePage(mFromPageID).setFeedType("btn_show_example").setAuthorId(authorId), getLogContext())
    }

    fun logCompanyClick() {
        val companyType = commentPermission?.mCompanyType
        // Both company logs need authorId and mCompanyType; the type is sent as a string in the
        // extra params.
        if (authorId.isNullOrBlank() || companyType == null) {
            return
        }
        UserCenterLogHelper.reportEnterPageParams(LogParams.create().setCurPage(mPageID).setPrePage(mFromPageID).setAuthorId(authorId).setExtraParams(companyType.toString()), getLogContext())
    }

    fun logCompanyStayTime(stayTime: Long) {
        val companyType = commentPermission?.mCompanyType
        if (authorId.isNullOrBlank() || companyType == null) {
            return
        }
        // Same checks as logCompanyClick, with the stay time added as a string.
        UserCenterLogHelper.reportStayPageParams(LogParams.create().setCurPage(mPageID).setPrePage(mFromPageID).setAuthorId(authorId).setExtraParams(companyType.toString()).setStayTime(stayTime.toString()), getLogContext())
    }

    fun removeLabel(label: String, index: Int) {
        // Blank labels are ignored, and the index must still point at the same label, so a stale
        // index does nothing.
        if (label.isBlank()) {
            return
        }
        if (commentPermission?.mLabelList?.getOrNull(index) != label) {
            return
        }
        (commentPermission?.mLabelList as? MutableList<String>)?.removeAt(index)
        // Posts the removed index with a fresh copy of the list, then posts the removed label on
        // its own LiveData.
        getNotifyLabelLiveData().postValue(Pair(index, commentPermission?.mLabelList?.toMutableList()))
        getNotifyCommentAppendLabelLiveData().postValue(label)
    }
}
