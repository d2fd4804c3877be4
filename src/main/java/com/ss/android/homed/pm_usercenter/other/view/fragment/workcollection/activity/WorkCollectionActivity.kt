/*
 * Hosts the work-collection screen. On creation it reads the user id and log params from the
 * intent and asks the view model for the user's type. When that type arrives, it builds a
 * WorkCollectionFragment carrying it and swaps it into the container. A retry from the load layout
 * repeats the fetch. Back presses are routed through the current fragment, and stop goes through a
 * companion hook.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.activity

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import com.bytedance.hotfix.PatchProxy
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.WorkCollectionFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseFragment
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.activity.LoadingActivity
import com.evsaria.android.uikit.view.LoadLayout
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

/**
 * Loading states come from LoadingActivity, whose load layout reports retries back here through
 * RetryListener.
 */
class WorkCollectionActivity : LoadingActivity<WorkCollectionActivityViewModel>(), LoadLayout.RetryListener {
    private var userId: String? = null
    /**
     * Read from the intent in onCreate and written into each new fragment's arguments.
     */
    var logParams: ILogParams? = null
    /**
     * Replaced on every user-type change; onBackPressed consults it.
     */
    var currentFragment: BaseFragment<*>? = null

    /**
     * Intent data is read before fetchUserType because the fetch uses userId, and the observer is
     * bound before the fetch starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        readFromActivityKey()
        getElapsedTime()
        bindViewModel()
        getViewModel()?.fetchUserType(this.userId)
    }

    private fun readFromActivityKey() {
        intent?.let {
            this.userId = it.getStringExtra("user_id")
            this.logParams = LogParams.readFromIntent(it)
        }
    }

    private fun getElapsedTime() {
        // Registers this activity as the load layout's refresh listener, so onEmptyRetry can
        // re-run the fetch.
        getLoadLayout()?.setOnRefreshListener(this)
    }

    private fun bindViewModel() {
        getViewModel()?.getUserTypeData()?.observe(this, object : Observer<Int?> {
            override fun onChanged(type: Int?) {
                showWorkCollection(type)
            }

            private fun showWorkCollection(type: Int?) {
                val fragment = WorkCollectionFragment().apply {
                    // Starts from the activity's intent extras, so the fragment also sees user_id,
                    // then adds user_type and the log params; the type is unwrapped with !!, so
                    // the posted value must be non-null.
                    arguments = (intent.extras ?: Bundle()).apply {
                        putInt("user_type", type!!)
                        LogParams.insertToBundle(this, logParams)
                    }
                }
                currentFragment = fragment
                // replace removes any fragment added earlier, so each new type value leaves a
                // single fragment in fl_container.
                supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
            }
        })
    }

    override fun onEmptyRetry() {
        getViewModel()?.fetchUserType(userId)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_collection
    }

    override fun onBackPressed() {
        // A fragment whose hasDefaultFlag returns true consumes the back press; with no fragment
        // yet, the normal back behaviour runs.
        if (currentFragment?.hasDefaultFlag() != true) {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        // All stop work goes through the companion hook, which reaches super.onStop via
        // readFromPageId.
        dispatchPreDrawOnStop(this)
    }

    fun readFromPageId() {
        super.onStop()
    }

    companion object{
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
        @JvmStatic
        public fun dispatchPreDrawOnStop(activity:WorkCollectionActivity) {
            // When the hotfix proxy reports the call as supported, it returns here before
            // readFromPageId runs.
            if (PatchProxy.proxy(arrayOfNulls(0), activity, EnterTransitionLancet.changeQuickRedirect, false,
                    27663).isSupported) {
                return
            }
            activity.readFromPageId()
            // After the stop, a pre-draw pass is forced on the decor view when the optimizer has a
            // context and the API level is at least Lollipop; any throwable it raises is
            // swallowed.
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (th: Throwable) {
                }
            }
        }
    }
}
