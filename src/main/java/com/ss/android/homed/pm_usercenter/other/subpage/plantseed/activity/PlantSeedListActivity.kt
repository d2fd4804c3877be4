/*
 * Hosts a PlantSeedListFragment for one user id and organization id. The flow is: start packs both
 * ids and the log parameters into an Intent, then onCreate reads them back and copies them into
 * the fragment's arguments before showing the fragment in the content container. onStop passes
 * control to the companion's onStopWithPreDrawDispatch, which calls back through callSuperOnStop
 * and then dispatches pre-draw callbacks. The methods start, onCreate and
 * onStopWithPreDrawDispatch each ask PatchProxy first and return at once if it reports the call as
 * supported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.plantseed.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.fragment.PlantSeedListFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class PlantSeedListActivity : BaseActivity<BaseViewModel>() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context?, userid: String?, organizationId: String?, logParams: ILogParams?) {
            if (PatchProxy.proxy(arrayOf(context, userid, organizationId, logParams), this,
                    changeQuickRedirect,
                    false, 59933).isSupported) return
            // A null context makes start do nothing. The "user_id" and "organization_id" keys must
            // match the ones onCreate reads.
            context?.let {
                val intent = Intent(it, PlantSeedListActivity::class.java)
                intent.putExtra("user_id", userid)
                intent.putExtra("organization_id", organizationId)
                LogParams.insertToIntent(intent, logParams)
                it.startActivity(intent)
            }
        }

        // Woven into onStop: runs the original onStop, then flushes pending pre-draw listeners
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        @JvmStatic
        fun onStopWithPreDrawDispatch(activity: PlantSeedListActivity) {
            if (PatchProxy.proxy(arrayOf<Any?>(), activity, EnterTransitionLancet.changeQuickRedirect,
                    false, 27663).isSupported) return
            // The base onStop has to run before the pre-draw dispatch. Calling activity.onStop
            // here would re-enter this method through the override and recurse.
            activity.callSuperOnStop()
            // The dispatch runs only while EnterTransitionCrashOptimizer holds a context and only
            // on Lollipop or later. Any Throwable it raises is swallowed, so onStop still
            // completes.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                val target: Activity = activity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        target.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false,
                59935).isSupported) return
        super.onCreate(savedInstanceState)
        ActivityHelper.init(this)
        StatusBarUtils.enableLightStatusBar(this)
        val userId = intent.getStringExtra("user_id")
        val organizationId = intent.getStringExtra("organization_id")
        val logParams = LogParams.readFromIntent(intent)
        // Missing extras come through as null strings and are stored unchanged, so the fragment
        // must handle null ids.
        val fragment = PlantSeedListFragment().apply {
            arguments = Bundle().apply {
                putString("user_id", userId)
                putString("organization_id", organizationId)
                LogParams.insertToBundle(this, logParams)
            }
        }
        // replace rather than add: when the activity is recreated, onCreate runs again and swaps
        // in a fresh fragment instead of stacking a second one.
        supportFragmentManager.beginTransaction().replace(R.id.content_container, fragment).commit()
    }

    override fun getLayoutId(): Int = R.layout.usercenter_activity_plant_seed_list

    /**
     * This exists because the companion function cannot call super.onStop on the activity
     * directly.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        onStopWithPreDrawDispatch(this)
    }
}
