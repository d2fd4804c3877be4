/*
 * Runs a main page's data loading and logging. loadData starts three callback-based fetches that
 * do not wait on each other: filter options (only when FilterManager holds none), shop info, and
 * the first-page config. Each fetch posts its result to LiveData that the UI observes. Skeleton
 * visibility is tracked in skeletonShowing so that only real changes are posted. Report methods
 * build each event from a copy of logParams, except reportPrePage, which edits logParams itself.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.homed.decoration.bm_decoration.main.content.ShopInfoManager
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.FilterManager
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.FilterOptionModel
import com.bytedance.android.homed.decoration.bm_decoration.main.model.HomePageConfigModel
import com.bytedance.android.homed.decoration.bm_decoration.main.model.ProjectInfoModel
import com.bytedance.android.homed.decoration.bm_decoration.main.model.ShopInfoModel
import com.bytedance.android.homed.decoration.bm_decoration.main.api.ApiResult
import com.bytedance.android.homed.decoration.bm_decoration.main.api.HomeApi
import com.bytedance.android.homed.decoration.bm_decoration.main.api.OptionsApi
import com.bytedance.android.homed.decoration.bm_decoration.message.impression.reportImpression
import com.bytedance.android.homed.decoration.bm_decoration.report.ImpressionLogger
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult as ApiResponse
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_usercenter.service.IUserCenterService
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class MainViewModel : LoadingViewModel() {

    val homePageConfig = MutableLiveData<HomePageConfigModel>()

    val filterOptions = MutableLiveData<FilterOptionModel>()

    /**
     * Stays null until init runs, and only this class can replace it; reportPrePage can still
     * change its contents.
     */
    var logParams: ILogParams? = null
        private set

    var pageName: String = "be_null"
        set(value) {
            field = value
        }
    val loadError = MutableLiveData<Boolean>()

    /**
     * Holds the last value handed to skeletonLoading, so showSkeletonLoading can drop calls that
     * would not change anything.
     */
    private var skeletonShowing: Boolean = false

    private val scope = CoroutineScope(Dispatchers.Main)

    val skeletonLoading = MutableLiveData<Boolean>()

    val shopInfo = MutableLiveData<ShopInfoModel>()

    /**
     * Loading starts as a first load, so the skeleton is shown. logParams is then built by
     * LogParamsUtils.createCopy from params, with a fixed enter-from value.
     */
    fun init(context: Context?, params: ILogParams?) {
        loadData(isFirstLoad = true)
        logParams = LogParamsUtils.createCopy(params).setEnterFrom("bottom_module\$main_menu_tab")
    }

    /**
     * The fetches finish later through callbacks, so showContent runs here at once and again when
     * the config callback ends. With isFirstLoad false, as on a refresh, the skeleton is never
     * shown.
     */
    fun loadData(isFirstLoad: Boolean) {
        fetchFilterOptions()
        fetchShopInfo()

        fetchHomeConfig(isFirstLoad)

        showContent()
    }

    /**
     * For example, calls of true, true, false post only true and then false. The second true
     * returns early because skeletonShowing already matches it.
     */
    private fun showSkeletonLoading(show: Boolean) {
        if (skeletonShowing == show) {
            return
        }
        // Posted in call order, so the latest skeleton state is the one the main thread applies.
        skeletonLoading.postValue(show)
        skeletonShowing = show
    }

    private suspend fun fetchHomeInfo(loading: Boolean) = coroutineScope {
        val homeConfigTask = async { requestHomeConfig() }
        val projectInfoTask = async { requestProjectInfo() }

        val configResult = homeConfigTask.await()
        val projectResult = projectInfoTask.await()

        if (loading) {
            showSkeletonLoading(false)
        }
        showContent()

        if (configResult is ApiResult.Success && projectResult is ApiResult.Success) {
            val config = configResult.data
            if (config == null) {
                loadError.postValue(true)
            } else {
                homePageConfig.postValue(config)
                loadError.postValue(false)
            }
        } else {
            loadError.postValue(true)
        }
    }

    private fun requestHomeConfig(): ApiResult<HomePageConfigModel> {
        val request = ApiFactory.newRequest<HomePageConfigModel>("/homed/decorate/api/usideapplet/common/firstPageConfig")
        request.setCacheable(false)
        request.copy()

        val result = request.execute(HomePageConfigModel::class.java)
        if (ApiResult.isSuccess(result.getError())) {
            return ApiResult.Success(result.data)
        }
        return ApiResult.Error("")
    }

    private fun requestProjectInfo(): ApiResult<Boolean> {
        val userCenterService: IUserCenterService? = ServiceLocator.getUserCenterService()
        val currentProjectId = userCenterService?.sessionId ?: ""
        if (currentProjectId.isNotEmpty()) {
            return ApiResult.Success(true)
        }
        val request = ApiFactory.newRequest<ProjectInfoModel>("/homed/decorate/api/usideapplet/homePage/getProjectInfo")
        request.setCacheable(false)
        request.copy()

        val result = request.execute(ProjectInfoModel::class.java)
        if (ApiResult.isSuccess(result.getError())) {
            val projectId = result.data.projectId
            if (userCenterService != null && !projectId.isNullOrEmpty()) {
                userCenterService.setNickname(projectId)
            }
            return ApiResult.Success(true)
        }
        return ApiResult.Error("")
    }

    /**
     * The skeleton is shown only on a first load, and every callback path hides it under the same
     * flag, so show and hide stay paired.
     */
    private fun fetchHomeConfig(isFirstLoad: Boolean) {
        if (isFirstLoad) {
            showSkeletonLoading(true)
        }

        HomeApi.fetchFirstPageConfig(object : EmptyResultCallback<HomePageConfigModel>() {
            // A non-null body is posted and clears loadError. A null body sets loadError and
            // leaves the previous homePageConfig value in place.
            override fun onStart(result: ApiResponse<HomePageConfigModel>) {
                val data = result.data
                if (data == null) {
                    loadError.postValue(true)
                } else {
                    homePageConfig.postValue(data)
                    loadError.postValue(false)
                }

                if (isFirstLoad) {
                    showSkeletonLoading(false)
                }
                showContent()
            }

            override fun onSuccess(result: ApiResponse<HomePageConfigModel>) {
                loadError.postValue(true)
                if (isFirstLoad) {
                    showSkeletonLoading(false)
                }
                showContent()
            }

            // Sends errors through onSuccess, so both outcomes end the skeleton and call
            // showContent the same way.
            override fun onError(result: ApiResponse<HomePageConfigModel>) {
                onSuccess(result = result)
            }
        })
    }

    /**
     * When the body is null, the early return leaves both the shopInfo LiveData and
     * ShopInfoManager holding their previous values. Otherwise the same model object goes to both.
     */
    private fun fetchShopInfo() {
        HomeApi.fetchShopInfo(object : EmptyResultCallback<ShopInfoModel>() {
            override fun onStart(result: ApiResponse<ShopInfoModel>) {
                val info = result.data ?: return
                shopInfo.postValue(info)
                ShopInfoManager.getInstance().setShopInfo(info)
            }
        })
    }

    /**
     * A cached model with non-empty data skips the network call. In that case filterOptions is not
     * posted, so observers must read FilterManager for the existing options.
     */
    private fun fetchFilterOptions() {
        val optionModel = FilterManager.getInstance()?.getOptionModel()
        if (optionModel == null || optionModel.data.isNullOrEmpty()) {
            OptionsApi.requestOptions(object : EmptyResultCallback<FilterOptionModel>() {
                override fun onStart(result: ApiResponse<FilterOptionModel>) {
                    val data = result.data ?: return
                    // The model is stored in FilterManager before the post, so an observer
                    // reacting to the posted value finds the manager already updated.
                    FilterManager.getInstance().setOptionModel(data)
                    filterOptions.postValue(data)
                }

                // Left empty, and onError delegates to it, so a failed request leaves the filter
                // state as it was.
                override fun onSuccess(result: ApiResponse<FilterOptionModel>) {}

                override fun onError(result: ApiResponse<FilterOptionModel>) {
                    onSuccess(result = result)
                }
            })
        }
    }

    /**
     * Each call builds the event from a fresh copy, so event fields are not written back into
     * logParams.
     */
    fun reportEnterPage() {
        ImpressionLogger.logEvent(LogParamsUtils.createCopy(logParams).eventEnterPage(), null)
    }

    /**
     * Setting the stay time on a copy keeps it from carrying over into later events built from
     * logParams.
     */
    fun reportStayTime(duration: Long) {
        ImpressionLogger.logEvent(
            LogParamsUtils.createCopy(logParams).setStayTime(duration).eventStayPagePageId(),
            null
        )
    }

    /**
     * Unlike the report methods, this changes logParams in place, so the pre-page value appears in
     * every later event. Before init it does nothing, because logParams is still null.
     */
    fun reportPrePage(prePage: String?) {
        logParams?.setPrePage(prePage)
    }

    /**
     * Writes every current FilterManager selection into one JSON object keyed by parameter name.
     * For example, the selections style=modern and area=90 become {"style":"modern","area":"90"}.
     * Under org.json, a key whose value is null is left out.
     */
    fun reportFilterTag() {
        val jsonObject = JSONObject()
        FilterManager.getInstance().selectedParams.keys.forEach {
            jsonObject.put(it, FilterManager.getInstance().selectedParams[it])
        }

        reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setSubId("decorate_case_module")
                .setControlsName("btn_filter_tag")
                .setExtraParams(jsonObject.toString())
                .eventClickEvent(),
            null
        )
    }

    /**
     * The result goes only to ProjectInfoCallback, so nothing is posted to LiveData and the UI
     * gets no success or failure signal.
     */
    fun fetchProjectInfo() {
        HomeApi.fetchProjectInfo(ProjectInfoCallback())
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the view
     * model. The user-center service is looked up when the response arrives. Nothing happens when
     * the body is null, the service is missing, or the project id is null or empty.
     */
    class ProjectInfoCallback : EmptyResultCallback<ProjectInfoModel>() {
        override fun onStart(result: ApiResponse<ProjectInfoModel>) {
            val projectInfo = result.data ?: return
            val projectId = projectInfo.projectId
            val userService = ServiceLocator.getUserCenterService()
            if (userService != null && !projectId.isNullOrEmpty()) {
                userService.setNickname(projectId)
            }
        }
    }
}
