/*
 * Hosts a detail fragment inside the feedback-help screen. The launching intent's extras become
 * the fragment's arguments. The activity itself only sets up the light status bar, places the
 * fragment, flushes pre-draw listeners on stop and lets the fragment run its red-dot step before
 * finishing. The Launcher puts the red-dot id, name and value into the intent and starts it for a
 * result with request code 1001.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.activity.LoadingActivity

class FeedbackHelpDetailActivity : LoadingActivity<FeedbackHelpDetailActivityViewModel>() {

    private var fragment: FeedbackHelpDetailFragment? = null

    override fun getLayoutId(): Int = R.layout.feedback_help_detail_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.init(this)
        StatusBarUtils.enableLightStatusBar(this)

        fragment = FeedbackHelpDetailFragment().apply {
            // The key_red_dot, key_detail_name and key_detail_value extras set by startDetail
            // reach the fragment unchanged. A null intent leaves the arguments null.
            arguments = intent?.extras
        }

        fragment?.run {
            // replace swaps out any fragment already in the R.id.fragment container.
            supportFragmentManager.beginTransaction().replace(R.id.fragment, this)
                .commit()
        }
    }

    override fun onStop() {
        super.onStop()
        dispatchPreDrawOnStop(this)
    }

    // Flushes pending pre-draw listeners so an unfinished enter transition does not crash later
    private fun dispatchPreDrawOnStop(activity: Activity) {
        // Skipped unless the optimizer holds a context and the device runs Lollipop or newer.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
                // best effort only
            }
        }
    }

    override fun finish() {
        // Called before super.finish, while the activity is still alive.
        fragment?.finishWithRedDot()
        super.finish()
    }


    companion object Launcher {

        @JvmStatic
        public fun startDetail(context: Context?, id: Int, name: String, value: String?) {
            // A null context starts nothing.
            context?.let {
                val intent = Intent(it, FeedbackHelpDetailActivity::class.java).apply {
                    putExtra("key_red_dot", id)
                    putExtra("key_detail_name", name)
                    putExtra("key_detail_value", value)
                }
                // startActivityForResult needs an Activity, so a non-Activity context builds the
                // intent but never launches it.
                if (it is Activity) {
                    it.startActivityForResult(
                        intent, 1001
                    )
                }
            }
        }
    }
}
