/*
 * Opens a screen that lists one user's 3D cases and hosts a ThreeDCaseListFragment for the list
 * itself. start builds the launch intent, carrying the user id as the "user_id" extra plus any log
 * params. onCreate reads both back into the fragment's arguments. onStop does not call super
 * directly: it goes through dispatchPreDrawOnStop, which calls back into callSuperOnStop and then
 * flushes pre-draw listeners.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.threedcase.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.threedcase.fragment.ThreeDCaseListFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils

import kotlin.jvm.JvmStatic

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class ThreeDCaseListActivity : BaseActivity<BaseViewModel>() {

    companion object {
        /**
         * The Lancet annotations insert this body into onStop of leaf Activity classes. The super
         * stop runs first, so the framework's stop still happens before any pre-draw dispatch.
         */
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        @JvmStatic
        fun dispatchPreDrawOnStop(activity: ThreeDCaseListActivity) {
            activity.callSuperOnStop()
            // The dispatch only runs when EnterTransitionCrashOptimizer has a context; otherwise
            // this method only performs the super stop.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Flush pending pre-draw listeners once the activity has stopped
                    try {
                        // Any throwable from the dispatch is caught and ignored, so onStop still
                        // returns normally.
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        @JvmStatic
        fun start(context: Context?, userId: String?, logParams: ILogParams? = null) {
            // A null context starts nothing and raises nothing.
            if (context == null) {
                return
            }
            Intent(context, ThreeDCaseListActivity::class.java).apply {
                putExtra("user_id", userId)
                // With null logParams the intent carries only user_id.
                logParams?.insertToIntent(this)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        toolBar.setTitle("3D整屋案例")
        toolBar.applyDefaultStyle()
        // This is null when the starting intent had no user_id; it is passed to the fragment
        // unchanged.
        val userId: String? = intent.getStringExtra("user_id")
        supportFragmentManager.beginTransaction().replace(
            R.id.content, ThreeDCaseListFragment().apply {
                arguments = Bundle().apply {
                    putString("user_id", userId)
                    // Log params from the intent go into the same bundle, so the fragment receives
                    // both values from its arguments.
                    LogParams.readFromIntent(intent).insertToBundle(this)
                }
            }
        ).commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.ttuc_activity_3d_case_list
    }

    override fun hasToolBar(): Boolean = true

    /**
     * Gives the static companion a way to reach super.onStop, which it cannot call itself.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    /**
     * Calling super.onStop here as well would run the stop twice.
     */
    override fun onStop() {
        dispatchPreDrawOnStop(this)
    }
}
