/*
 * Drives a list page of floor-plan diagnoses: it feeds a header holder (uiInfoHolder), a paged
 * list loader and a set of LiveData events that the hosting fragment observes. start() must run
 * first because it sets logParams, the cache flag and the current city, which later loads and logs
 * read. The inner loader serves the first screen from a peeked cache, a loaded cache or the
 * network, and later pages from the network, posting refresh, success and state events on the way.
 * City changes arrive from selector results or location actions and only take effect after
 * DiagnosisManager.checkWhiteList accepts the city. Diagnosis state and red-dot changes come from
 * DiagnosisStateManager listeners, which must be paired with their removals.
 */
package com.ss.android.homed.pm_operate.diagnosis.homediagnosislist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.action.ActionEvent
import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.cache.CacheManager
import com.ss.android.homed.coroutine.CoroutineLauncher
import com.ss.android.homed.pi_basemodel.bind.DataBindable
import com.ss.android.homed.pi_basemodel.reddot.IconInfo
import com.ss.android.homed.pi_basemodel.reddot.RedDotListener
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_usercenter.ILoginCallback
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisManager
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisRedDot
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisStateManager
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisPageCallback
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisHeaderInfo
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisState
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.DiagnosisListLoader
import com.ss.android.homed.pm_operate.diagnosis.diagnosismy.DiagnosisMyActivity
import com.ss.android.homed.pm_operate.diagnosis.expertdiagnosislist.ExpertDiagnosisListActivity
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.ExpertRankListActivity
import com.ss.android.homed.pm_operate.diagnosis.view.DiagnosisHeaderData
import com.ss.android.homed.pm_operate.diagnosis.view.DiagnosisListView
import com.ss.android.homed.pm_operate.diagnosis.waitdiagnosislist.WaitDiagnosisListActivity
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.common.FlagUtils

/**
 * 户型图诊断列表页ViewModel
 */
class HomeDiagnosisListViewModel4Fragment : LoadingViewModel(), DiagnosisListView {

    /**
     * Each method passes this companion field to PatchProxy.proxy; the anonymous objects and the
     * inner loader declare their own field of the same name, which shadows it inside them.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null
    }

    // 日志参数
    lateinit var logParams: ILogParams

    // 当前城市
    var city: ICity? = null

    // 用户id
    var userId: String? = null

    // 子项所用缓存key
    val childCacheKey = "HomeDiagnosisList_Child"

    // 首部信息所用缓存key
    val headerCacheKey = "HomeDiagnosisList_Header_Info"

    // 是否使用缓存
    var useCache = true

    // 首次加载标志
    @Volatile
    var firstLoad = true

    // 刷新事件
    val refreshLiveData = MutableLiveData<Void?>()

    // 下拉刷新结束事件
    val refreshFinishedLiveData = MutableLiveData<Boolean>()

    // 红点数据
    val redDotLiveData = MutableLiveData<IconInfo>()

    // 加载成功事件
    val loadSuccessLiveData = MutableLiveData<Boolean>()

    // 诊断状态事件
    val stateLiveData = MutableLiveData<Boolean>()

    // 白名单用户事件
    val whiteListUserLiveData = MutableLiveData<Void?>()

    // 切换城市成功事件
    val cityChangedLiveData = MutableLiveData<Boolean>()

    // 当前城市
    val cityLiveData = MutableLiveData<ICity>()

    // 切换城市到不支持城市事件
    val unsupportedCityLiveData = MutableLiveData<ICity>()

    // 滑动到顶部事件
    val scrollToTopLiveData = MutableLiveData<Unit>()

    // ui信息持有对象
    val uiInfoHolder = DiagnosisHeaderData(this)

    // 页面状态监听器
    private val diagnosisStateListener: DiagnosisStateManager.DiagnosisStateListener =
        object : DiagnosisStateManager.DiagnosisStateListener {
            // Shadows the outer changeQuickRedirect, so the PatchProxy call in onStateChanged
            // passes this object's field, not the companion's.
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onStateChanged(diagnosisState: DiagnosisState) {
                // Same guard as every method here: PatchProxy.proxy gets the arguments and a
                // numeric id, and when the result reports isSupported the body is skipped (or, for
                // methods with a return value, the proxy's result is returned).
                if (PatchProxy.proxy(arrayOf<Any?>(diagnosisState), this, changeQuickRedirect, false, 50612).isSupported) return
                // postValue lets the listener fire on any thread; if several values are posted
                // before the main thread runs, observers only see the last one.
                stateLiveData.postValue(uiInfoHolder.updateState(diagnosisState))
                // userId starts null, so the first state with a non-null mUserId triggers a header
                // reload; a state whose mUserId is still null changes nothing here.
                if (userId != diagnosisState.mUserId) {
                    userId = diagnosisState.mUserId
                    // 用户变化时重新加载首部信息
                    loadHeaderInfo()
                }
            }

        }

    // 红点数据监听器
    private val redDotListener: RedDotListener = object : RedDotListener {
        private var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onRedDotChanged(redDot: IconInfo) {
            if (PatchProxy.proxy(arrayOf<Any?>(redDot), this, changeQuickRedirect, false, 50611).isSupported) return
            // Only updates the holder; redDotLiveData is posted from setRedDot, not from this
            // listener.
            uiInfoHolder.updateRedDot(redDot)
        }
    }

    /**
     * Built during construction, so the loader reads the outer fields (useCache, firstLoad,
     * uiInfoHolder) live on every call rather than copying them.
     */
    val diagnosisLoader: DiagnosisListLoader = DiagnosisListLoaderImpl()

    /**
     * 启动
     *
     * @param savedInstanceState 恢复信息
     * @param useCache           是否使用缓存
     * @param innerLogParams     日志参数
     */
    fun start(savedInstanceState: Bundle?, useCache: Boolean, innerLogParams: ILogParams) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState, useCache, innerLogParams), this, changeQuickRedirect, false, 50627).isSupported) {
            return
        }
        // The loader reads useCache on every load, so a later start() with a different flag
        // changes how the next first load behaves.
        this.useCache = useCache
        // logParams is lateinit: any logging method (openExpertRankList, scrollToTop, setRedDot,
        // the action callbacks) called before start() throws UninitializedPropertyAccessException.
        this.logParams = innerLogParams
        // Preloading is skipped when the page is restored from saved state or caching is off;
        // hasCachedData later peeks at these same two keys.
        if (this.useCache && savedInstanceState == null) {
            CacheManager.preload(childCacheKey)
            CacheManager.preload(headerCacheKey)
        }
        // 加载当前城市
        loadCurrentCity()
        // 添加红点监听器
        DiagnosisStateManager.getInstance().addRedDotListener(redDotListener)
    }

    /**
     * 注册诊断页监听器
     */
    fun registerListeners() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50633).isSupported) {
            return
        }
        // Added here and removed in both unregisterListeners and onCleared; refreshState then asks
        // the manager for a fresh state, which reaches onStateChanged.
        DiagnosisStateManager.addStateListener(diagnosisStateListener)
        // 刷新一下用户状态
        DiagnosisStateManager.refreshState()
        // enter(2) is matched by exit(2) with the same argument in unregisterListeners and
        // onCleared.
        DiagnosisStateManager.getInstance().enter(2)
    }

    /**
     * 注销诊断页监听器
     */
    fun unregisterListeners() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50637).isSupported) {
            return
        }
        DiagnosisStateManager.removeStateListener(diagnosisStateListener)
        DiagnosisStateManager.getInstance().exit(2)
    }

    /**
     * Repeats the unregistration so the state listener is gone even if unregisterListeners was
     * never called, and also removes the red-dot listener that start() added.
     */
    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50629).isSupported) {
            return
        }
        DiagnosisStateManager.removeStateListener(diagnosisStateListener)
        DiagnosisStateManager.getInstance().exit(2)
        DiagnosisStateManager.getInstance().removeRedDotListener(redDotListener)
    }

    /**
     * Writes the two keys that both cache paths in the loader read; those paths use the cache only
     * when the list is non-empty and the header is present, so saving one without the other makes
     * the cache ignored.
     */
    fun saveCache(list: DiagnosisList) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 50625).isSupported) {
            return
        }
        CacheManager.save(childCacheKey, list)
        CacheManager.save(headerCacheKey, uiInfoHolder.getHeaderInfo())
    }

    fun bind(dataBinder: DataBindable<DiagnosisHeaderData>) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataBinder), this, changeQuickRedirect, false, 50638).isSupported) {
            return
        }
        dataBinder.bind(uiInfoHolder)
    }

    /**
     * getCurrentCity may yield null; then loadHeaderInfo sends a null city code and
     * buildExtraParams logs "be_null".
     */
    fun loadCurrentCity() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50630).isSupported) {
            return
        }
        val amService = com.ss.android.homed.pm_operate.OperateService.getInstance()
        city = amService.getCurrentCity()
        cityLiveData.postValue(city)
    }

    /**
     * 供Fragment回调调用onActivityResult
     *
     * @param fragment    所在Fragment
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, requestCode, resultCode, data), this, changeQuickRedirect, false, 50634).isSupported) {
            return
        }
        // 1002 is the request code that onUpload passes to the city selector, so this branch
        // handles a city chosen for upload.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // 选择城市返回
            val city = data.getSerializableExtra("extra_select_city_result") as? ICity
            // A city with an empty code or name is dropped without any event.
            if (city != null && !TextUtils.isEmpty(city.getCityCode()) && !TextUtils.isEmpty(city.getCityName())) {
                DiagnosisManager.checkWhiteList(city, object : DiagnosisManager.WhiteListCallback {
                    private var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

                    override fun checkInWhiteList(inWhiteList: Boolean) {
                        if (PatchProxy.proxy(arrayOf<Any?>(inWhiteList), this, changeQuickRedirect, false, 50613).isSupported) {
                            return
                        }
                        // In this branch a city outside the whitelist is ignored: the city field
                        // and its LiveData stay unchanged.
                        if (inWhiteList) {
                            this@HomeDiagnosisListViewModel4Fragment.city = city
                            cityLiveData.postValue(city)
                            cityChangedLiveData.postValue(true)
                        }
                    }
                })
            }
        } else if (requestCode == 0 && resultCode == 10006 && data != null) {
            // 切换城市返回
            val city = data.getSerializableExtra("extra_select_city_result") as? ICity
            // Same validation as above; unlike the 1002 branch, a rejected city here is reported
            // through unsupportedCityLiveData.
            if (city != null && !TextUtils.isEmpty(city.getCityCode()) && !TextUtils.isEmpty(city.getCityName())) {
                DiagnosisManager.checkWhiteList(city, object : DiagnosisManager.WhiteListCallback {
                    private var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun checkInWhiteList(inWhiteList: Boolean) {

                        if (PatchProxy.proxy(arrayOf<Any?>(inWhiteList), this, changeQuickRedirect, false, 50614).isSupported) {
                            return
                        }
                        if (inWhiteList) {
                            // The city field is only replaced once the whitelist check passes, so
                            // header loads and log params keep the old city until then.
                            this@HomeDiagnosisListViewModel4Fragment.city = city
                            cityLiveData.postValue(city)
                            cityChangedLiveData.postValue(true)
                        } else {
                            unsupportedCityLiveData.postValue(city)
                        }
                    }
                })
            }
        }
    }

    /**
     * 选择城市
     *
     * @param ac Activity
     */
    fun openCitySelector(ac: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(ac), this, changeQuickRedirect, false, 50624).isSupported) {
            return
        }
        com.ss.android.homed.pm_operate.OperateService.getInstance().selectCity(ac, null, null, null, null, null)
    }

    /**
     * 显示各种操作对话框
     */
    fun showActionDialog(context: Context?, fragment: Fragment, uiInfo: DiagnosisHeaderData.DiagnosisActionItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, fragment, uiInfo), this, changeQuickRedirect, false, 50628).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        // hasRedDot is captured before the dot is cleared, so onMyPlan logs the state at the
        // moment the dialog opened: extra params "2" when the count was exactly -1, otherwise "0".
        val dot = uiInfoHolder.getRedDot()
        val hasRedDot = dot != null && dot.getCount() == -1
        // Clears the dot as soon as the dialog opens, whichever action is then chosen.
        uiInfoHolder.updateRedDot(DiagnosisRedDot(0))
        DiagnosisManager.showActions(context, null, object : DiagnosisManager.ActionCallback {
            private var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

            override fun onCheckResult(inWhiteList: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any?>(inWhiteList), this, changeQuickRedirect, false, 50615).isSupported) {
                    return
                }
                // Whitelisted users are handed to the fragment through whiteListUserLiveData;
                // everyone else goes straight to the expert list and a click with control id
                // "my_diagnosis" is logged.
                if (inWhiteList) {
                    // 是白名单用户
                    whiteListUserLiveData.postValue(null)
                } else {
                    // 不是白名单用户，进专家点评
                    ExpertDiagnosisListActivity.start(context, null)
                    PmOperateLogger.logEvent(
                        LogParams.create(logParams)
                            .setSubId("homed_floor_plan")
                            .setControlsName("btn_my_floor_plan")
                            .setControlsId("my_diagnosis"), getLogContext()
                    )
                }
            }

            override fun onMyPlan() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50618).isSupported) {
                    return
                }
                DiagnosisMyActivity.start(context, null)
                PmOperateLogger.logEvent(
                    LogParams.create(logParams)
                        .setSubId("homed_floor_plan")
                        .setControlsName("btn_my_floor_plan")
                        .setControlsId("my_plan")
                        .setExtraParams(if (hasRedDot) "2" else "0"), getLogContext()
                )
            }

            override fun onMessage(message: String) {
                if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 50616).isSupported) {
                    return
                }
                // Messages from DiagnosisManager go to the message LiveData inherited from
                // LoadingViewModel.
                getMessageLiveData().postValue(message)
            }

            override fun onUpload() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50617).isSupported) {
                    return
                }
                val service = com.ss.android.homed.pm_operate.OperateService.getInstance()
                // withFragment plus request code 1002 routes the chosen city back through the
                // fragment, which must forward it to onActivityResult here.
                service.getCitySelector().withFragment(fragment).requestCode(1002).start(context)
                PmOperateLogger.logEvent(
                    LogParams.create(logParams)
                        .setSubId("homed_floor_plan")
                        .setControlsName("btn_my_floor_plan")
                        .setControlsId("upload"), getLogContext()
                )
            }

            override fun onCancel() {
            }

            override fun onDismiss() {
            }
        })
    }

    fun openWaitDiagnosisList(context: Context?, uiInfo: DiagnosisHeaderData.DiagnosisActionItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, uiInfo), this, changeQuickRedirect, false, 50622).isSupported) {
            return
        }
        if (context == null) {
            return
        }

        val service = com.ss.android.homed.pm_operate.OperateService.getInstance()
        // Logged-in users open the list at once; otherwise it opens only after onLoginSuccess, and
        // a failed login or logout does nothing.
        if (service.isLogin()) {
            WaitDiagnosisListActivity.launch(context, null)
        } else {
            com.ss.android.homed.pm_operate.OperateService.getInstance().login(context, null, object : ILoginCallback {
                private var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

                override fun onLoginSuccess() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50619).isSupported) {
                        return
                    }
                    WaitDiagnosisListActivity.launch(context, null)
                }

                override fun onLoginFailed(pMessage: String?) {
                }

                override fun onLogout() {
                }
            })
        }
    }

    fun openExpertRankList(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 50626).isSupported) {
            return
        }
        ExpertRankListActivity.start(activity, null)
        // Extra params carry the city name and the user-type letter from buildExtraParams.
        PmOperateLogger.logEvent(
            LogParams.create(logParams)
                .setSubId("homed_floor_plan")
                .setControlsName("expert_rank")
                .setExtraParams(buildExtraParams()), getLogContext()
        )

    }

    fun reportExpertRankShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50621).isSupported) {
            return
        }
        PmOperateLogger.logShow(
            LogParams.create(logParams)
                .setSubId("homed_floor_plan")
                .setControlsName("expert_rank")
                .setExtraParams(buildExtraParams())
                .eventClientShow(), getLogContext()
        )
    }

    fun scrollToTop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50631).isSupported) {
            return
        }
        // The posted value itself carries nothing; observers only react to the event.
        scrollToTopLiveData.postValue(null)
        PmOperateLogger.logShow(
            LogParams.create(logParams)
                .setControlsName("go_top")
                .setExtraParams(buildExtraParams())
                .eventClickEvent(), getLogContext()
        )
    }

    fun reportGoTopShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50635).isSupported) {
            return
        }
        PmOperateLogger.logShow(
            LogParams.create(logParams)
                .setControlsName("go_top")
                .setExtraParams(buildExtraParams())
                .eventClientShow(), getLogContext()
        )
    }

    /**
     * 处理定位变化事件
     *
     * @param actions 事件
     * @return 是否处理
     */
    fun handleActions(vararg actions: ActionEvent?): Boolean {
        // The varargs array is passed to the proxy as a single argument; a supported proxy result
        // replaces the whole loop.
        val result = PatchProxy.proxy(arrayOf<Any?>(actions), this, changeQuickRedirect, false, 50632)
        if (result.isSupported) {
            return result.result as Boolean
        }
        for (action in actions) {
            // Null entries and every other action name are skipped; each matching action starts
            // its own whitelist check.
            if (action != null && "action_location_change" == action.getActionName()) {
                val city = action.getParam("city") as ICity?
                DiagnosisManager.checkWhiteList(city, object : DiagnosisManager.WhiteListCallback {
                    private var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

                    override fun checkInWhiteList(inWhiteList: Boolean) {
                        if (PatchProxy.proxy(arrayOf<Any?>(inWhiteList), this, changeQuickRedirect, false, 50598).isSupported) {
                            return
                        }
                        if (inWhiteList) {
                            // Only a whitelisted location is applied; other locations leave the
                            // current city in place.
                            this@HomeDiagnosisListViewModel4Fragment.city = city
                            cityLiveData.postValue(city)
                            cityChangedLiveData.postValue(true)
                        }
                    }
                })
            }
        }
        // Returns true whether or not any action matched.
        return true
    }

    fun loadHeaderInfo() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50636).isSupported) {
            return
        }
        // Uses the city current at call time; a null city sends a null code.
        DiagnosisApi.requestHeaderInfo(false, city?.getCityCode(), object : ApiCallback<DiagnosisHeaderInfo>() {
            private var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

            override fun onSuccess(response: ApiResponse<DiagnosisHeaderInfo>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 50599).isSupported) {
                    return
                }
                // Header data may be null here and is passed as is; error and network-error
                // callbacks leave the header untouched and post nothing.
                uiInfoHolder.updateHeaderInfo(response?.data)
                loadSuccessLiveData.postValue(true)
            }

            override fun onError(response: ApiResponse<DiagnosisHeaderInfo>?) {
            }

            override fun onNetError(response: ApiResponse<DiagnosisHeaderInfo>?) {
            }

        })
    }

    fun buildExtraParams(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50639)
        if (result.isSupported) {
            return result.result as String
        }
        // Example: city null, logged in and mIsExpert true gives "be_null,b"; the same user logged
        // out gives "be_null,c".
        val cityName = city?.getCityName() ?: "be_null"
        val amService = com.ss.android.homed.pm_operate.OperateService.getInstance()
        val logIn = amService.isLogin()
        val isTarget = DiagnosisStateManager.getCurrentState().mIsExpert
        return "$cityName,${if (logIn && isTarget) "b" else "c"}"
    }

    /**
     * Part of DiagnosisListView, the interface this class hands to DiagnosisHeaderData at
     * construction.
     */
    override fun setRedDot(redDot: IconInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(redDot), this, changeQuickRedirect, false, 50623).isSupported) {
            return
        }

        redDotLiveData.postValue(redDot)
        // Every red dot is posted, but a show event is logged only for a count of exactly -1.
        if (redDot.getCount() == -1) {
            PmOperateLogger.logShow(
                LogParams.create(logParams)
                    .setControlsName("red_dot_tips")
                    .setControlsId("home_diagnosis")
                    .eventClientShow(), getLogContext()
            )
        }
    }

    fun bindFragment(fragment: Fragment) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 50620).isSupported) {
            return
        }
    }

    /**
     * 加载器实现
     */
    private inner class DiagnosisListLoaderImpl : DiagnosisListLoader() {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Returns true only when fist is set and cached data was delivered synchronously; every
         * other path returns false and answers through the callback later.
         */
        override fun load(fist: Boolean, cursor: String?, callback: DiagnosisListLoader.DiagnosisListCallback): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(fist, cursor, callback), this, changeQuickRedirect, false, 50607)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (fist) {
                // 先尝试使用缓存
                return useCache && hasCachedData(callback)
            }
            // The holder, not the firstLoad field, decides whether this is still the first screen;
            // later pages skip the cache and header entirely.
            if (uiInfoHolder.isFirstLoad()) {
                // 进入首次加载流程
                stateLiveData.postValue(uiInfoHolder.updateState(DiagnosisStateManager.getCurrentState()))
                CoroutineLauncher.launch {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50600).isSupported) {
                        return@launch
                    }
                    // Uses load rather than the peek in hasCachedData; both the list and the
                    // header must be present, so a cached list without a header falls through to
                    // the network.
                    if (useCache) {
                        // 尝试使用缓存
                        val data = CacheManager.load(childCacheKey) as DiagnosisList?
                        val headerInfo = CacheManager.load(headerCacheKey) as DiagnosisHeaderInfo?
                        if (!data.isNullOrEmpty() && headerInfo != null) {
                            // Delivery order matches hasCachedData and the network path: header
                            // first, then the success event, the list, and finally the content
                            // view.
                            uiInfoHolder.updateHeaderInfo(headerInfo)
                            loadSuccessLiveData.postValue(true)
                            callback.onSuccess(data)
                            showContent()
                            return@launch
                        }
                    }
                    // 从网络加载首屏数据
                    loadFromNetwork(firstLoad, cursor, callback)
                    // Cleared only after a network request is issued; a cache hit returns early
                    // and leaves firstLoad true.
                    firstLoad = false
                }
            } else {
                // 加载首屏以后数据
                loadPage(cursor, callback)
            }
            return false
        }

        // 检查缓存然后使用
        fun hasCachedData(callback: DiagnosisListLoader.DiagnosisListCallback): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, 50608)
            if (result.isSupported) {
                return result.result as Boolean
            }
            val data = CacheManager.peek(childCacheKey) as DiagnosisList?
            val headerInfo = CacheManager.peek(headerCacheKey) as DiagnosisHeaderInfo?
            if (!data.isNullOrEmpty() && headerInfo != null) {
                uiInfoHolder.updateHeaderInfo(headerInfo)
                loadSuccessLiveData.postValue(true)
                callback.onSuccess(data)
                showContent()
                return true
            }
            return false
        }

        // 网络请求加载首屏数据
        fun loadFromNetwork(fist: Boolean, cursor: String?, callback: DiagnosisListLoader.DiagnosisListCallback) {
            if (PatchProxy.proxy(arrayOf<Any?>(fist, cursor, callback), this, changeQuickRedirect, false, 50610).isSupported) {
                return
            }
            // This callback receives header and list together, unlike loadPage, which only
            // receives the list.
            DiagnosisApi.requestDiagnosisList(cursor, "20", object : DiagnosisPageCallback() {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onLoaded(info: DiagnosisHeaderInfo?, resp: DiagnosisList?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(info, resp), this, changeQuickRedirect, false, 50602).isSupported) {
                        return
                    }
                    // Posted on every outcome so the pull-to-refresh indicator always stops.
                    refreshFinishedLiveData.postValue(true)
                    if (!resp.isNullOrEmpty()) {
                        uiInfoHolder.updateHeaderInfo(info)
                        loadSuccessLiveData.postValue(true)
                        callback.onSuccess(resp)
                        showContent()
                        // A separate header request follows whenever needReloadHeader() is true,
                        // on both the filled and the empty branch.
                        if (needReloadHeader()) {
                            // 需重新刷新首部信息
                            loadHeaderInfo()
                        }
                        // A city change posts false to end the change flow; otherwise a set
                        // "get_location" flag asks the fragment to refresh once more.
                        if (isCityChanged()) {
                            cityChangedLiveData.postValue(false)
                        } else if (FlagUtils.isFlagSet("get_location")) {
                            refreshLiveData.postValue(null)
                        }
                    } else {
                        if (needReloadHeader()) {
                            // 需重新刷新首部信息
                            loadHeaderInfo()
                        }
                        // 首屏为空且城市已变化时，继续加载分页数据
                        if (isCityChanged()) {
                            // An empty first screen after a city change falls back to loadPage
                            // with the same cursor instead of failing.
                            loadPage(cursor, callback)
                        } else {
                            // Error code 3 marks an empty first screen; loadPage uses the same
                            // code for an empty result with a blank cursor.
                            callback.onError(3, "")
                            showError(true)
                        }
                    }
                }

                override fun onTimeout() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50603).isSupported) {
                        return
                    }
                    refreshFinishedLiveData.postValue(true)
                    // Timeout reports code 2 and network failure code 1; showContent runs before
                    // showError(true) in both cases.
                    callback.onError(2, "")
                    showContent()
                    showError(true)
                }

                override fun onNetError() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50601).isSupported) {
                        return
                    }
                    refreshFinishedLiveData.postValue(true)
                    callback.onError(1, "")
                    showContent()
                    showError(true)
                }
            })
        }

        // 网络请求加载分页数据
        fun loadPage(cursor: String?, callback: DiagnosisListLoader.DiagnosisListCallback) {
            if (PatchProxy.proxy(arrayOf<Any?>(cursor, callback), this, changeQuickRedirect, false, 50609).isSupported) {
                return
            }
            // Only the list is requested here, so the header keeps whatever the first screen set.
            DiagnosisApi.requestDiagnosisList(cursor, "20", object : ApiCallback<DiagnosisList>() {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onSuccess(response: ApiResponse<DiagnosisList>?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 50606).isSupported) {
                        return
                    }
                    refreshFinishedLiveData.postValue(true)
                    val resp = response?.data
                    // Example: cursor "" with an empty result reports code 3 and the empty view;
                    // cursor "abc" with an empty result still goes to onSuccess, possibly with
                    // null.
                    if (cursor.isNullOrBlank() && resp.isNullOrEmpty()) {
                        callback.onError(3, "")
                        setEmpty(true)
                        return
                    }
                    callback.onSuccess(resp)
                    showContent()
                }

                override fun onError(response: ApiResponse<DiagnosisList>?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 50605).isSupported) {
                        return
                    }
                    refreshFinishedLiveData.postValue(true)
                    // Unlike the first-screen path, page failures only report the code and keep
                    // the current content, without showError.
                    callback.onError(2, "")
                    showContent()
                }

                override fun onNetError(response: ApiResponse<DiagnosisList>?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 50604).isSupported) {
                        return
                    }
                    refreshFinishedLiveData.postValue(true)
                    callback.onError(1, "")
                    showContent()
                }

            })
        }

    }
}
