/*
 * Runs a screen where the user writes a diagnosis for the group named by the bundle's "group_id".
 * It loads the existing request, tracks the typed text and up to eight chosen pictures, and
 * publishes them in stages. The publish path is onPublishClick, then publishDiagnosis as a
 * precheck, then uploadImagesAndSubmit, then submitDiagnosis. Each stage reports to the fragment
 * only through the LiveData fields, switching the loading indicator and the publish button on and
 * off. mWriteDiagnosis and selectedItems hold the draft that all stages share. initPage must run
 * before start or any method that reads the ids, because those fields are lateinit.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscreate

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.callback.ApiCallbackImpl
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pi_basemodel.data.IDataBinder
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.publish.PublishPicture
import com.ss.android.homed.pi_basemodel.upload.UploadData
import com.ss.android.homed.pi_basemodel.upload.UploadItem
import com.ss.android.homed.pi_basemodel.upload.UploadWork
import com.ss.android.homed.pm_operate.OperateService
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisStateManager
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisDialogInfo
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisRequest
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisState
import com.ss.android.homed.pm_operate.diagnosis.bean.Diagnosis
import com.ss.android.homed.pm_operate.diagnosis.bean.Image
import com.ss.android.homed.pm_operate.diagnosis.bean.SourceData
import com.ss.android.homed.pm_operate.diagnosis.bean.UploadSourceItem
import com.ss.android.homed.pm_operate.diagnosis.bean.WriteDiagnosis
import com.ss.android.homed.pm_operate.diagnosis.housetype.UploadWorkListener
import com.ss.android.homed.preview.PreviewCallback
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.common.SharedPrefsCache
import com.bytedance.common.httpdns.NetworkUtils2
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode
import kotlin.Pair

class DiagnosisCreateViewModel4Fragment : LoadingViewModel() {

    /**
     * Set only by initPage; every logging call reads this and mFromPageID, so any call made before
     * initPage throws.
     */
    lateinit var mPageID: String
    lateinit var mFromPageID: String
    /**
     * Stays unset when the bundle has no usable group id; every API call here reads it.
     */
    private lateinit var mGroupID: String

    // 字数统计
    val mNotifyDiagnosisInputCountLiveData: MutableLiveData<Pair<Int, Boolean>> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    // 加载状态
    val mNotifyLoadingLiveData: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    // 诊断数据
    val mNotifyDiagnosisLiveData: MutableLiveData<DiagnosisRequest> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    /**
     * first is the flag that toggleContentHint flips; second is the content of the loaded request,
     * or "" when none is loaded.
     */
    val mNotifyDiagnosisContentLiveData: MutableLiveData<Pair<Boolean, String>> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    // 图片变更通知
    val mNotifyImageRefreshLiveData: MutableLiveData<Unit> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }
    /**
     * Carries the index that removeImage just deleted, so the view can drop that one row.
     */
    val mNotifyImageRemoveLiveData: MutableLiveData<Int> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }


    // 查看诊断规则入口
    val mNotifySeeDiagnosisRuleLiveData: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    // 顶部提示显示隐藏
    val mNotifyHintVisibleChangeLiveData: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    // 显示发布确认弹窗
    val mNotifyShowConfirmPublishDialogLiveData: MutableLiveData<DiagnosisDialogInfo> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    // 显示违规弹窗
    val mNotifyShowViolationDialogLiveData: MutableLiveData<DiagnosisResult> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    // 发布按钮可用性变更
    val mNotifyPublishBtnEnable: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    /**
     * Draft sent whole by submitDiagnosis: content comes from setContent and imageUrls from a
     * successful upload.
     */
    private val mWriteDiagnosis by lazy(LazyThreadSafetyMode.NONE) { WriteDiagnosis() }

    /**
     * Makes sure updateExampleVisibility registers its global listener only once per view model,
     * however often loadDiagnosis runs.
     */
    private var mStateListenerAdded = false

    /**
     * Exposed as a plain field and handed by reference to the chooser, the preview and bindImages,
     * so they all see and change the same list.
     */
    @JvmField
    var selectedItems: MutableList<PublishPicture> = ArrayList()

    /**
     * Unchanged text is ignored. Length is counted in code points, so a character outside the BMP
     * counts once. 1001 code points posts (1001, true), matching the 1000 limit in onPublishClick.
     */
    fun setContent(value: String) {
        if (value != mWriteDiagnosis.content) {
            mWriteDiagnosis.content = value
            val length = UIUtils.getCodePointCount(value)
            mNotifyDiagnosisInputCountLiveData.postValue(Pair(length, length > 1000))
        }
    }

    /**
     * With a null or blank group id the page finishes and mGroupID stays unset, so start and the
     * publish methods must not be reached on that path.
     */
    fun initPage(pageID: String, fromPageID: String, bundle: Bundle?) {
        this.mPageID = pageID
        this.mFromPageID = fromPageID
        val groupId = bundle?.getString("group_id")
        if (groupId.isNullOrBlank()) {
            finish()
        } else {
            this.mGroupID = groupId
        }
    }

    /**
     * Both requests are started without waiting on each other; their results arrive through
     * separate LiveData fields.
     */
    fun start() {
        loadDiagnosis()
        showTopHintIfNeeded()
    }


    /**
     * Registers a state listener on the first call only, so reloads add no further listeners to
     * DiagnosisManager.
     */
    fun loadDiagnosis() {
        setLoading(false)
        updateExampleVisibility()
        // A response with no request shows the empty state. Otherwise the request is posted, and
        // logPublishResult and toggleContentHint later read it back through the LiveData's value.
        DiagnosisApi.fetchDiagnosis(mGroupID, object : ApiCallback<Diagnosis>() {
            override fun onSuccess(response: ApiResponse<Diagnosis>?) {
                val diagnosisRequest = response?.data?.mDiagnosisRequest
                if (null == diagnosisRequest) {
                    showEmpty()
                } else {
                    mNotifyDiagnosisLiveData.postValue(diagnosisRequest)
                    showContent()
                }
            }

            override fun onError(response: ApiResponse<Diagnosis>?) {
                showError()
            }

            override fun onNetError(response: ApiResponse<Diagnosis>?) {
                showError()
            }

        })
    }

    // 显示顶部提示
    private fun showTopHintIfNeeded() {
        // The counter starts at 2 and drops by one only when the server returns a visible,
        // non-blank hint. So the hint shows at most twice: 2→1, then 1→0, and after that no fetch
        // is made. The count is read before the request, so overlapping calls can each write the
        // same count - 1.
        val count = SharedPrefsCache.getInt("diagnosis", "write_diagnosis_top_hint_count", 2)
        if (count > 0) {
            DiagnosisApi.fetchTopHints(object : ApiCallbackImpl<Pair<Boolean, String>>() {
                override fun onSuccess(response: ApiResponse<Pair<Boolean, String>>?) {
                    response?.data?.let {
                        if (it.first && !it.second.isBlank()) {
                            mNotifyHintVisibleChangeLiveData.postValue(it.second)
                            SharedPrefsCache.putInt("diagnosis", "write_diagnosis_top_hint_count", count - 1)
                            PmOperateLogger.logShow(
                                LogParams.create()
                                    .setCurPage(mPageID)
                                    .setPrePage(mFromPageID)
                                    .setControlsName("guide_pc_tips")
                                    .eventClientShow(),
                                getLogContext()
                            )
                        }
                    }
                }

            })
        }
    }

    private fun updateExampleVisibility() {
        // Posts the current state at once; the listener below covers later changes.
        mNotifySeeDiagnosisRuleLiveData.postValue(!DiagnosisStateManager.getCurrentState().mAnswerExampleUrl.isNullOrBlank())
        if (mStateListenerAdded) return
        mStateListenerAdded = true
        // The listener lives in a global manager and is never removed. The weak reference keeps it
        // from holding this view model, and it does nothing once the view model is collected.
        val weakSelf = WeakReference(this)
        DiagnosisStateManager.addStateListener(object : DiagnosisStateManager.DiagnosisStateListener {
            override fun onStateChanged(diagnosisState: DiagnosisState) {
                weakSelf.get()?.mNotifySeeDiagnosisRuleLiveData?.postValue(!diagnosisState.mAnswerExampleUrl.isNullOrBlank())
            }
        })
    }

    /**
     * The discard dialog needs a context, a dirty draft and a publish button not explicitly
     * disabled; a null button state counts as enabled. Returns true in every case, so the caller
     * treats the back press as handled.
     */
    fun handleBack(context: Context?): Boolean {
        // 脏数据弹窗
        if (context != null && mWriteDiagnosis.isDirty() && mNotifyPublishBtnEnable.value != false) {
            SSBasicDialog.Builder().setStyle(SSBasicDialog.Style.WARN).setMessage("关闭后已写的信息将会丢失,确定不再编辑")
                .setButtonTwo("放弃编辑")
                .setButtonOne("继续编辑")
                .setButtonTwoListener(DialogInterface.OnClickListener { _, _ -> finish() })
                .setButtonOneListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .create(context)?.show()
        } else {
            finish()
        }

        return true
    }

    /**
     * Does nothing if the context is null or the url is null or blank.
     */
    private fun openUrl(context: Context?, url: String?) {
        context?.let {
            url?.let {
                if (!it.isBlank()) {
                    OperateService.getInstance().openUri(context, Uri.parse(it), null)
                }
            }
        }
    }

    fun openExampleUrl(context: Context?) {
        openUrl(context, DiagnosisStateManager.getCurrentState().mAnswerExampleUrl)
    }

    /**
     * Status 2 is logged as the rule-tips dialog and any other status as the violation dialog, so
     * both dialogs share this handler. It opens the right button's action and does nothing when
     * the result has no dialog info.
     */
    fun onViolationConfirm(context: Context?, info: DiagnosisResult?) {
        context?.let { ctx ->
            info?.let {
                info.dialogInfo?.let {
                    openUrl(ctx,it.rightButtonAction)
                    PmOperateLogger.logShow(
                        LogParams.create()
                            .setCurPage(mPageID)
                            .setPrePage(mFromPageID)
                            .setControlsId(if (info.status == 2) "change_intro" else "appeal")
                            .setControlsName(if (info.status == 2) "diagnose_rule_tips" else "illegal_diagnose")
                            .eventClickEvent(),
                        getLogContext()
                    )
                }
            }
        }
    }


    /**
     * Mirrors onViolationConfirm for the left button, with different control ids for the two
     * statuses.
     */
    fun onViolationCancel(context: Context?, info: DiagnosisResult?) {
        context?.let { ctx ->
            info?.let {
                info.dialogInfo?.let {
                    openUrl(ctx,it.leftButtonAction)
                    PmOperateLogger.logShow(
                        LogParams.create()
                            .setCurPage(mPageID)
                            .setPrePage(mFromPageID)
                            .setControlsId(if (info.status == 2) "cancel" else "get")
                            .setControlsName(if (info.status == 2) "diagnose_rule_tips" else "illegal_diagnose")
                            .eventClickEvent(),
                        getLogContext()
                    )
                }
            }
        }
    }

    fun dismissTopHint() {
        // Zero disables all future hint fetches in showTopHintIfNeeded, even if the hint has been
        // shown fewer than two times.
        SharedPrefsCache.putInt("diagnosis", "write_diagnosis_top_hint_count", 0)
        // Null tells the observer to hide the hint, as opposed to the hint text posted in
        // showTopHintIfNeeded.
        mNotifyHintVisibleChangeLiveData.postValue(null)
        PmOperateLogger.logShow(
            LogParams.create()
                .setCurPage(mPageID)
                .setPrePage(mFromPageID)
                .setControlsName("guide_pc_tips")
                .eventClickEvent(),
            getLogContext()
        )
    }

    fun onPublishClick() {
        // When offline it returns with no toast and no log.
        if (!NetworkUtils2.isNetworkAvailable(AppContext2.getApplication2())) return

        val len = UIUtils.getCodePointCount(mWriteDiagnosis.content)
        // Worked cases: 0 code points gives the empty-input tip, 14 gives the minimum-length tip,
        // 1001 gives the maximum-length tip, and 15 to 1000 pass with an empty tip.
        val tip = when {
            len == 0 -> "请输入具体描述"
            len < 15 -> "最少输入15个字"
            len > 1000 -> "不可超过1000个字"
            else -> ""
        }

        if (tip.isBlank()) {
            publishDiagnosis()
        } else {
            ToastUtils.showToast(AppContext2.getApplication2(), tip)
            logPublishResult(false)
        }
    }

    /**
     * Uses setValue here and in the callbacks, which LiveData allows only on the main thread. The
     * DiagnosisApi callbacks must therefore be delivered there.
     */
    private fun publishDiagnosis() {
        mNotifyLoadingLiveData.setValue(true)
        mNotifyPublishBtnEnable.setValue(false)
        DiagnosisApi.publishDiagnosis(mGroupID, mWriteDiagnosis.content, object : ApiCallback<DiagnosisResult>() {
            override fun onSuccess(response: ApiResponse<DiagnosisResult>?) {
                val data = response?.data
                if (null != data) {
                    val params = LogParams.create()
                        .setCurPage(mPageID)
                        .setPrePage(mFromPageID)
                        .eventClientShow()
                    // 按预检结果状态分别处理
                    when (data.status) {
                        // Loading and the disabled button stay on while the flow moves on to
                        // upload and submit.
                        0 -> {
                            uploadImagesAndSubmit()
                        }
                        // The flow stops and the button is re-enabled. The confirm dialog shows
                        // the returned dialog info, and the user must act again to go on.
                        1 -> {
                            mNotifyLoadingLiveData.setValue(false)
                            mNotifyPublishBtnEnable.setValue(true)
                            mNotifyShowConfirmPublishDialogLiveData.postValue(data.dialogInfo)
                        }
                        2 -> {
                            mNotifyLoadingLiveData.setValue(false)
                            mNotifyPublishBtnEnable.setValue(true)
                            mNotifyShowViolationDialogLiveData.postValue(data)
                            PmOperateLogger.logShow(
                            params.setControlsName("diagnose_rule_tips"),
                            getLogContext()
                            )
                        }
                        // Unlike status 2, the button stays disabled, so this draft cannot be
                        // published again from this screen. A status outside 0–3 matches no branch
                        // and leaves loading shown and the button disabled.
                        3 -> {
                            mNotifyLoadingLiveData.setValue(false)
                            mNotifyPublishBtnEnable.setValue(false)
                            mNotifyShowViolationDialogLiveData.postValue(data)
                            PmOperateLogger.logShow(
                                params.setControlsName("illegal_diagnose"),
                                getLogContext()
                            )
                        }
                    }
                } else {
                    mNotifyLoadingLiveData.setValue(false)
                    mNotifyPublishBtnEnable.setValue(true)
                    ToastUtils.showIconToast(AppContext2.getApplication2(), "发布失败", R.drawable.icons_48pt_fail_black0)
                }
            }

            override fun onError(response: ApiResponse<DiagnosisResult>?) {
                mNotifyLoadingLiveData.setValue(false)
                mNotifyPublishBtnEnable.setValue(true)
                ToastUtils.showIconToast(AppContext2.getApplication2(), "发布失败", R.drawable.icons_48pt_fail_black0)
            }

            override fun onNetError(response: ApiResponse<DiagnosisResult>?) {
                // A network failure is handled exactly like a server error.
                onError(response)
            }
        })
    }

    /**
     * Public and resets loading and the button itself, so it also works when called directly
     * rather than from the status-0 precheck branch.
     */
    fun uploadImagesAndSubmit() {
        mNotifyLoadingLiveData.setValue(true)
        mNotifyPublishBtnEnable.setValue(false)
        val sourceItems = selectedItems.map {
            // The edited file is preferred and the original path is the fallback. A picture with
            // neither still yields an item, with a null path.
            var path = it.chooserModel?.editFilepath
            if (path.isNullOrBlank()) {
                path = it.chooserModel?.filePath
            }
            UploadSourceItem(path)
        }
        val sourceData = SourceData()
        sourceData.addAll(sourceItems)
        // With no pictures selected it goes straight to submission without an upload.
        if (sourceData.isEmpty()) {
            submitDiagnosis()
        } else {
                OperateService.getInstance().upload(sourceData, object : UploadWorkListener {
                    override fun onUploadSuccess(uploadWork: UploadWork, uploadData: UploadData<out UploadItem>) {
                        // Each uploaded item's payload title becomes an image url. Items with no
                        // payload or title are dropped, so the list can be shorter than
                        // selectedItems.
                        mWriteDiagnosis.imageUrls = uploadData.mapNotNull { it.payload?.title }
                        submitDiagnosis()
                    }

                    override fun onUploadFailed(uploadWork: UploadWork, uploadData: UploadData<out UploadItem>) {
                    mNotifyLoadingLiveData.setValue(false)
                    mNotifyPublishBtnEnable.setValue(true)
                    ToastUtils.showIconToast(AppContext2.getApplication2(), "发布失败", R.drawable.icons_48pt_fail_black0)
                    logPublishResult(false)
                    }
                })

        }
    }

    /**
     * Sets the same loading and button state again, because it can be entered directly from
     * uploadImagesAndSubmit when there are no pictures.
     */
    private fun submitDiagnosis() {
        mNotifyLoadingLiveData.setValue(true)
        mNotifyPublishBtnEnable.setValue(false)
        DiagnosisApi.submitDiagnosis(mGroupID, mWriteDiagnosis, object : ApiCallback<String>() {
            override fun onSuccess(response: ApiResponse<String>?) {
                // Success means the server returned a non-blank string; a null or blank one is
                // treated as a failure.
                if (!response?.data.isNullOrBlank()) {
                    mNotifyLoadingLiveData.setValue(false)
                    mNotifyPublishBtnEnable.setValue(true)
                    ToastUtils.showIconToast(AppContext2.getApplication2(), "发布成功", R.drawable.icons_48pt_success_black0)
                    logPublishResult(true)
                    // -1 equals Activity.RESULT_OK, so the caller sees a successful result.
                    finishWithResult(-1)
                } else {
                    mNotifyLoadingLiveData.setValue(false)
                    mNotifyPublishBtnEnable.setValue(true)
                    ToastUtils.showIconToast(AppContext2.getApplication2(), "发布失败", R.drawable.icons_48pt_fail_black0)
                    logPublishResult(false)
                }
            }

            override fun onError(response: ApiResponse<String>?) {
                mNotifyLoadingLiveData.setValue(false)
                mNotifyPublishBtnEnable.setValue(true)
                ToastUtils.showIconToast(AppContext2.getApplication2(), "发布失败", R.drawable.icons_48pt_fail_black0)
                logPublishResult(false)
            }

            override fun onNetError(response: ApiResponse<String>?) {
                mNotifyLoadingLiveData.setValue(false)
                mNotifyPublishBtnEnable.setValue(true)
                ToastUtils.showIconToast(AppContext2.getApplication2(), "发布失败", R.drawable.icons_48pt_fail_black0)
                logPublishResult(false)
            }
        })
    }

    fun bindImages(dataBinder: IDataBinder<in MutableList<PublishPicture>>) {
        // Passes the live list, not a copy, so the binder sees later changes made by chooseImages
        // and removeImage.
        dataBinder.onData(selectedItems)
    }

    private fun logPublishResult(success: Boolean) {
        val type = mNotifyDiagnosisLiveData.value?.mQuestionType
        // Question type 1 gives "diagnosis" and 2 gives "rebuild". Any other type, or a request
        // not yet loaded, gives "be_null".
        val subId = if (type == 1) "diagnosis" else if (type == 2) "rebuild" else "be_null"
        val result = if (success) "success" else "fail"
        PmOperateLogger.logClick(
            LogParams.create()
            .setCurPage(mPageID)
            .setPrePage(mFromPageID)
            .setSubId(subId)
            .setGroupId(mGroupID)
            .setControlsId(result)
            .setControlsName("btn_post"),
            getLogContext())
    }

    fun deleteDiagnosis() {
        // The request is fired and forgotten; this callback does nothing with the outcome.
        DiagnosisApi.deleteDiagnosis(mGroupID, object : ApiCallbackImpl<Unit>() {})
    }

    fun toggleContentHint() {
        // Before any value exists the flag is taken as true, so the first toggle posts false and
        // the next one true. The content is re-read from the loaded request on each toggle.
        mNotifyDiagnosisContentLiveData.setValue(!(mNotifyDiagnosisContentLiveData.value?.first ?: true) to (mNotifyDiagnosisLiveData.value?.mContent?:""))
    }

    fun logPageClose() {
        PmOperateLogger.logClick(
            LogParams.create()
            .setCurPage(mPageID)
            .setPrePage(mFromPageID),
            getLogContext()
            )

    }

    fun logStayTime(stayTime: Long) {
        PmOperateLogger.logStayPage(
            LogParams.create()
            .setCurPage(mPageID)
            .setPrePage(mFromPageID)
            .setStayTime(stayTime.toString()),
            getLogContext()
            )
    }

    fun chooseImages(context: Context?, replace: Boolean) {
        if (context !is Activity) return
        // The chooser may pick 8 minus the current count. A non-empty result replaces the whole
        // list; an empty or null result keeps the previous pictures.
        OperateService.getInstance().choose(context, (8-selectedItems.size), selectedItems, null, replace, object : OperateService.ChooseListener {
            override fun onChosen(context: Context, selected: MutableList<PublishPicture>?) {
                if (!selected.isNullOrEmpty()) {
                    selectedItems.clear()
                    selectedItems.addAll(selected)
                    mNotifyImageRefreshLiveData.postValue(null)
                }
            }
        })
    }

    fun previewImages(context: Context?, position: Int, chosen: Boolean) {
        if (context !is Activity) return
        if (chosen) {
            OperateService.getInstance().previewAll(context, selectedItems, position, object : PreviewCallback() {}, null);
        } else {
            val items = selectedItems.map { Image().apply {
                mUrl = "file://" + (it.chooserModel?.filePath ?: null).toString()
                mDynamicUrl = "file://" + (it.chooserModel?.filePath ?: null).toString()
            } }.let { ArrayList<Image>(it) }

            OperateService.getInstance().createPreviewBuilder(items)
                ?.setPosition(position)
                ?.setShowIndex(true)
                ?.show(context)
        }

    }

    fun removeImage(index: Int) {
        // An index outside the list is ignored and posts nothing.
        if (index < 0 || index >= selectedItems.size) return
        selectedItems.removeAt(index)
        mNotifyImageRemoveLiveData.postValue(index)
    }
}
