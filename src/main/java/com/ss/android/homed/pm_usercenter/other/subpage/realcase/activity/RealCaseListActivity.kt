/*
 * Starts a screen that hosts a RealCaseListFragment. launch packs its arguments into one Bundle
 * stored under "bundle_extra", and onCreate reads that Bundle back through getSafeBundleExtra and
 * hands it to the fragment as its arguments. getSafeBundleExtra sets the Bundle's class loader
 * from BadParcelableCrashOptimizer's context before the Bundle is used. onStop goes through
 * handleStop, which runs the framework's onStop via callSuperOnStop and then forces a pre-draw
 * pass. launch, onCreate, handleStop and getSafeBundleExtra each ask PatchProxy.proxy first and
 * stop early when it reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.BadParcelableCrashOptimizer
import com.bytedance.sysoptimizer.BadParcelableLancet
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.fragment.RealCaseListFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

class RealCaseListActivity : BaseActivity<BaseViewModel>() {

    companion object {
        /**
         * Starts null. Only launch and onCreate pass this redirect to PatchProxy.proxy; handleStop
         * and getSafeBundleExtra use the redirect fields of the lancet classes instead.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A null context makes this a no-op with no error. The three ids are always written, even
         * when null, so the fragment sees the keys with null values.
         */
        @JvmStatic
        fun launch(context: Context?, userId: String?, companyId: String?, organizationId: String?, filterName: String? = null, filterValue: Int? = null, logParams: ILogParams? = null) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, userId, companyId, organizationId, filterName, filterValue, logParams), this, changeQuickRedirect, false, 60123).isSupported) {
                return
            }
            if (context != null) {
                var intent: Intent = Intent(context, RealCaseListActivity::class.java)
                var bundle:Bundle = Bundle()
                bundle.putString("user_id", userId)
                bundle.putString("company_id", companyId)
                bundle.putString("organization_id", organizationId)
                // Blank names are dropped. For example, filterName = "  " and filterValue = 3 give
                // a Bundle with filter_value = 3 and no filter_name key.
                if (!(filterName == null || filterName.isBlank())) {
                    bundle.putString("filter_name", filterName)
                }
                if (filterValue != null) {
                    bundle.putInt("filter_value", filterValue.toInt())
                }
                // Log parameters share the same Bundle as the ids, so the fragment receives both
                // together in its arguments.
                logParams?.insertToBundle(bundle)
                intent.putExtra("bundle_extra", bundle)
                context.startActivity(intent)
            }
        }

        // Woven into onStop: runs the real onStop, then flushes a pending pre-draw pass.
        @JvmStatic
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        @Insert(mayCreateSuper = true, value = "onStop")
        fun handleStop(activity: RealCaseListActivity) {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
                return
            }
            // The framework's onStop must run first, because the pre-draw dispatch below only adds
            // to it and never replaces it.
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Any Throwable from the pre-draw listeners is swallowed, so onStop still
                    // completes when one fails.
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        // Replaces Intent.getBundleExtra so the bundle is read with the app's class loader.
        @JvmStatic
        @TargetClass("android.content.Intent")
        @Proxy("getBundleExtra")
        fun getSafeBundleExtra(intent: Intent, name:String): Bundle? {
            val proxy = PatchProxy.proxy(arrayOf<Any>(name), intent, BadParcelableLancet.changeQuickRedirect, false, 27657)
            if (proxy.isSupported) {
                // When the proxy is supported, its result is returned as is and the class loader
                // is not set.
                return proxy.result as Bundle?
            }
            val bundleExtra = intent.getBundleExtra(name)
            var context = BadParcelableCrashOptimizer.getContext()
            if (bundleExtra != null && context != null) {
                // The class loader is set only when both the Bundle and the optimizer's context
                // exist; otherwise the Bundle is returned unchanged.
                bundleExtra.classLoader = context.classLoader
            }
            return bundleExtra
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.usercenter_activity_real_case_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 60125).isSupported) {
            return
        }
        // The base activity has to finish creating before the helper setup, the status bar change
        // and the fragment transaction can touch its window and fragment manager.
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        var beginTransaction: FragmentTransaction = getSupportFragmentManager().beginTransaction()
        var realCaseListFragment:Fragment = RealCaseListFragment()
        // If the intent has no "bundle_extra", the fragment gets null arguments.
        realCaseListFragment.arguments = getSafeBundleExtra(getIntent(), "bundle_extra")
        // replace puts the fragment into R.id.container; the commit is asynchronous.
        realCaseListFragment.let { beginTransaction.replace(R.id.container, it) }.commit()
    }

    override fun onStop() {
        // The static handleStop cannot call super.onStop itself, so it calls back through
        // callSuperOnStop.
        handleStop(this)
    }

    /**
     * This public wrapper is the only way code outside the class can reach the superclass onStop.
     */
    fun callSuperOnStop() {
        super.onStop()
    }
}
