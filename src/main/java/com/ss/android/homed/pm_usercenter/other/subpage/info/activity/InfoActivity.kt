/*
 * Opens a user info page and hands its launch data to a fragment. startInfoActivity checks the ids
 * and user type, packs them with any log parameters into one Bundle stored under "bundle_extra",
 * and starts the activity. onCreate reads that Bundle back through getBundleExtraSafely and sets
 * it as the arguments of an InfoFragment placed in the layout's container. onStop goes through
 * stopWithPreDrawDispatch, which runs the framework onStop and then a pre-draw pass. Each method
 * first asks PatchProxy.proxy and returns early, skipping its body, when the result reports
 * isSupported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.BadParcelableCrashOptimizer
import com.bytedance.sysoptimizer.BadParcelableLancet
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.ad.putParamsToBundle
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.data.model.UserTypeHelper
import com.ss.android.homed.pm_usercenter.other.subpage.info.fragment.InfoFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

class InfoActivity : BaseActivity<BaseViewModel>() {
    companion object {

        /**
         * Shared by the companion functions and the instance methods as the redirect argument they
         * pass to PatchProxy.proxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Reads the bundle extra and gives it the application class loader.
        @JvmStatic
        @Proxy("getBundleExtra")
        @TargetClass("android.content.Intent")
        fun getBundleExtraSafely(intent: Intent, name: String?): Bundle? {
            // When isSupported, the proxy's result is returned as is and the intent is never read.
            val result = PatchProxy.proxy(arrayOf(name), intent, BadParcelableLancet.changeQuickRedirect, false, 27657)
            if (result.isSupported) {
                return result.result as Bundle?
            }
            val bundleExtra = intent.getBundleExtra(name)
            val context = BadParcelableCrashOptimizer.getContext()
            // The class loader is only replaced when both the extra and the context exist;
            // otherwise the extra comes back unchanged, or null if the intent has no such extra.
            if (bundleExtra != null && context != null) {
                bundleExtra.classLoader = context.classLoader
            }
            return bundleExtra
        }

        // Runs super.onStop(), then forces a pre-draw pass on the decor view.
        @JvmStatic
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        fun stopWithPreDrawDispatch(activity: InfoActivity) {
            // An early return here also skips super.onStop, since that call happens only inside
            // this helper.
            if (PatchProxy.proxy(arrayOf(), activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
                return
            }
            // A companion function cannot call super on the activity, so it calls the public
            // callSuperOnStop; the framework stop completes before the pre-draw pass.
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                // The pre-draw pass runs only when the optimizer has a context and the device is
                // Lollipop or newer; in every other case only the framework onStop runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                        // failures are ignored
                    }
                }
            }
        }

        /**
         * Both log parameter objects default to null, so callers can launch with only the ids and
         * the user type.
         */
        @JvmStatic
        fun startInfoActivity(
            context: Context?,
            userId: String?,
            companyId: String?,
            organizationId: String?,
            userType: Int,
            iLogParams: ILogParams? = null,
            iadLogParams: IADLogParams? = null
        ) {
            if (PatchProxy.proxy(
                    arrayOf(
                        context,
                        userId,
                        companyId,
                        organizationId,
                        userType,
                        iLogParams,
                        iadLogParams
                    ), this, InfoActivity.Companion.changeQuickRedirect, false, 59436
                ).isSupported
            ) {
                return
            }

            // Returns without starting anything if the context is null, any id is null or blank
            // (for example a userId of " "), or UserTypeHelper does not support the user type.
            if (context == null || userId.isNullOrBlank() || companyId.isNullOrBlank() || organizationId.isNullOrBlank() || !UserTypeHelper.isSupportedUserType(userType)) return
            val intent = Intent(context, InfoActivity::class.java)
            // The values go into one nested Bundle rather than into separate intent extras, so
            // onCreate can hand the whole Bundle to the fragment as its arguments.
            val bundle = Bundle().apply {
                putString("user_id", userId)
                putString("company_id", companyId)
                putString("organization_id", organizationId)
                putInt("user_type", userType)
                // The log parameter objects write into the same Bundle after the ids and the type;
                // either one is skipped when it is null.
                iLogParams?.insertToBundle(this)
                iadLogParams?.putParamsToBundle(this)
            }
            intent.putExtra("bundle_extra", bundle)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.um_activity_info

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                InfoActivity.Companion.changeQuickRedirect,
                false,
                59438
            ).isSupported
        ) {
            return
        }

        super.onCreate(savedInstanceState)
        ActivityHelper.init(this)
        // replace, rather than add, puts a new InfoFragment in the container on every onCreate,
        // including recreation with saved state.
        supportFragmentManager.beginTransaction().replace(
            R.id.info_fragment_container,
            InfoFragment().apply {
                // The arguments are null when the activity was started without a "bundle_extra"
                // Bundle.
                arguments = getBundleExtraSafely(
                    intent,
                    "bundle_extra"
                )
            }
        ).commit()
    }

    /**
     * Public only so that stopWithPreDrawDispatch can reach Activity.onStop from outside the
     * class.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    /**
     * Does not call super itself; the framework onStop runs inside stopWithPreDrawDispatch unless
     * the proxy check returns early.
     */
    override fun onStop() {
        stopWithPreDrawDispatch(this)
    }
}
