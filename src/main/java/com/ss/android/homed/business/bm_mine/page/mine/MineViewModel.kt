/*
 * Backs the mine page by loading its bean through MineRepository and exposing it, an update flag
 * and a skeleton-loading flag as LiveData for the page to observe. initLogParams should run before
 * the report methods, which build each event from mLogParams. loadMine reads update info, starts
 * the request and shows and hides the skeleton around it. A phone call goes from showCallDialog
 * through a CALL_PHONE permission request to CallPermissionCallback, which dials. openFlutterPage
 * builds its intent from the activity at the top of ActivityStack2.
 */
package com.ss.android.homed.business.bm_mine.page.mine

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.standard.tools.ui.UIUtils
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.flutter_api.IFlutterDepend
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.bytedance.android.homed.decoration.bm_decoration.mine.bean.MineBean
import com.ss.android.homed.pm_app_base.utils.call.BottomCallDialog
import com.bytedance.android.homed.decoration.bm_decoration.mine.request.MineRepository
import com.bytedance.android.homed.decoration.bm_decoration.report.ImpressionLogger
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_usercenter.service.IUserCenterBService
import com.ss.android.homed.shell.appstate.ActivityStack2
import com.ss.android.homed.manager.ServiceLocator
import com.ss.android.socialbase.permission.callback.PermissionCallback2
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.permission.request.PermissionsRequest
import org.json.JSONObject

class MineViewModel : LoadingViewModel() {

    /**
     * Filled only from loadMine's onStart callback via postValue, so observers receive it on the
     * main thread.
     */
    private val mMineBean: MutableLiveData<MineBean> = MutableLiveData()
    @JvmField
    var mLogParams: ILogParams? = null
    private val mCanUpdate: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set only by loadUpdateInfo, and only when the user center service returns a non-empty
     * version string.
     */
    private val mVersionName: MutableLiveData<String>
    @JvmField
    var mEnterFrom: String
    private val mSkeletonLoading: MutableLiveData<Boolean>
    /**
     * Last value sent to mSkeletonLoading, kept so showSkeletonLoading can drop repeated requests
     * for the same state.
     */
    private var mSkeletonShown: Boolean = false

    init {
        mVersionName = MutableLiveData()

        // The backslash keeps the dollar sign literal instead of starting a Kotlin string
        // template.
        mEnterFrom = "bottom_module\$main_menu_tab"
        mSkeletonLoading = MutableLiveData()
    }

    fun getMineBean(): MutableLiveData<MineBean> {
        return mMineBean
    }

    fun getCanUpdate(): MutableLiveData<Boolean> {
        return mCanUpdate
    }

    fun getIsSkeletonLoading() = mSkeletonLoading

    fun initLogParams(logParams: ILogParams?, bundle: Bundle?) {
        LogParams.readFromBundle(bundle)
        // Enter-from is always overwritten with mEnterFrom, whatever the incoming params carried.
        mLogParams = LogParamsUtils.createCopy(logParams).setEnterFrom(mEnterFrom)
    }

    fun setPrePage(prePage: String?) {
        // Does nothing until initLogParams has set mLogParams, because of the safe call.
        mLogParams?.setPrePage(prePage)
    }

    fun reportEnterPage() {
        // The event is set on the object returned by createCopy rather than by calling setters on
        // mLogParams directly.
        ImpressionLogger.logEvent(LogParamsUtils.createCopy(mLogParams).eventEnterPage(), null)
    }

    fun reportStayTime(stayTime: Long) {
        ImpressionLogger.logEvent(LogParamsUtils.createCopy(mLogParams).setStayTime(stayTime).eventStayPagePageId(), null)
    }

    /**
     * Update info is read first, then the request starts; the skeleton is hidden on the first
     * non-null data or on error.
     */
    fun loadMine(showSkeleton: Boolean) {
        if (showSkeleton) {
            showSkeletonLoading(true)
        }
        loadUpdateInfo()
        MineRepository.loadMineData(object : ResultCallback<MineBean> {
            override fun onStart(result: ApiResult<MineBean>?) {
                // Data arrives through onStart here; a null result or null data leaves both the
                // bean and the skeleton as they were.
                result?.data?.let {
                    mMineBean.postValue(it)
                    if (showSkeleton) {
                        showSkeletonLoading(false)
                    }
                }
            }

            override fun onError(result: ApiResult<MineBean>?) {
                if (showSkeleton) {
                    showSkeletonLoading(false)
                }
            }

            override fun onSuccess(result: ApiResult<MineBean>?) {
            }

        })
    }

    fun showCallDialog(activity: Activity, title: String?, phone: String?) {
        // A null or blank number shows no dialog at all.
        if (phone.isNullOrBlank()) {
            return
        }

        val callDialog = BottomCallDialog(activity, title, "呼叫: $phone", false)
        callDialog.setConfirmListener(object : BottomCallDialog.ConfirmListener {
            override fun onClick() {
                // The click is logged right after the permission request starts, without waiting
                // for grant or denial.
                requestCallPermission(activity, phone)

                val params = LogParamsUtils.createCopy(mLogParams).eventClickEvent()
                    .setControlsName("btn_phone_call")
                    .setSubId("system_popup_window")
                    .setEnterFrom(mEnterFrom)
                ImpressionLogger.logEvent(params, null)
            }
        })

        callDialog.show()
    }

    fun reportClickEvent(controlName: String) {
        ImpressionLogger.logEvent(
            LogParamsUtils.createCopy(mLogParams).eventClickEvent().setControlsName(controlName),
            null
        )
    }

    private fun requestCallPermission(activity: Activity?, phoneNumber: String?) {
        activity?.let {
            PermissionsRequest.with(it).request(
                CallPermissionCallback(it, phoneNumber),
                Manifest.permission.CALL_PHONE
            )
        }
    }

    /**
     * Returns silently when no IFlutterDepend service is registered.
     */
    fun openFlutterPage(path: String, extParams: HashMap<String, Any>) {
        val flutterPlugin = ServiceLocator.getService(IFlutterDepend::class.java) ?: return

        val arguments = HashMap<String, Any>()
        // Defaults with empty report fields; they are set before extParams is merged.
        arguments["report_params"] = JSONObject().apply {
            put("enter_from", "")
            put("pre_page", "")
        }.toString()
        arguments["android_top_height"] = UIUtils.getStatusBarHeight(ActivityStack2.getTopActivity())

        // Merged last, so any key in extParams replaces a default; for example extParams
        // {"android_top_height": 0} overrides the status bar height.
        arguments.putAll(extParams)

        val intent = flutterPlugin.createFlutterIntent(
            ActivityStack2.getTopActivity(),
            "",
            "DecorationFlutterBusiness",
            path,
            arguments,
            "DecorationFlutterBusiness"
        )
        // getTopActivity is called again here, so the intent starts from whatever activity is on
        // top at this moment.
        ActivityStack2.getTopActivity().startActivity(intent)
    }

    private fun loadUpdateInfo() {

        val userCenterService = ServiceManager.getService(
            IUserCenterBService::class.java
        ) ?: return
        // Posted on every call, unlike the version, which is skipped when empty.
        mCanUpdate.postValue(userCenterService.isCanUpdate())

        val versionStr = userCenterService.getVersionName()
        if (!TextUtils.isEmpty(versionStr)) {
            mVersionName.postValue(versionStr)
        }
    }

    fun checkUpdate(context: Context) {
        val userCenterService = ServiceManager.getService(
            IUserCenterBService::class.java
        ) ?: return
        userCenterService.checkUpdate(context)
    }

    /**
     * loadMine(true) posts true, then onStart posts false; a later onError finds mSkeletonShown
     * already false and posts nothing.
     */
    private fun showSkeletonLoading(show: Boolean) {
        if (mSkeletonShown != show) {
            // The LiveData is set on the main thread at the front of its queue, while the flag is
            // updated right away on the calling thread.
            ThreadFacade.runOnMainThreadAtFront { mSkeletonLoading.value = show }
            mSkeletonShown = show
        }
    }

    /**
     * On grant it dials via ACTION_CALL with a tel: URI; denial does nothing.
     */
    private class CallPermissionCallback(
        private val mActivity: Activity,
        private val mPhoneNum: String?
    ) : PermissionCallback2 {

        override fun onGranted(vararg permissions: String?) {
            try {
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse("tel:$mPhoneNum")
                mActivity.startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        override fun onDenied(vararg permissions: String?) {
        }

    }
}
