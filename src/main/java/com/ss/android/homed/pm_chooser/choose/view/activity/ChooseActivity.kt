/*
 * Hosts the media chooser screen, whose behaviour comes from a view model picked from the launch
 * intent. obtainViewModel reads the nested "extra" bundle through getBundleExtraSafely and picks
 * the video or image model. onCreate asks that model for a fragment built from the intent extras
 * and places it in fl_contain. Activity results and finish go to the same model, and back presses
 * reach the fragment first. onDestroy clears Fresco memory caches and the MediaManager instance's
 * selection and models. onCreate, onDestroy, onActivityResult, finish and onBackPressed each skip
 * their own body when the patch redirect reports it supported, and onStop runs through onStopHook.
 */
package com.ss.android.homed.pm_chooser.choose.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.BadParcelableCrashOptimizer
import com.bytedance.sysoptimizer.BadParcelableLancet
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.facebook.drawee.backends.pipeline.Fresco
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.pm_chooser.choose.view.activity.viewmodel.BaseChooseActivityViewModel
import com.ss.android.homed.pm_chooser.choose.view.activity.viewmodel.ImageChooseActivityViewModel
import com.ss.android.homed.pm_chooser.choose.view.activity.viewmodel.VideoChooseActivityViewModel
import com.ss.android.homed.pm_chooser.choose.view.fragment.ChooserFragment
import com.ss.android.homed.shell.mediamanager.MediaManager
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

class ChooseActivity : BaseActivity<ViewModel>() {
    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null

        // Reads a bundle extra and attaches the application class loader to it
        @JvmStatic
        @Proxy("getBundleExtra")
        @TargetClass("android.content.Intent")
        fun getBundleExtraSafely(intent: Intent, name: String?): Bundle? {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(name),
                intent,
                BadParcelableLancet.changeQuickRedirect,
                false,
                27657
            )
            // A supported patch result is cast and returned as is, so a null result also ends the
            // call with null.
            if (proxy.isSupported) {
                return proxy.result as Bundle?
            }
            val bundle: Bundle? = intent.getBundleExtra(name)
            val context = BadParcelableCrashOptimizer.getContext()
            // The class loader is attached only when both the bundle and the optimizer's context
            // exist. A missing extra returns null, and a missing context returns the bundle
            // untouched.
            if (bundle != null && context != null) {
                bundle.classLoader = context.classLoader
            }
            return bundle
        }

        // Runs the original onStop, then flushes pending pre-draw listeners
        @JvmStatic
        @Insert(
            mayCreateSuper = true,
            value = "onStop"
        )
        @TargetClass(
            scope = Scope.LEAF,
            value = "android.app.Activity"
        )
        fun onStopHook(context: ChooseActivity) {
            val redirector = EnterTransitionLancet.changeQuickRedirect
            if (!PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    context,
                    redirector,
                    false,
                    27663
                ).isSupported
            ) {
                // readFromPageId just calls super.onStop, so the normal stop completes before any
                // pre-draw dispatch.
                context.readFromPageId()
                // Dispatch happens only when the optimizer has a context and on Lollipop or later.
                // Any Throwable it raises is caught, so it does not escape onStop.
                if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        context.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (unused: Throwable) {
                    }
                }
            }
        }
    }

    /**
     * Assigned in onCreate's body and read by onBackPressed; a lateinit read before assignment
     * throws.
     */
    private lateinit var fragment: Fragment
    override fun getLayoutId(): Int {
        return R.layout.activity_chooser
    }

    override fun getImpressionScene(): Int {
        return 4
    }

    override fun createViewModel(): ViewModel {
        return obtainViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var redirector = redirect
        if (!PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                redirector,
                false,
                43477
            ).isSupported
        ) {
            super.onCreate(savedInstanceState)
            val context: Activity = this
            ActivityHelper.setup(context)
            StatusBarUtils.disableLightStatusBar(context)
            Fresco.getImagePipeline().clearMemoryCaches()
            // The cast holds because obtainViewModel returns a BaseChooseActivityViewModel
            // subtype. The fragment is built from all intent extras, not only the nested "extra"
            // bundle.
            val singleModel = viewModel as BaseChooseActivityViewModel
            val intent = getIntent()
            val params = intent.extras
            fragment = singleModel.createFragment(params)
            val beginTransaction = supportFragmentManager.beginTransaction()
            // replace swaps out whatever fragment already sits in fl_contain rather than stacking
            // a second one.
            beginTransaction.replace(
                R.id.fl_contain,
                fragment
            )
            beginTransaction.commit()
        }
    }

    /**
     * Chooses the model from the "to" int of the nested "extra" bundle. to = 1 gives
     * VideoChooseActivityViewModel. A value of 0, any other value, a missing key (read as 0), or a
     * missing intent or bundle gives ImageChooseActivityViewModel. Both come from
     * ViewModelProviders scoped to this activity, so repeated calls return the same instance of a
     * class.
     */
    fun obtainViewModel(): BaseChooseActivityViewModel {
        val redirector = redirect
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            redirector,
            false,
            43483
        )
        if (proxy.isSupported) {
            return proxy.result as BaseChooseActivityViewModel
        }
        val intent = getIntent()
        val bundleExtra = if (intent != null) getBundleExtraSafely(intent, "extra") else null
        val bundle = bundleExtra
        val defaultVar = if (bundle != null) bundle.getInt("to", 0) else null
        return if (defaultVar != null && defaultVar == 1) ViewModelProviders.of(
            this
        )[VideoChooseActivityViewModel::class.java] as BaseChooseActivityViewModel else ViewModelProviders.of(
            this
        )[ImageChooseActivityViewModel::class.java] as BaseChooseActivityViewModel
    }

    override fun onDestroy() {
        val redirector = redirect
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                redirector,
                false,
                43480
            ).isSupported
        ) {
            super.onDestroy()
            // Memory caches are cleared again here, matching the clear in onCreate. The
            // MediaManager instance then loses its selection and models once this screen is gone.
            Fresco.getImagePipeline().clearMemoryCaches()
            val mediaManager = MediaManager.getInstance()
            mediaManager.clearSelection()
            mediaManager.clearAllModels()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val redirector = redirect
        if (!PatchProxy.proxy(
                arrayOf<Any?>(requestCode, resultCode, intent),
                this,
                redirector,
                false,
                43481
            ).isSupported
        ) {
            super.onActivityResult(requestCode, resultCode, intent)
            val singleModel = viewModel as BaseChooseActivityViewModel
            // The model handles results itself and receives this activity as host.
            singleModel.handleActivityResult(this, requestCode, resultCode, intent)
        }
    }

    override fun finish() {
        var redirector = redirect
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                redirector,
                false,
                43482
            ).isSupported
        ) {
            val singleModel = viewModel as BaseChooseActivityViewModel
            // onChooseReady runs before super.finish, so each finish call reports to the model
            // first.
            singleModel.onChooseReady(this)
            super.finish()
        }
    }

    override fun onBackPressed() {
        val redirector = redirect
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                redirector,
                false,
                43479
            ).isSupported
        ) {
            // Only a ChooserFragment is told refresh4 before the default back handling; other
            // fragment types go straight to super.onBackPressed.
            if (fragment is ChooserFragment) {
                (fragment as ChooserFragment).refresh4()
            }
            super.onBackPressed()
        }
    }

    override fun onStop() {
        onStopHook(this)
    }

    /**
     * Lets onStopHook, a companion function, reach the superclass onStop, since super calls are
     * only allowed inside the class itself.
     */
    fun readFromPageId() {
        super.onStop()
    }
}
