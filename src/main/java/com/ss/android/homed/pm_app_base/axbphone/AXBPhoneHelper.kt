/*
 * Places phone calls from a screen in one of two ways: dialPhone confirms a given number, and
 * dialPhoneWithSource first asks AxbNumberApi for a number and confirms it once it arrives. In
 * both cases a bottom dialog shows the number. Confirming requests CALL_PHONE, and a grant logs a
 * click, starts the call and reports an ad event. Log and ad params sit in fields between these
 * steps, so each new dial request replaces the previous one's.
 */
package com.ss.android.homed.pm_app_base.axbphone

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.ad.copyOrNull
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_app_base.AppLogReporter
import com.ss.android.homed.pm_app_base.axbphone.api.AxbNumberApi
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.uikit.toast.ToastUtils
import com.ss.android.socialbase.permission.callback.PermissionCallback2
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.dialog.BottomTipDialog
import com.evsaria.android.utils.permission.request.PermissionsRequest
import java.lang.ref.WeakReference

class AXBPhoneHelper(lifecycle: Lifecycle) : IAXBPhoneHelper {
    private lateinit var mActivityReference: WeakReference<BaseActivity<*>>
    private var mLogParams: ILogParams? = null
    var adLogParams: IADLogParams? = null
    /**
     * Built once on first use and merged into every call-phone ad event.
     */
    private val mCommonADLogParams: IADLogParams? by lazy {
        ADLogParamsFactory.create().isADEvent("1").category("umeng").nt("4").tag("deco_phone_ad")
    }
    /**
     * Null when the share card service is missing, in which case no ad event is sent.
     */
    private val mADEventSender: ADLogReporter? by lazy {
        val shareCardService = ServiceLocator.getShareCardService()
        shareCardService?.getADConfig()
    }

    inner class ResultCallback(private val activity: Activity) : EmptyResultCallback<String>() {
        override fun onSuccess(result: ApiResult<String>?) {
            // Only a non-blank error message is toasted; a result without an error shows nothing.
            result?.error?.message?.let {
                if (!it.isBlank()) {
                   ToastUtils.show(activity, it)
                }
            }
        }

        override fun onStart(result: ApiResult<String>) {
            // This reads the weakly held mActivity rather than the callback's own activity, so no
            // dialog appears once onDestroy has cleared the reference.
            ThreadFacade.runOnMainThreadAtFront {
                showCallDialog(mActivity, result.data)
            }
        }
    }

    private val mActivity: BaseActivity<*>?
        get() {
            // Only dialPhoneWithSource sets the reference, and reading the lateinit field before
            // then would throw, so this returns null instead.
            return if (this::mActivityReference.isInitialized) {
                mActivityReference.get()
            } else {
                null
            }
        }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Guarded for the same reason, because dialPhone never sets the reference.
        if (this::mActivityReference.isInitialized) {
            mActivityReference.clear()
        }
    }

    override fun dialPhone(activity: Activity, phone: String?, logParams: ILogParams?, adLogParams: IADLogParams?) {
        // Other activity types are ignored, since the dialog and the permission request both take
        // a BaseActivity.
        if (activity is BaseActivity<*>) {
            logParams?.apply {
                setControlsName("phone_call", false)
            }
            this.mLogParams = logParams
            this.adLogParams = adLogParams
            showCallDialog(activity, phone)
        }
    }

    override fun dialPhoneWithSource(activity: Activity, phone: String?, source: String?, logParams: ILogParams?, adLogParams: IADLogParams?) {
        // Either value is enough. With a null phone and a non-blank source, a number is still
        // requested.
        if (activity is BaseActivity<*> && (!phone.isNullOrBlank() || !source.isNullOrBlank())) {
            this.adLogParams = adLogParams
            logParams?.apply {
                setControlsName("phone_call", false)
            }
            this.mLogParams = logParams
            this.mActivityReference = WeakReference(activity)
            // The number to dial comes back through ResultCallback before the call dialog is shown
            AxbNumberApi.requestAxbNumber(phone, source, ResultCallback(activity))
        }
    }

    private fun showCallDialog(activity: BaseActivity<*>?, phone: String?) {
        // A blank number, such as empty data from the number request, shows no dialog.
        if (activity != null && !phone.isNullOrBlank()) {
            BottomTipDialog(activity, "呼叫: $phone", false).apply {
                setConfirmListener {
                    requestCallPermission(activity, phone)
                }
            }.show()
        }
    }

    private fun requestCallPermission(activity: BaseActivity<*>?, phone: String?) {
        if (activity != null) {
            PermissionsRequest.with(activity).let {
                it.request(object : PermissionCallback2 {
                    override fun onPermissionsGranted(vararg permissions: String?) {
                        try {
                            // Both dial paths set mLogParams before any dialog appears, so it
                            // holds the caller's params (possibly null) by the time this runs.
                            AppLogReporter.logClickEventParams(mLogParams, activity.getActivityImpression())
                            // ACTION_CALL dials at once instead of opening a dialer screen, which
                            // is why CALL_PHONE was requested first.
                            activity.startActivity(Intent(Intent.ACTION_CALL).apply {
                                data = Uri.parse("tel:" + phone)
                            })
                            // Each step is null-safe, so a null copy or a missing sender skips the
                            // report without touching the call already started.
                            val callPhoneParams = copyOrNull(adLogParams)?.fill(mCommonADLogParams)?.refer("phone")?.eventCallPhone()
                            callPhoneParams?.let { mADEventSender?.report(it) }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onPermissionsDenied(vararg permissions: String) {
                    }
                }, Manifest.permission.CALL_PHONE)
            }
        }
    }

    init {
        // Registering here lets onDestroy run on the owner's ON_DESTROY event.
        lifecycle.addObserver(this)
    }
}
