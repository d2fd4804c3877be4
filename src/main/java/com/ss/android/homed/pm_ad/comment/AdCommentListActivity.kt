/*
 * Hosts the ad comment list as a bottom-aligned window that fills the width and nine tenths of the
 * display height. The list fragment receives the launching intent's extras. onStop is routed
 * through a static hook that first runs the framework onStop. Then, when the transition optimizer
 * has a context on Lollipop or later, the hook forces a pre-draw pass on the decor view.
 * Destroying the activity also notifies AdManager.
 */
package com.ss.android.homed.pm_ad.comment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.homed.pm_ad.AdManager
import com.ss.android.homed.pm_ad.R
import com.evsaria.android.uikit.base.activity.LoadingActivity
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class AdCommentListActivity : LoadingActivity<LoadingViewModel>() {
    override fun getImpressionScene(): Int {
        return 4
    }

    override fun getLayoutId(): Int {
        return R.layout.ad_comment_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            // For example, a display 2000 px high gives a window height of 1800.
            height = (windowManager.defaultDisplay.height * 0.9).toInt()
            gravity = Gravity.BOTTOM
            // The attributes object is written back so the window applies the changed size and
            // gravity.
            window?.attributes = this
        }

        val commentFragment = AdCommentListFragment()
        // Extras are passed on unchanged; the fragment reads the ad title, user and detail keys
        // from them.
        commentFragment.arguments = this.intent?.extras
        supportFragmentManager.beginTransaction().replace(R.id.content, commentFragment).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.onDestroy()
    }

    companion object {

        /**
         * Runs the real onStop, then dispatches a pre-draw pass on the decor view.
         */
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
        @JvmStatic
        fun dispatchPreDrawOnStop(target: AdCommentListActivity) {
            // The override below never calls super directly, so this call is the only path to the
            // framework onStop.
            target.callSuperOnStop()
            if(EnterTransitionCrashOptimizer.getContext() != null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Any throwable from the pre-draw dispatch is swallowed, so stopping
                    // continues.
                    try {
                        val v =
                            (target as Activity).window.decorView
                        v.viewTreeObserver.dispatchOnPreDraw()
                    } catch (th: Throwable) {
                    }
                }
            }
        }
    }

    /**
     * Lets the static hook, which has no super of its own, reach Activity.onStop.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        dispatchPreDrawOnStop(this)
    }
}
