/*
 * Backs the mine tab: it loads mine data into LiveData, drives a skeleton loading flag, reports
 * page, stay-time and click events, and opens call, Flutter and app-update flows. Every report
 * method builds its event from logParams, which stays null until initLogParams runs, and
 * setPrePage does nothing before then. loadMineData first reads update info from the user center
 * service. It then shows the repository's onStart data at once and hides the skeleton from
 * onStart, onSuccess or onError, with loadingShown filtering out repeated show or hide requests.
 */
package com.bytedance.android.homed.decoration.bm_decoration.mine

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.homed.decoration.bm_decoration.mine.bean.MineBean
import com.bytedance.android.homed.decoration.bm_decoration.mine.request.MineRepository
import com.bytedance.android.homed.decoration.bm_decoration.report.ImpressionLogger
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.flutter_api.IFlutterDepend
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.manager.ServiceLocator
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_usercenter.service.IUserCenterBService
import com.ss.android.homed.pm_app_base.utils.call.BottomCallDialog
import com.ss.android.homed.pu_base_ui.skeleton.SkeletonService
import com.ss.android.socialbase.permission.callback.PermissionCallback2
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.permission.request.PermissionsRequest
import org.json.JSONObject
import com.ss.android.homed.shell.appstate.ActivityStack2

class MineViewModel : LoadingViewModel() {

    val mineBeanData: MutableLiveData<MineBean> = MutableLiveData()

    /**
     * Posted with the user center service's update flag on each loadMineData call.
     */
    val canUpdateData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Posted only with a non-empty version name from the user center service.
     */
    private val versionData: MutableLiveData<String> = MutableLiveData()

    var logParams: ILogParams? = null

    /**
     * Enter-from value set on logParams and on the call-button click event; the dollar is escaped
     * so that it stays literal.
     */
    var enterFrom = "bottom_module\$main_menu_tab"

    //状态页
    val skeletonData = MutableLiveData<Boolean>()

    /**
     * Last state requested for skeletonData, updated at once on the calling thread so repeated
     * requests post nothing, even before the posted value lands.
     */
    private var loadingShown: Boolean = false


    /**
     * The bundle is always read but is used only when params is null; enterFrom then overrides the
     * enter-from value.
     */
    fun initLogParams(params: ILogParams?, bundle: Bundle?) {
        val bundleParams = LogParams.readFromBundle(bundle)
        logParams = LogParamsUtils.createCopy(params ?: bundleParams).setEnterFrom(enterFrom)
    }

    fun setPrePage(prePage: String?) {
        logParams?.setPrePage(prePage)
    }

    fun reportEnterPage() {
        ImpressionLogger.logEvent(LogParamsUtils.createCopy(logParams).eventEnterPage(), null)
    }

    fun reportStayTime(duration: Long) {
        ImpressionLogger.logEvent(LogParamsUtils.createCopy(logParams).setStayTime(duration).eventStayPagePageId(), null)
    }

    fun loadMineData(refresh: Boolean) {
        // Only a refresh shows the skeleton; without one this call never touches the skeleton
        // flag.
        if (refresh) {
            updateSkeletonLoading(true)
        }

        refreshUpdateInfo()

        MineRepository.loadMineData(object : ResultCallback<MineBean> {
            override fun onStart(result: ApiResult<MineBean>?) {
                // An onStart result that already holds data is shown at once and, on refresh,
                // closes the skeleton before the final answer.
                result?.data?.let {
                    mineBeanData.postValue(it)
                    if (refresh) {
                        updateSkeletonLoading(false)
                    }
                }
            }

            override fun onSuccess(result: ApiResult<MineBean>?) {
                // A second hide after onStart posts nothing, because updateSkeletonLoading
                // compares with loadingShown.
                if (refresh) {
                    updateSkeletonLoading(false)
                }
            }

            override fun onError(result: ApiResult<MineBean>?) {
                // Errors take the same path, so a refresh never leaves the skeleton showing, and
                // mineBeanData keeps its last value.
                onSuccess(result)
            }
        })
    }

    fun reportClick(controlName: String) {
        ImpressionLogger.logEvent(LogParamsUtils.createCopy(logParams).eventClickEvent().setControlsName(controlName), null)
    }

    fun showCallDialog(activity: Activity, confirmText: String?, phone: String?) {
        // Nothing happens for a null or blank phone; the dialog title shows the number after a
        // fixed prefix.
        phone ?: return
        if (phone.isBlank()) {
            return
        }

        BottomCallDialog(activity, confirmText, "呼叫: $phone", false).let { dialog ->
            dialog.setConfirmListener(object : BottomCallDialog.ConfirmListener {
                override fun onClick() {
                    // Confirming asks for CALL_PHONE and logs a btn_phone_call click from the
                    // system popup, whatever the permission result.
                    requestCallPermission(activity, phone)
                    ImpressionLogger.logEvent(LogParamsUtils.createCopy(logParams).eventClickEvent().setControlsName("btn_phone_call").setSubId("system_popup_window").setEnterFrom(enterFrom), null)
                }
            })
            dialog.show()
        }
    }


    private fun requestCallPermission(activity: Activity?, phone: String) {
        if (activity != null) {
            PermissionsRequest.with(activity)
                .request(CallPermissionCallback(activity, phone), Manifest.permission.CALL_PHONE)
        }
    }

    private class CallPermissionCallback(private val activity: Activity, private val phone: String) : PermissionCallback2 {

        override fun onPermissionsGranted(vararg permissions: String?) {
            try {
                // ACTION_CALL dials directly, which is why CALL_PHONE is requested first; a
                // failure to start the call is only printed.
                activity.startActivity(Intent(Intent.ACTION_CALL).apply {
                    data = Uri.parse("tel:$phone")
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPermissionsDenied(vararg permissions: String?) {

        }
    }

    private fun updateSkeletonLoading(show: Boolean) {
        // Example: show, show, hide posts true once and false once, because the second show equals
        // loadingShown.
        if (loadingShown != show) {
            // Run at the front of the main queue, so this can be called from any thread.
            ThreadFacade.runOnMainThreadAtFront {
                skeletonData.value = show
            }
            loadingShown = show
        }
    }

    /**
     * Builds Flutter params with empty enter_from and pre_page report fields and the status bar
     * height, then lets extParams overwrite any of these keys; nothing happens without an
     * IFlutterDepend service.
     */
    fun openFlutterPage(path: String, extParams: HashMap<String, Any>) {
        ServiceLocator.getService(IFlutterDepend::class.java)?.let {
            val params = hashMapOf<String, Any>().apply {
                val reportParams = JSONObject().apply {
                    put("enter_from", "")
                    put("pre_page", "")
                }
                put("report_params", reportParams.toString())
                put("android_top_height", DimenUtils.getStatusBarHeight(SkeletonService.getApplication()))
            }
            params.putAll(extParams)

            val intent = it.createFlutterIntent(SkeletonService.getApplication(), "", "DecorationFlutterBusiness", path, params, "DecorationFlutterBusiness")
            // Started from the shown page (an application context starts no activity without a new task), as the user centre's mine tab does.
            ActivityStack2.getTopActivity().startActivity(intent)
        }
    }

    /**
     * Reads the service on the calling thread and posts the results, so observers receive them
     * later on the main thread.
     */
    private fun refreshUpdateInfo() {
        ServiceManager.getService(IUserCenterBService::class.java)?.let {
            val canUpdate = it.isCanUpdate()
            canUpdateData.postValue(canUpdate)
            val versionName = it.getVersionName()
            if (!TextUtils.isEmpty(versionName)) {
                versionData.postValue(versionName)
            }
        }
    }

    /**
     * Delegates the update check to the user center service with the given context, and does
     * nothing when that service is absent.
     */
    fun checkAppUpdate(context: Context) {
        ServiceManager.getService(IUserCenterBService::class.java)?.checkUpdate(context)
    }


}
