/*
 * Loads the expert rank list for the current city and turns it, together with diagnosis state
 * changes, into adapter updates. setLogParams starts everything: it resolves the city, requests
 * the list and subscribes to DiagnosisStateManager. Each response or state change passes through
 * ExpertRankDataProvider, and the AdapterUpdateResult it returns is posted on resultLiveData for
 * the fragment to apply. Loading state is driven through the inherited showContent and showError,
 * and successful loads also post to refreshFinishedLiveData. Click handlers open pages through
 * OperateService and log a click with the stored log params and the same extra string used for
 * page logs.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertranklist

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pi_basemodel.data.IDataBinder
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.result.ResultWrapper
import com.ss.android.homed.pm_operate.OperateService
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisStateManager
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisState
import com.ss.android.homed.pm_operate.diagnosis.bean.ExpertRankListBean
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankDataProvider
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankHeaderInfo
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankItem
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.recyclerview.update.AdapterUpdateResult

class ExpertRankListViewModel4Fragment : LoadingViewModel() {

    /**
     * Values are set with postValue, which delivers them on the main thread whichever thread posts
     * them.
     */
    val resultLiveData = MutableLiveData<ResultWrapper<AdapterUpdateResult>>()
    /** True once a rank request has loaded, so the page stops its pull-to-refresh spinner. */
    val refreshFinishedLiveData = MutableLiveData<Boolean>()
    /**
     * The same provider instance is given to the adapter and updated here, so each update result
     * describes changes to data the adapter already reads.
     */
    val dataSource = ExpertRankDataProvider()
    private var city: ICity? = null
    private var logParams: ILogParams? = null
    /**
     * Kept so that onCleared can unregister every listener this view model added to
     * DiagnosisStateManager.
     */
    private val stateListeners = mutableListOf<DiagnosisStateManager.DiagnosisStateListener>()

    // ==================== 初始化 BEGIN ====================

    fun setLogParams(logParams: ILogParams) {
        // The city must be read before loadRankList runs, because the request uses its city code.
        initCity()
        this.logParams = logParams
        loadRankList()
        observeDiagnosisState()
    }

    private fun initCity() {
        city = OperateService.getInstance().getCurrentCity()
    }

    // ==================== 初始化 END ====================

    // ==================== 工具方法 BEGIN ====================

    fun bindAdapter(adapter: IDataBinder<ExpertRankDataProvider>) {
        adapter.onData(dataSource)
    }

    fun buildExtraParams(): String {
        // Yields "<city name>,b" when both selection checks pass and "<city name>,c" otherwise.
        // Without a city the result is, for example, "be_null,c".
        val city = city?.getCityName() ?: "be_null"
        val isUserSelect = OperateService.getInstance().isUserSelect()
        val isManualSelect = OperateService.getInstance().isUserSelect()
        return "$city,${if (isUserSelect && isManualSelect) {
            "b"
        } else {
            "c"
        }}"
    }

    // ==================== 工具方法 END ====================

    // ==================== 事件处理 BEGIN ====================

    fun onRetry() {
        loadRankList()
    }

    fun refresh() {
        loadRankList()
    }

    // ==================== 事件处理 END ====================

    // ==================== 网络请求 BEGIN ====================

    /**
     * 监听诊断状态变化并更新列表
     */
    private fun observeDiagnosisState() {
        // Posts the current state first, so the list reflects it without waiting for the next
        // change.
        resultLiveData.postValue(ResultWrapper(dataSource.updateDiagnosisState(DiagnosisStateManager.getCurrentState())))
        val listener = object : DiagnosisStateManager.DiagnosisStateListener {
            override fun onStateChanged(state: DiagnosisState) {
                resultLiveData.postValue(ResultWrapper(dataSource.updateDiagnosisState(state)))
            }
        }
        stateListeners.add(listener)
        DiagnosisStateManager.addStateListener(listener)
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the listeners here stops the manager from holding on to this view model after
        // it is cleared.
        stateListeners.forEach { DiagnosisStateManager.removeStateListener(it) }
        stateListeners.clear()
    }

    /**
     * 加载专家排名数据
     */
    private fun loadRankList() {
        // A null city sends a null city code. Retry and refresh both go through this same path.
        DiagnosisApi.requestExpertRankList(city?.getCityCode(), object : ApiCallback<ExpertRankListBean?>() {
            override fun onSuccess(response: ApiResponse<ExpertRankListBean?>?) {
                // A null response or null data is still passed to the provider, which decides the
                // resulting update.
                resultLiveData.postValue(ResultWrapper(dataSource.updateRankList(response?.data)))
                finishLoading()
            }

            override fun onError(response: ApiResponse<ExpertRankListBean?>?) {
                // Both API errors and network errors show the error view, and the fragment's retry
                // comes back through onRetry.
                showError(true)
            }

            override fun onNetError(response: ApiResponse<ExpertRankListBean?>?) {
                showError(true)
            }
        })
    }

    /** The rank has loaded: the page shows it and stops refreshing. */
    private fun finishLoading() {
        showContent()
        refreshFinishedLiveData.postValue(true)
    }

    // ==================== 网络请求 END ====================

    // ==================== 事件处理 BEGIN ====================

    /**
     * 处理标题规则点击
     */
    fun onRuleClick(context: Activity?, headerInfo: ExpertRankHeaderInfo?) {
        if (context == null || headerInfo == null) return
        // Without a rule URL, the click neither navigates nor logs.
        if (headerInfo.ruleUrl.isNullOrBlank()) return

        OperateService.getInstance()
                .openUri(
                        context,
                        Uri.parse(headerInfo.ruleUrl),
                        null)

        PmOperateLogger.logClick(
                LogParams
                        .create(logParams)
                        .setSubId("")
                        .setControlsName("btn_rank_rule")
                        .setExtraParams(buildExtraParams()),
                logContext)
    }

    /**
     * 处理专家点击
     */
    fun onExpertClick(context: Activity?, expertItem: ExpertRankItem?) {
        if (context == null || expertItem == null) return

        OperateService.getInstance()
                .openUri(
                        context,
                        Uri.parse("homed://page_user_info?user_id=" + expertItem.userId),
                        null
                )

        PmOperateLogger.logClick(
                LogParams
                        .create(logParams)
                        .setSubId("")
                        .setControlsName("btn_expert")
                        .setAuthorId(expertItem.userId)
                        .setExtraParams(buildExtraParams()),
                logContext)
    }

    /**
     * 处理立即咨询点击
     */
    fun onConsultClick(context: Activity?, expertItem: ExpertRankItem?) {
        if (context == null || expertItem == null) return

        // Chat is opened before logging, and the click is logged even if no IM entry is available.
        openChat(context, expertItem.userId)

        PmOperateLogger.logClick(
                LogParams
                        .create(logParams)
                        .setControlsName("btn_consult")
                        .setAuthorId(expertItem.userId)
                        .setExtraParams(buildExtraParams()),
                logContext)
    }

    /**
     * 开启聊天
     */
    private fun openChat(context: Context, targetId: String) {
        // This local params object, not the page's logParams, is the one passed to the chat page.
        val logParams = LogParams.create().setEnterFrom("click_floor_plan")

        // If openIM returns null, no chat opens and every builder step is skipped through the safe
        // calls.
        OperateService.getInstance().openIM()
                ?.setStringParam(targetId)
                ?.setSource("popular_experts_list")
                ?.setLogParams(logParams)
                ?.fillDecorationInfo(context)
    }

    // ==================== 事件处理 END ====================
}
