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
import com.ss.android.homed.api.callback.ResultCallback
import com.ss.android.homed.api.model.ApiResult
import com.ss.android.homed.business.bm_mine.page.bean.MineBean
import com.ss.android.homed.business.bm_mine.page.dialog.CallConfirmDialog
import com.ss.android.homed.business.bm_mine.page.network.MinePageApi
import com.ss.android.homed.business.bm_mine.utils.EventReporter
import com.ss.android.homed.common.UiThreadPoster
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsHelper
import com.ss.android.homed.pi_usercenter.service.IUserCenterBService
import com.ss.android.homed.pu_base_ui.base.activity.TopActivityHolder
import com.ss.android.homed.service.center.ServiceLocator
import com.ss.android.socialbase.permission.callback.PermissionResultCallback
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.permission.request.PermissionsRequest
import org.json.JSONObject

class MineViewModel : LoadingViewModel() {

    private val mMineBean: MutableLiveData<MineBean> = MutableLiveData()
    @JvmField
    var mLogParams: ILogParams? = null
    private val mCanUpdate: MutableLiveData<Boolean> = MutableLiveData()
    private val mVersionName: MutableLiveData<String>
    @JvmField
    var mEnterFrom: String
    private val mSkeletonLoading: MutableLiveData<Boolean>
    private var mSkeletonShown: Boolean = false

    init {
        mVersionName = MutableLiveData()

        // The dollar sign is escaped, so the value holds a literal "$" between the two parts.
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
        LogParams.fromBundle(bundle)
        mLogParams = LogParamsHelper.create(logParams).setEnterFrom(mEnterFrom)
    }

    fun setPrePage(prePage: String?) {
        mLogParams?.setPrePage(prePage)
    }

    fun reportEnterPage() {
        EventReporter.report(LogParamsHelper.create(mLogParams).eventEnterPage(), null)
    }

    fun reportStayTime(stayTime: Long) {
        EventReporter.report(LogParamsHelper.create(mLogParams).setStayTime(stayTime).eventStayPagePageId(), null)
    }

    /**
     * The skeleton is shown only when showSkeleton is true, and only those calls hide it again.
     * Update info is read locally before the network request starts.
     */
    fun loadMine(showSkeleton: Boolean) {
        if (showSkeleton) {
            showSkeletonLoading(true)
        }
        loadUpdateInfo()
        MinePageApi.requestMineInfo(object : ResultCallback<MineBean> {
            override fun onSuccess(result: ApiResult<MineBean>?) {
                result?.getData()?.let {
                    mMineBean.postValue(it)
                    // The skeleton is hidden only when data arrived; a success with null data
                    // leaves it as it was.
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

            override fun onNetError(result: ApiResult<MineBean>?) {
                // Network failures are handled exactly like API errors.
                onError(result)
            }

        })
    }

    fun showCallDialog(activity: Activity, title: String?, phone: String?) {
        // A null or blank number shows no dialog at all.
        if (phone.isNullOrBlank()) {
            return
        }

        val callDialog = CallConfirmDialog(activity, title, "呼叫: $phone", false)
        callDialog.setConfirmListener(object : CallConfirmDialog.CallConfirmListener {
            override fun onConfirm() {
                // The click is reported right after the permission request is started, whatever
                // the user later grants.
                requestCallPermission(activity, phone)

                val params = LogParamsHelper.create(mLogParams).eventClickEvent()
                    .setControlsName("btn_phone_call")
                    .setSubId("system_popup_window")
                    .setEnterFrom(mEnterFrom)
                EventReporter.report(params, null)
            }
        })

        callDialog.show()
    }

    fun reportClickEvent(controlName: String) {
        EventReporter.report(
            LogParamsHelper.create(mLogParams).eventClickEvent().setControlsName(controlName),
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

    fun openFlutterPage(path: String, extParams: HashMap<String, Any>) {
        val flutterPlugin = ServiceLocator.getService(IFlutterDepend::class.java) ?: return

        val arguments = HashMap<String, Any>()
        arguments["report_params"] = JSONObject().apply {
            put("enter_from", "")
            put("pre_page", "")
        }.toString()
        // Status bar height of the top activity is passed so the Flutter page can lay out below
        // it.
        arguments["android_top_height"] = UIUtils.getStatusBarHeight(TopActivityHolder.getTopActivity())

        // Added last, so keys in extParams replace the default report_params and
        // android_top_height entries.
        arguments.putAll(extParams)

        val intent = flutterPlugin.createFlutterIntent(
            TopActivityHolder.getTopActivity(),
            "",
            "DecorationFlutterBusiness",
            path,
            arguments,
            "DecorationFlutterBusiness"
        )
        TopActivityHolder.getTopActivity().startActivity(intent)
    }

    private fun loadUpdateInfo() {

        val userCenterService = ServiceManager.getService(
            IUserCenterBService::class.java
        ) ?: return
        // Posted on every load, so observers see the current update flag each time the page
        // reloads.
        mCanUpdate.postValue(userCenterService.isCanUpdate())

        val versionStr = userCenterService.getVersionName()
        // An empty version name is not posted, so any earlier value stays.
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
     * Compares against mSkeletonShown, which is updated at once on the calling thread, so repeated
     * calls with the same value post nothing. Only the LiveData write is moved to the UI thread,
     * so callback threads can call this too.
     */
    private fun showSkeletonLoading(show: Boolean) {
        if (mSkeletonShown != show) {
            UiThreadPoster.post { mSkeletonLoading.value = show }
            mSkeletonShown = show
        }
    }

    private class CallPermissionCallback(
        private val mActivity: Activity,
        private val mPhoneNum: String?
    ) : PermissionResultCallback {

        /**
         * Failures to start the call, such as no app handling ACTION_CALL, are only printed and
         * never reach the user.
         */
        override fun onGranted(vararg permissions: String?) {
            try {
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse("tel:$mPhoneNum")
                mActivity.startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Denial does nothing; the dialog is already gone and no message is shown.
         */
        override fun onDenied(vararg permissions: String?) {
        }

    }
}
