/*
 * Hosts the creator works screen: it sets up the activity, a light status bar and a toolbar around
 * the content container, then places a works fragment there with the intent extras as its
 * arguments. Its onStop goes through a companion function that calls back into super.onStop and
 * then dispatches pre-draw on the decor view.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works

import android.os.Build
import android.os.Bundle
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.uikit.toolbar.ToolBarHelper
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class CreatorWorksActivity : BaseActivity<CreatorWorksActivityViewModel>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Runs the real onStop, then flushes pending pre-draw listeners of the decor view.
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        @JvmStatic
        fun stopWithPreDrawDispatch(activity: CreatorWorksActivity) {
            // When the proxy reports the call as supported, the whole stop sequence is skipped,
            // including super.onStop.
            if (PatchProxy.proxy(arrayOf(), activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
                return
            }
            // The call goes through the instance method because a companion function cannot invoke
            // super.onStop itself, and calling activity.onStop here would re-enter this function.
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Any throwable from the pre-draw dispatch is swallowed, so stopping the
                    // activity does not fail because of it.
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    private var pageSource: String = "be_null"

    final override fun getLayoutId(): Int = R.layout.usercenter_activity_creator_works

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 53211).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        ToolBarHelper(this, findViewById<View>(getContentViewId()), toolBar)
        // Intent extras become the fragment's arguments, which is how the article type, group id
        // and log params reach the fragment and its view model.
        supportFragmentManager?.beginTransaction()?.replace(getContentViewId(), CreatorWorksFragment().apply {
            arguments = intent?.extras
        })?.commit()
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        stopWithPreDrawDispatch(this)
    }
}
