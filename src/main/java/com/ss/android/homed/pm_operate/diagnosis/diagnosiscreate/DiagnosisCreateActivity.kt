/*
 * Hosts a single DiagnosisCreateFragment. onCreate sets up the status bar and root view, then puts
 * the fragment into R.id.layout_content with the intent's "bundle_extra" bundle as its arguments.
 * Back presses go to the fragment first and reach the default handling only when the fragment
 * declines them. The companion wraps Intent.getBundleExtra so that the application class loader is
 * set on the bundle. It also sends onStop through onStopInsert, which calls back into
 * callSuperOnStop and then dispatches a pre-draw pass on the window's view tree.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscreate

import com.evsaria.android.uikit.base.StatusBarUtils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.uikit.helper.RootViewHelper
import com.bytedance.sysoptimizer.BadParcelableCrashOptimizer
import com.bytedance.sysoptimizer.BadParcelableLancet
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

class DiagnosisCreateActivity : BaseActivity<BaseViewModel>() {

    /**
     * Built once on first access without locking, which assumes main-thread use; getFragment hands
     * back this same instance, so onCreate and onBackPressed work on one fragment.
     */
    private val mDiagnosisFragment by lazy(LazyThreadSafetyMode.NONE) {
        DiagnosisCreateFragment()
    }

    fun getActivityType(): Int {
        return 4
    }

    override fun getLayoutId(): Int = R.layout.activity_with_one_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 50101).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        ActivityHelper.init(this)
        StatusBarUtils.enableLightStatusBar(this)
        RootViewHelper(this, findViewById<View>(getContentViewId()), 0)
        // replace clears whatever fragment the container already holds, such as one restored after
        // recreation, instead of stacking a second one on top.
        supportFragmentManager.beginTransaction()
                .replace(R.id.layout_content, getFragment().apply {
                    // Goes through the companion getBundleExtra rather than Intent's own, so the
                    // class loader is set before the fragment reads its arguments; a missing extra
                    // leaves the arguments null.
                    arguments = getBundleExtra(intent, "bundle_extra")
                })
                .commit()
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50103).isSupported) {
            return
        }
        // A true result means the fragment consumed the press; only false falls through to the
        // default handling, which finishes the activity.
        if (!getFragment().handleBackPressed()) {
            super.onBackPressed()
        }
    }

    private fun getFragment(): DiagnosisCreateFragment {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50106)
        // A result supplied by PatchProxy must be a DiagnosisCreateFragment or the cast throws;
        // otherwise the lazy instance is returned.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as DiagnosisCreateFragment
        } else mDiagnosisFragment
    }

    // Runs the original Activity.onStop for the inserted onStop hook.
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        // super.onStop runs only inside onStopInsert through callSuperOnStop; dropping that call
        // would skip Activity's own stop handling, which Android requires.
        onStopInsert(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Sets the application class loader on the extra bundle before it is unparceled.
        @Proxy("getBundleExtra")
        @TargetClass("android.content.Intent")
        @JvmStatic
        fun getBundleExtra(intent: Intent, name: String?): Bundle? {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), intent, BadParcelableLancet.changeQuickRedirect, false, 26477)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Bundle?
            }
            // This is the real Intent method. The class loader is set only when both the bundle
            // and the optimizer context are non-null; otherwise the bundle is returned unchanged.
            val bundleExtra = intent.getBundleExtra(name)
            val context = BadParcelableCrashOptimizer.getContext()
            if (bundleExtra != null && context != null) {
                bundleExtra.classLoader = context.classLoader
            }
            return bundleExtra
        }

        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        @JvmStatic
        fun onStopInsert(activity: DiagnosisCreateActivity) {
            if (PatchProxy.proxy(arrayOf<Any?>(), activity, EnterTransitionLancet.changeQuickRedirect, false, 26483).isSupported) {
                return
            }
            // The Activity's own stop handling runs first, and the pre-draw dispatch follows it.
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                // The dispatch happens only on Lollipop and later and only when the optimizer
                // context exists. Any Throwable it raises is swallowed, so an error there does not
                // escape onStop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                        // ignored
                    }
                }
            }
        }

        @JvmStatic
        fun launch(
                context: Context?, groupID: String,
                fromType: Int?
        ) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, groupID, fromType), this, changeQuickRedirect, false, 50097).isSupported) {
                return
            }
        }
    }
}
