/*
 * Hosts a HistoryImFragment in a single-fragment layout and passes the launching intent's extras
 * to it as arguments. start builds that intent with the log params and the target user id.
 * onCreate turns on swipe-back and a light status bar before it attaches the fragment, and onStop
 * is routed through onStopHook so the real Activity onStop runs first.
 */
package com.ss.android.homed.pm_im.chat.history

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_im.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class HistoryImActivity:  BaseActivity<HistoryImActivityViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_single_fragment
    }

    private var fragment: HistoryImFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setSwipeBackEnable(this)
        StatusBarUtils.enableLightStatusBar(this)
        readFromPageId()
    }

    private fun readFromPageId() {
        val fragment = HistoryImFragment()
        fragment.arguments = intent?.extras
        this.fragment = fragment
        // This runs on every onCreate, including recreation, and replace leaves only the newly
        // built fragment in the container instead of stacking a second one.
        supportFragmentManager?.beginTransaction()?.replace(getContentViewId(), fragment)?.commit()

    }

    /**
     * Lets the static onStopHook reach Activity.onStop, because a companion function cannot make a
     * super call itself.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        // There is no direct super call here; onStopHook makes it through callSuperOnStop, and
        // without that call Android's required superclass onStop would be skipped.
        onStopHook(this)
    }

    companion object {

        // Runs the real onStop, then forces a pre-draw pass while the transition crash optimizer is active
        @JvmStatic
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
        fun onStopHook(activity: HistoryImActivity) {
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        @JvmStatic
        fun start(context: Context, targetUserId: Long, params: ILogParams?) {
            val intent = Intent(context, HistoryImActivity::class.java)
            LogParams.insertToIntent( intent, params)
            // This extra reaches HistoryImFragment as an argument, because readFromPageId hands
            // the intent extras to the fragment unchanged.
            intent.putExtra("key_history_im_target_user_id", targetUserId)
            context.startActivity(intent)
        }
    }

}
