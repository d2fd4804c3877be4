/*
 * Drives a list of diagnosis cards. It keeps a DiagnosisDataSourceImpl created in init, asks the
 * injected DiagnosisListLoader for pages, and posts each snapshot the data source returns into
 * listLiveData for the screen to observe. Global diagnosis state reaches the same data source
 * through stateListener, which is registered in onResume and removed in onPause and onCleared.
 * Card click and show handlers open detail pages, chat, image browsers or URIs, or run the
 * qualification check, and log an event built from logParams. init must run first, because
 * mDataHelper is lateinit; most methods begin with a PatchProxy.proxy guard that returns early, or
 * returns the proxy result, when it reports isSupported.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosislist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.standard.tools.ui.ActivityHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.api.callback.ApiCallbackImpl
import com.ss.android.homed.pi_basemodel.data.IDataBinder
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.OperateService
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisStateManager
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisQualificationChecker
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisState
import com.ss.android.homed.pm_operate.diagnosis.bean.Image
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisDialogInfo
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisItemInfo
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisResultCardGroup
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.ExpertUserModel
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.PushGuideModel
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestContentData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestUserCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardQ
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestUserData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardS
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisUserData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisWaitData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.impl.DiagnosisDataSourceImpl
import com.ss.android.homed.pm_operate.diagnosis.diagnosisdetail.DiagnosisDetailActivity
import com.ss.android.homed.pm_operate.diagnosis.interact.comment.CommentEvaluator
import com.ss.android.homed.pm_operate.diagnosis.interact.comment.create.CreateDiagnosisResultEvaluationActivity
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.common.NotificationUtils
import kotlin.LazyThreadSafetyMode

/**
 * The hosting screen must forward onResume, onPause and onActivityResult, since a ViewModel gets
 * no lifecycle callbacks of its own apart from onCleared.
 */
class DiagnosisListViewModel : LoadingViewModel() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned only in init. Any handler that reads it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDataHelper: DiagnosisDataSourceImpl
    /**
     * Base for each LogParams.create(logParams) call, so every logged event carries these
     * parameters once init has set them.
     */
    var logParams: ILogParams? = null

    @Volatile
    private var hasLoaded = false
    /**
     * Selects behaviour in several places: 1, 2 and 3 let cards open the detail page, 1 alone
     * yields a floor plan sub id, 4 and 5 change the chat source, and 4 marks push logs as
     * "is_mine".
     */
    private var sourceType:Int = 0
    /**
     * Set by onPushCardClick when the notification settings are opened. The next onResume consumes
     * it once, so the push status is logged after the user comes back from settings.
     */
    private var pushRecallPending = false
    /**
     * Optional. When it is null, requestList returns null and no page is ever loaded.
     */
    private var listLoader: DiagnosisListLoader? = null

    /**
     * Every change to mDataHelper posts the snapshot it returns here with postValue, so updates
     * may come from any thread. Several posts made before the main thread runs deliver only the
     * last one.
     */
    private val listLiveData = MutableLiveData<DiagnosisDataSource>()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so two threads that reach it first at the same
     * moment could each create an instance.
     */
    private val mNotifyShowNoQualifiedDialog: MutableLiveData<DiagnosisDialogInfo> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<DiagnosisDialogInfo>()
    }

    /**
     * Built with the same request code, 1003, that onExpertAppraiseClick launches with and that
     * onActivityResult checks.
     */
    private val commentEvent = CommentEvaluator(1003)
    /**
     * Folds each global state change into the data source and republishes the result. It is live
     * only between onResume and onPause.
     */
    private val stateListener = object : DiagnosisStateManager.DiagnosisStateListener {

        override fun onStateChanged(diagnosisState: DiagnosisState) {
            if (PatchProxy.proxy(arrayOf(diagnosisState), this, changeQuickRedirect, false, 50320).isSupported) {
                return
            }
            // updateState returns the merged data source, which is posted directly as the next
            // list snapshot.
            listLiveData.postValue(mDataHelper.updateState(diagnosisState))
        }
    }

    /**
     * Exposes the mutable holder itself, so observers receive every snapshot the handlers post.
     */
    fun getListLiveData(): MutableLiveData<DiagnosisDataSource> {
        return listLiveData
    }

    /**
     * The context becomes the data source's Activity through a safe cast, so a non-Activity
     * context gives null. Calling this again replaces mDataHelper, and any list loaded so far is
     * lost.
     */
    fun init(sourceType: Int, innerLogParams: ILogParams, context: Context?, loader: DiagnosisListLoader?) {
        if (PatchProxy.proxy(arrayOf(sourceType, innerLogParams, context, loader), this, changeQuickRedirect, false, 50355).isSupported) {
            return
        }
        this.sourceType = sourceType
        this.logParams = innerLogParams
        this.mDataHelper = DiagnosisDataSourceImpl(sourceType, context as? Activity)
        this.listLoader = loader
    }

    /**
     * Issues a cache-first request through applyLoadResult. The bundle itself is passed along but
     * not read.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50367).isSupported) {
            return
        }
        applyLoadResult(savedInstanceState)
    }

    /**
     * The listener is added before refreshState, so a change produced by the refresh reaches
     * stateListener. The current data is then reposted, so the screen catches up on updates missed
     * while paused.
     */
    fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50346).isSupported) {
            return
        }
        DiagnosisStateManager.addStateListener(stateListener)
        DiagnosisStateManager.refreshState()
        listLiveData.postValue(mDataHelper.buildCurrentData())
        // Runs only on the first resume after an open-push click. It logs whether notifications
        // are enabled now, as "open" or "close".
        if (pushRecallPending) {
            pushRecallPending = false
            PmOperateLogger.logEvent(
                LogParams.create(logParams).setControlsName("push_status").setControlsId(if (NotificationUtils.isNotificationEnabled(AppContext2.getApplication2())) "open" else "close").setExtraParams("diagnose_open_recall")
                    .setSubId(if (sourceType == 4) "is_mine" else "be_null").eventClickEvent(),
                getLogContext()
            )
        }
    }

    /**
     * Stops state updates while the screen is hidden. onResume reposts the current data
     * afterwards.
     */
    fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50350).isSupported) {
            return
        }
        DiagnosisStateManager.removeStateListener(stateListener)
    }

    /**
     * Removes the listener again in case the model is cleared without a preceding onPause.
     */
    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50343).isSupported) {
            return
        }
        DiagnosisStateManager.removeStateListener(stateListener)
    }

    @Synchronized
    fun ensureLoaded(context: Context?) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 50356).isSupported) {
            return
        }
        if (!this.hasLoaded) {
            this.hasLoaded = true
            startLoad()
        }
    }

    /**
     * Requests the first page again, with no cursor and without the cache. Unlike loadFirstPage,
     * it does not repost state data.
     */
    fun refresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50371).isSupported) {
            return
        }
        reloadList()
    }

    /**
     * Loads the next page while more remain. Otherwise it posts hasMore(), which is false in this
     * branch, into emptyLiveData.
     */
    fun updateLoadingState() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50347).isSupported) {
            return
        }
        if (mDataHelper.hasMore()) {
            loadMoreList()
        } else {
            emptyLiveData.postValue(mDataHelper.hasMore())
        }
    }

    /**
     * Entry point used by ensureLoaded for the first load.
     */
    private fun startLoad() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50340).isSupported) {
            return
        }
        loadFirstPage()
    }

    /**
     * "== true" turns both a null result (no loader, or a null proxy result) and false into false.
     * Only a loader that returns true marks the list as loaded.
     */
    private fun applyLoadResult(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50372).isSupported) {
            return
        }
        hasLoaded = requestList(true, null) == true
    }

    /**
     * Posts the current global state before requesting the page, so the state part of the list
     * appears without waiting for the network.
     */
    private fun loadFirstPage() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50366).isSupported) {
            return
        }
        loadStateData()
        requestList(false, null)
    }

    /**
     * Requests the first page again, with no cursor and without the cache.
     */
    private fun reloadList() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50344).isSupported) {
            return
        }
        requestList(false, null)
    }

    /**
     * Continues from the cursor the data source holds after the last appended page.
     */
    private fun loadMoreList() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50339).isSupported) {
            return
        }
        requestList(false, mDataHelper.getCursor())
    }

    /**
     * Reads the current state directly from DiagnosisStateManager, so no listener needs to be
     * registered yet.
     */
    private fun loadStateData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50358).isSupported) {
            return
        }
        listLiveData.postValue(mDataHelper.updateState(DiagnosisStateManager.getCurrentState()))
    }

    /**
     * Returns whatever the loader returns for this request. The callback captures the request's
     * cursor and hands it to appendList, so a first-page reply (null cursor) can be told apart
     * from a later page.
     */
    private fun requestList(isCacheFirst: Boolean, cursor: String?): Boolean? {
        val proxy = PatchProxy.proxy(arrayOf(isCacheFirst, cursor), this, changeQuickRedirect, false, 50341)
        return if (proxy.isSupported) {
            proxy.result as Boolean?
        } else listLoader?.load(
            isCacheFirst,
            cursor,
            object : DiagnosisListLoader.DiagnosisListCallback {
                override fun onSuccess(list: DiagnosisList?) {
                    if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 50317).isSupported) {
                        return
                    }
                    // A null list posts nothing, so the screen keeps its previous snapshot.
                    if (list != null) {
                        listLiveData.postValue(mDataHelper.appendList(cursor, list))

                    }
                }

                override fun onError(code: Int, message: String) {
                    if (PatchProxy.proxy(arrayOf(code, message), this, changeQuickRedirect, false, 50318).isSupported) {
                        return
                    }

                }
            })
    }

    /**
     * Hands over the live data source itself, not a copy.
     */
    fun bindData(dataBinder: IDataBinder<DiagnosisDataSource>) {
        if (PatchProxy.proxy(arrayOf(dataBinder), this, changeQuickRedirect, false, 50377).isSupported) {
            return
        }
        dataBinder.onData(mDataHelper)
    }

    /**
     * Reads the list currently held by the data source. Before init this throws, because
     * mDataHelper is lateinit.
     */
    fun getDiagnosisList(): DiagnosisList? {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50336)
        return if (proxy.isSupported) {
            proxy.result as DiagnosisList?
        } else mDataHelper.getDiagnosisList()
    }

    // Source types whose cards open the diagnosis detail page
    private fun isSupportedType(): Boolean {
        // Source types 4 and 5 fall outside this check, so their image clicks open the image
        // browser instead of the detail page.
        return sourceType == 3 || sourceType == 1 || sourceType == 2
    }

    /**
     * Handles only request code 1003, the evaluation page launched by onExpertAppraiseClick. When
     * that page reports success, the group id it returned is applied to the data source and a new
     * snapshot is posted.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 50362).isSupported) {
            return
        }
        if (1003 == requestCode) {
            if (CreateDiagnosisResultEvaluationActivity.isResultOk(resultCode)) {
                val bundle = CreateDiagnosisResultEvaluationActivity.getGroupId(resultCode, data)
                listLiveData.postValue(mDataHelper.onEvaluationResult(bundle))

            }
        }
    }

    /**
     * Only sourceType 1 yields a sub id. Every other type passes null to setSubId.
     */
    private fun getFloorPlanSubId(): String? {
        if (sourceType != 1) {
            return null
        }

        return "homed_floor_plan"
    }

    /**
     * A null context or a null or blank URL does nothing. Anything else is parsed and handed to
     * OperateService to open.
     */
    fun openUrl(
        context: Context?,
        url: String?
    ) {
        if (PatchProxy.proxy(arrayOf(context, url), this, changeQuickRedirect, false, 50361).isSupported) {
            return
        }
        if (context == null || url.isNullOrBlank()) {
            return
        }
        OperateService.getInstance()
            .openUri(context, Uri.parse(url), null)
    }

    /**
     * Blank group ids stop here. Otherwise the checker ends in one of three ways: qualified starts
     * the create page with request code 1001, failed shows the message, and not qualified posts a
     * dialog.
     */
    private fun checkDiagnosisCreate(context: Context, groupId: String?) {
        if (PatchProxy.proxy(arrayOf(context, groupId), this, changeQuickRedirect, false, 50342).isSupported) {
            return
        }
        if (groupId.isNullOrBlank()) {
            return
        }
        DiagnosisQualificationChecker.checkQualification(context, groupId, null, object : DiagnosisQualificationChecker.QualificationCallback {
            override fun onQualified(groupId: String) {
                if (PatchProxy.proxy(arrayOf(groupId), this, changeQuickRedirect, false, 50324).isSupported) {
                    return
                }
                // The create page (diagnosiscreate.DiagnosisCreateActivity) is out of the build; it is
                // started by name with the group id it reads.
                (context as? Activity)?.startActivityForResult(Intent().setClassName(context, "com.ss.android.homed.pm_operate.diagnosis.diagnosiscreate.DiagnosisCreateActivity").putExtra("bundle_extra", android.os.Bundle().apply { putString("group_id", groupId) }), 1001)
            }

            // The message is always shown. A mute_toast show event is also logged when the message
            // contains the given marker text.
            override fun onFailed(message: String) {
                if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 50323).isSupported) {
                    return
                }
                showMessage(message)
                if (message.contains("已被禁言")) {
                    PmOperateLogger.logEvent(
                        LogParams.create(logParams).setControlsName("mute_toast").eventClientShow(), getLogContext()
                    )
                }
            }

            // The screen shows this dialog by observing getNotifyDialogLiveData. The apply and
            // cancel handlers below log under the same control name.
            override fun onNotQualified(alert: DiagnosisDialogInfo) {
                if (PatchProxy.proxy(arrayOf(alert), this, changeQuickRedirect, false, 50322).isSupported) {
                    return
                }
                getNotifyDialogLiveData().postValue(alert)
                PmOperateLogger.logEvent(
                    LogParams.create(logParams).setControlsName("not_have_diagnose_qualification").eventClientShow(), getLogContext()
                )
            }
        })
    }

    /**
     * Blank group ids are ignored, so cards without an id open nothing.
     */
    private fun openDiagnosisDetail(context: Context, groupId: String?) {
        if (PatchProxy.proxy(arrayOf(context, groupId), this, changeQuickRedirect, false, 50352).isSupported) {
            return
        }
        if (groupId.isNullOrBlank()) {
            return
        }
        DiagnosisDetailActivity.start(context, groupId, null)
    }

    /**
     * Uses fresh log parameters with enterFrom "click_floor_plan" rather than logParams. Each
     * builder step is null-safe, so a null openIM result skips the rest of the chain.
     */
    private fun openChat(context: Context, receiveId: String?, isMine: Boolean) {
        if (PatchProxy.proxy(arrayOf(context, receiveId, isMine), this, changeQuickRedirect, false, 50368).isSupported) {
            return
        }
        val params = LogParams.create().setEnterFrom("click_floor_plan")
        OperateService.getInstance()
            .openIM()?.setStringParam(receiveId)?.setLogParams(params)?.setSource(getChatEnterFrom(isMine))?.fillDecorationInfo(context)
    }

    /**
     * For example, sourceType 4 with isMine gives "my_house", and without it "house_detail"; 5
     * gives "my_house"; any other type, such as 2, gives "activity_feed".
     */
    private fun getChatEnterFrom(isMine: Boolean): String {
        return when (sourceType) {
            4 -> if (isMine) "my_house" else "house_detail"
            5 -> "my_house"
            else -> "activity_feed"

        }
    }

    /**
     * Opens the notification settings and yields true whatever that call returns, unless the proxy
     * supplies its own result.
     */
    private fun hasPushPermission(context: Context): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 50357)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else NotificationUtils.openNotificationSettings(context).let { true }
    }

    /**
     * A null image returns early. Otherwise the image is wrapped in a one-element list and passed
     * with setCount(0).
     */
    private fun openImage(context: Context, image: Image?) {
        if (PatchProxy.proxy(arrayOf(context, image), this, changeQuickRedirect, false, 50337).isSupported) {
            return
        }
        val currentImage = image ?: return
        val list = arrayListOf<Image>()
        list.add(currentImage)
        UserCenterManager.getInstance().createImageBrowser(list)
            ?.setCount(0)?.setEnabled(true)
            ?.attach(context)
    }

    /**
     * Null or empty lists open nothing. The caller's index is passed through setCount, where
     * openImage passes 0.
     */
    private fun openImageList(context: Context, list: ArrayList<Image>?, index: Int) {
        if (PatchProxy.proxy(arrayOf(context, list, index), this, changeQuickRedirect, false, 50359).isSupported) {
            return
        }
        if (list.isNullOrEmpty()) {
            return
        }
        UserCenterManager.getInstance().createImageBrowser(list)
            ?.setCount(index)?.setEnabled(true)
            ?.attach(context)
    }

    /**
     * A null provider makes getUserId null, which differs from the constant, so the result is
     * true.
     */
    fun isNotDiggAction(athenaAction: AppInfoProvider?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(athenaAction), this, changeQuickRedirect, false, 50329)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else "action_article_digg" != athenaAction?.getUserId()
    }

    fun handleDiggActions(vararg actions: AppInfoProvider?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(actions), this, changeQuickRedirect, false, 50345)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            for (action in actions) {
                if (action?.let { "action_article_digg" } == action?.getUserId() && action != null) {
                    val actionKey = action.getExtra<String>("source")
                    val itemIdStr = action.getExtra<Any>("group_id") as String?
                    val digCount = action.getExtra<Any>("digg_position") as Int?
                    val isDigg = "1" == action.getExtra<Any>("digg")

                    // Actions without a position or a group id are skipped.
                    if (digCount == null || itemIdStr.isNullOrBlank()) {
                        continue
                    }

                    var card: DiagnosisCardQ? = null

                    // The source is compared with "diagnosis" followed by sourceType; for example,
                    // sourceType 2 expects "diagnosis2". A match looks the card up by position,
                    // otherwise by group id.
                    if (actionKey == "diagnosis$sourceType") {
                        card = mDataHelper.findCardByPosition(digCount, DiagnosisCardQ::class) as DiagnosisCardQ?
                    } else {
                        card = mDataHelper.findCardByGroupId(itemIdStr, DiagnosisCardQ::class) as DiagnosisCardQ?
                    }

                    if (card != null && card.getGroupId() == itemIdStr) continue
                }
            }
            true
        }
    }

    /**
     * Does nothing when the context is null or the source type is not 1, 2 or 3; otherwise it
     * opens the detail page and logs the click.
     */
    fun openFloorPlanDetail(context: Context?, card: DiagnosisRequestContentData) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50327).isSupported) {
            return
        }
        if (context == null) {
            return
        }

        if (!isSupportedType()) {
            return
        }
        openDiagnosisDetail(context, card.getGroupId())
        PmOperateLogger.logClick(
            LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("btn_floor_plan_detail").setGroupId(card.getGroupId()),
            getLogContext()
        )
    }

    /**
     * Source types 1 to 3 open the detail page and log. The others show the card's single image
     * and log nothing.
     */
    fun onFloorPlanDetailOrImageClick(context: Context?, card: DiagnosisRequestContentData) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50375).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        if (isSupportedType()) {
            openDiagnosisDetail(context, card.getGroupId())
            PmOperateLogger.logClick(
                LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("btn_floor_plan_detail").setGroupId(card.getGroupId()),
                getLogContext()
            )
        } else {
            openImage(context, card.image)
        }
    }

    /**
     * Opens the card user's profile page through a homed URI with the user id as a query
     * parameter. No event is logged.
     */
    fun onFloorPlanOpenClick(context: Context?, card: DiagnosisRequestUserCard) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50360).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        OperateService.getInstance()
            .openUri(context, Uri.parse("homed://page_user_info?user_id=" + card.getUserId()), null)
    }

    /**
     * The click is logged even when checkDiagnosisCreate returns early because the group id is
     * blank.
     */
    fun onFloorPlanReplyClick(context: Context?, card: DiagnosisRequestUserCard) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50354).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        checkDiagnosisCreate(context, card.getGroupId())
        PmOperateLogger.logClick(
            LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("btn_floor_plan_reply").setGroupId(card.getGroupId()), getLogContext()
        )
    }

    /**
     * Same type gate as openFloorPlanDetail, but the log also carries the author id under
     * "btn_diagnosis_detail".
     */
    fun onDiagnosisCardClick(context: Context?, card: DiagnosisCard) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50333).isSupported) {
            return
        }
        if (context == null) {
            return
        }

        if (!isSupportedType()) {
            return
        }
        openDiagnosisDetail(context, card.getGroupId())
        PmOperateLogger.logClick(
            LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("btn_diagnosis_detail").setGroupId(card.getGroupId()).setAuthorId(card.getAuthorId()),
            getLogContext()
        )
    }

    /**
     * Asks for the opposite of the current state; for example, a collapsed card (isExpanded false)
     * calls toggleExpand(id, true). There is no type gate here, and it logs the same control name
     * as a detail click.
     */
    fun onDiagnosisStateClick(context: Context?, card: DiagnosisCard) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50326).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        listLiveData.postValue(mDataHelper.toggleExpand(card.getDiagnosisId(), !card.isExpanded))
        PmOperateLogger.logClick(
            LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("btn_diagnosis_detail").setGroupId(card.getGroupId()).setAuthorId(card.getAuthorId()),
            getLogContext()
        )
    }

    /**
     * Uses the same gate and log as onDiagnosisCardClick, for the DiagnosisCardS kind of card.
     */
    fun onDiagnosisItemClick(context: Context?, card: DiagnosisCardS) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50331).isSupported) {
            return
        }
        if (context == null) {
            return
        }

        if (!isSupportedType()) {
            return
        }
        openDiagnosisDetail(context, card.getGroupId())
        PmOperateLogger.logClick(
            LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("btn_diagnosis_detail").setGroupId(card.getGroupId()).setAuthorId(card.getAuthorId()),
            getLogContext()
        )
    }

    /**
     * Source types 1 to 3 open the detail page. The others open the card's images starting from
     * the tapped index.
     */
    fun onDiagnosisImageClick(context: Context?, card: DiagnosisCardS, index: Int) {
        if (PatchProxy.proxy(arrayOf(context, card, index), this, changeQuickRedirect, false, 50325).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        if (isSupportedType()) {
            openDiagnosisDetail(context, card.getGroupId())
            PmOperateLogger.logClick(
                LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("btn_diagnosis_detail").setGroupId(card.getGroupId()).setAuthorId(card.getAuthorId()),
                getLogContext()
            )
        } else {
            openImageList(context, card.getImages() as ArrayList<Image>?, index)
        }
    }

    /**
     * Starts a chat with the card's user. The "is_mine" or "not_mine" sub id follows
     * card.isMine().
     */
    fun onExpertClick(activity: Activity?, card: DiagnosisCardQ) {
        if (PatchProxy.proxy(arrayOf(activity, card), this, changeQuickRedirect, false, 50365).isSupported) {
            return
        }
        if (activity == null) {
            return
        }
        openChat(activity, card.getUserId(), card.isMine())
        PmOperateLogger.logClick(
            LogParams.create(logParams).setControlsName("btn_expert_consult").setSubId(if (card.isMine()) "is_mine" else "not_mine").setGroupId(card.getGroupId()).setAuthorId(card.getUserId()), getLogContext()
        )
    }

    /**
     * Cards without an appointment URL do nothing and are not logged.
     */
    fun onExpertAppointmentClick(activity: Activity?, card: DiagnosisCardQ) {
        if (PatchProxy.proxy(arrayOf(activity, card), this, changeQuickRedirect, false, 50374).isSupported) {
            return
        }
        if (activity == null || card.appointmentUrl.isNullOrBlank()) {
            return
        }
        openUrl(activity, card.appointmentUrl)
        PmOperateLogger.logClick(
            LogParams.create(logParams).setControlsName("btn_expert_appointment").setSubId(if (card.isMine()) "is_mine" else "not_mine").setGroupId(card.getGroupId()).setAuthorId(card.getUserId()), getLogContext()
        )
    }

    /**
     * The evaluation page starts only when card.result is non-null, using request code 1003 so the
     * outcome returns through onActivityResult. The click is logged either way.
     */
    fun onExpertAppraiseClick(activity: Activity?, card: DiagnosisCardQ) {
        if (PatchProxy.proxy(arrayOf(activity, card), this, changeQuickRedirect, false, 50338).isSupported) {
            return
        }
        if (activity == null) {
            return
        }
        card.result?.let { CreateDiagnosisResultEvaluationActivity.launch(activity, 1003, card.getUserId().orEmpty(), card.getDiagnosisId().orEmpty(), it, logParams) }

        PmOperateLogger.logClick(
            LogParams.create(logParams).setControlsName("btn_expert_appraise").setSubId(
                if (card.isMine()) "is_mine" else
                    "not_mine"
            ).setGroupId(card.getGroupId()).setAuthorId(card.getUserId()), getLogContext()
        )
    }

    /**
     * Unlike the other floor plan handlers, this one opens the detail page for every source type.
     */
    fun onFloorPlanCardClick(context: Context?, card: DiagnosisRequestUserData) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50373).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        openDiagnosisDetail(context, card.getGroupId())
        PmOperateLogger.logClick(
            LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("btn_floor_plan_detail").setGroupId(card.getGroupId()), getLogContext()
        )
    }

    /**
     * Opens the author's profile and logs the tap with position "floor_plan_reply".
     */
    fun onUserHeadClick(context: Context?, card: DiagnosisUserData) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50376).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        OperateService.getInstance()
            .openUri(context, Uri.parse("homed://page_user_info?user_id=" + card.getUserId()), null)
        PmOperateLogger.logClick(
            LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("click_user_head").setGroupId(card.getGroupId()).setAuthorId(card.getUserId()).setPosition("floor_plan_reply"),
            getLogContext()
        )
    }

    /**
     * The chat source depends on sourceType and card.isMine(), as chosen by getChatEnterFrom.
     */
    fun onImChatClick(context: Context?, card: DiagnosisUserData) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50335).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        openChat(context, card.getUserId(), card.isMine())
        PmOperateLogger.logClick(
            LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("btn_im_chat").setGroupId(card.getGroupId()).setAuthorId(card.getUserId()), getLogContext()
        )
    }

    /**
     * Open-push cards take precedence: they open settings, arm pushRecallPending and log.
     * Reply-capable cards run the qualification check instead. A card that is neither does
     * nothing.
     */
    fun onPushCardClick(context: Context?, card: DiagnosisWaitData) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50363).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        if (card.isOpenPush()) {
            pushRecallPending = hasPushPermission(context)
            PmOperateLogger.logEvent(
                LogParams.create(logParams).setControlsName("open_push").setSubId(if (sourceType == 4) "is_mine" else "be_null").eventClickEvent(), getLogContext()
            )
        } else if (card.canReply()) {
            checkDiagnosisCreate(context, card.getGroupId())
            PmOperateLogger.logClick(
                LogParams.create(logParams).setSubId(getFloorPlanSubId()).setControlsName("btn_floor_plan_reply").setGroupId(card.getGroupId()), getLogContext()
            )
        }
    }

    /**
     * Only open-push cards log a show event. Other wait cards are silent.
     */
    fun onPushCardShow(context: Context?, card: DiagnosisWaitData) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50353).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        if (card.isOpenPush()) {
            PmOperateLogger.logEvent(
                LogParams.create(logParams).setControlsName("open_push").setSubId(if (sourceType == 4) "is_mine" else "be_null").eventClientShow(), getLogContext()
            )
        }
    }

    /**
     * openUrl ignores a null or blank URL, but the "apply" click is logged regardless.
     */
    fun onApplyQualificationClick(context: Context?, url: String?) {
        if (PatchProxy.proxy(arrayOf(context, url), this, changeQuickRedirect, false, 50351).isSupported) {
            return
        }
        openUrl(context, url)
        PmOperateLogger.logClick(
            LogParams.create(logParams).setControlsName("not_have_diagnose_qualification").setControlsId("apply").eventClickEvent(), getLogContext()
        )
    }

    /**
     * Mirrors the apply handler and logs with controls id "cancel".
     */
    fun onCancelQualificationClick(context: Context?, url: String?) {
        if (PatchProxy.proxy(arrayOf(context, url), this, changeQuickRedirect, false, 50370).isSupported) {
            return
        }
        openUrl(context, url)
        PmOperateLogger.logClick(
            LogParams.create(logParams).setControlsName("not_have_diagnose_qualification").setControlsId("cancel").eventClickEvent(), getLogContext()
        )
    }

    /**
     * Opens notification settings but, unlike onPushCardClick, does not arm pushRecallPending, so
     * no status is logged on return.
     */
    fun onNoticeClick(context: Context?, card: PushGuideModel) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50348).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        hasPushPermission(context)
    }

    /**
     * Records in the data source that the notice was shown, then posts the updated snapshot.
     */
    fun onNoticeShow(context: Context?, card: PushGuideModel) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50378).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        listLiveData.postValue(mDataHelper.setNoticeShown(true))
    }

    /**
     * Opens the expert's profile page rather than a chat.
     */
    fun onExpertConsultClick(context: Context?, card: ExpertUserModel) {
        if (PatchProxy.proxy(arrayOf(context, card), this, changeQuickRedirect, false, 50349).isSupported) {
            return
        }
        if (context == null) {
            return
        }

        OperateService.getInstance()
            .openUri(context, Uri.parse("homed://page_user_info?user_id=" + card.getUserId()), null)
        PmOperateLogger.logClick(
            LogParams.create(logParams).setControlsName("btn_expert").setAuthorId(card.getUserId()), getLogContext()
        )
    }

    /**
     * The consult request is sent and the chat opens right away, without waiting for the API
     * callback.
     */
    fun onExpertConsultButtonClick(activity: Activity?, card: ExpertUserModel) {
        if (PatchProxy.proxy(arrayOf(activity, card), this, changeQuickRedirect, false, 50332).isSupported) {
            return
        }
        if (activity == null) {
            return
        }
        DiagnosisApi.consultExpert(card.getUserId(), ApiCallbackImpl())

        openChat(activity, card.getUserId(), card.isMine())
        PmOperateLogger.logClick(
            LogParams.create(logParams).setControlsName("btn_consult").setAuthorId(card.getUserId()), getLogContext()
        )
    }

    /**
     * Opens the business list URI and logs a click under sub id "find_more_expert".
     */
    fun onFindMoreExpertClick(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 50328).isSupported) {
            return
        }
        if (activity == null) {
            return
        }
        openUrl(activity, "homed://page_business_list")
        PmOperateLogger.logEvent(
            LogParams.create(logParams).setSubId("find_more_expert").eventClickEvent(), getLogContext()
        )
    }

    /**
     * Logs a show event with the same sub id as the click.
     */
    fun onFindMoreExpertShow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50330).isSupported) {
            return
        }
        PmOperateLogger.logEvent(
            LogParams.create(logParams).setSubId("find_more_expert").eventClientShow(), getLogContext()
        )
    }

    /**
     * Result card groups log their key as the sub id, together with group and author ids, under
     * "diagnose_result". All other groups log their key as the group id, with the floor plan sub
     * id.
     */
    fun onCardGroupShow(cardGroup: DiagnosisItemInfo) {
        if (PatchProxy.proxy(arrayOf(cardGroup), this, changeQuickRedirect, false, 50334).isSupported) {
            return
        }
        if (cardGroup is DiagnosisResultCardGroup) {
            PmOperateLogger.logShow(
                LogParams.create(logParams)
                    .setSubId(cardGroup.getKey())
                    .setGroupId(cardGroup.getGroupId())
                    .setAuthorId(cardGroup.getAuthorId())
                    .setControlsName("diagnose_result"), getLogContext()
            )
        } else {
            PmOperateLogger.logShow(
                LogParams.create(logParams).setSubId(getFloorPlanSubId()).setGroupId(cardGroup.getKey()), getLogContext()
            )
        }
    }

    /**
     * The first call here creates the lazy holder.
     */
    fun getNotifyDialogLiveData(): MutableLiveData<DiagnosisDialogInfo> {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50364)
        return if (proxy.isSupported) {
            proxy.result as MutableLiveData<DiagnosisDialogInfo>
        } else {
            mNotifyShowNoQualifiedDialog
        }
    }
}
