/*
 * Hosts the camera chooser screen, backed by CameraChooseActivityViewModel unless a patch result
 * supplies the model. onCreate asks that model for a fragment built from the intent extras and
 * places it in a fixed container. Activity results and finish go to the same model, and back
 * presses first reload a ChooserCameraFragment. onDestroy clears Fresco memory caches and the
 * MediaManager selection and models. onCreate, onDestroy, onActivityResult, finish and
 * onBackPressed each skip their own body when the patch redirect reports it supported. onStop runs
 * through onStopHook, so the superclass stop precedes a pre-draw dispatch.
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
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.facebook.drawee.backends.pipeline.Fresco
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.pm_chooser.choose.view.activity.viewmodel.CameraChooseActivityViewModel
import com.ss.android.homed.pm_chooser.choose.view.fragment.ChooserCameraFragment
import com.ss.android.homed.shell.mediamanager.MediaManager
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class ChooseCameraActivity : BaseActivity<ViewModel>() {
    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null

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
        fun onStopHook(context: ChooseCameraActivity) {
            val redirector = EnterTransitionLancet.changeQuickRedirect
            if (!PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    context,
                    redirector,
                    false,
                    27663
                ).isSupported
            ) {
                // readFromPageId just calls super.onStop, so the normal stop runs first.
                context.readFromPageId()
                // Skipped without an optimizer context or below Lollipop; a Throwable from the
                // dispatch is caught and dropped.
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
     * Assigned in onCreate's body and read by onBackPressed, which throws if it runs before
     * assignment.
     */
    private lateinit var fragment: Fragment
    override fun getLayoutId(): Int {
        return R.layout.activity_chooser_camera
    }

    override fun getImpressionScene(): Int {
        return 4
    }

    override fun createViewModel(): ViewModel {
        return obtainViewModel()
    }

    override fun onCreate(bundle: Bundle?) {
        val redirector = redirect
        if (!PatchProxy.proxy(
                arrayOf<Any?>(bundle),
                this,
                redirector,
                false,
                43495
            ).isSupported
        ) {
            super.onCreate(bundle)
            val context: Activity = this
            ActivityHelper.setup(context)
            StatusBarUtils.disableLightStatusBar(context)
            Fresco.getImagePipeline().clearMemoryCaches()
            // The cast holds since obtainViewModel returns CameraChooseActivityViewModel. Unlike
            // ChooseActivity, nothing is read from the nested "extra" bundle to pick the model.
            val singleModel = viewModel as CameraChooseActivityViewModel
            val intent = getIntent()
            fragment = singleModel.createFragment(intent.extras)
            val beginTransaction = getSupportFragmentManager().beginTransaction()
            beginTransaction.replace(2131296529, fragment)
            beginTransaction.commit()
        }
    }

    /**
     * ViewModelProviders scopes the model to this activity, so repeated calls, including the one
     * from createViewModel, return the same instance.
     */
    fun obtainViewModel(): CameraChooseActivityViewModel {
        val redirector = redirect
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            redirector,
            false,
            43500
        )
        if (proxy.isSupported) {
            return proxy.result as CameraChooseActivityViewModel
        }
        val obtainViewModel =
            ViewModelProviders.of(this)[CameraChooseActivityViewModel::class.java] as CameraChooseActivityViewModel
        return obtainViewModel
    }

    override fun onDestroy() {
        val redirector = redirect
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                redirector,
                false,
                43498
            ).isSupported
        ) {
            super.onDestroy()
            // Mirrors ChooseActivity: caches are cleared after super.onDestroy and the
            // MediaManager instance is emptied.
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
                43499
            ).isSupported
        ) {
            super.onActivityResult(requestCode, resultCode, intent)
            val singleModel = viewModel as CameraChooseActivityViewModel
            // Results go to the model with this activity as host.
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
                43501
            ).isSupported
        ) {
            val singleModel = viewModel as CameraChooseActivityViewModel
            // The model is notified before super.finish on each finish call.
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
                43497
            ).isSupported
        ) {
            // A ChooserCameraFragment is reloaded before the default back handling. finish is then
            // called explicitly after super.onBackPressed, so a back press reaches onChooseReady
            // through it.
            if (fragment is ChooserCameraFragment) {
                (fragment as ChooserCameraFragment).reload()
            }
            super.onBackPressed()
            finish()
        }
    }

    override fun onStop() {
        onStopHook(this)
    }

    /**
     * Lets the companion onStopHook reach the superclass onStop, which it cannot call directly.
     */
    fun readFromPageId() {
        super.onStop()
    }
}
