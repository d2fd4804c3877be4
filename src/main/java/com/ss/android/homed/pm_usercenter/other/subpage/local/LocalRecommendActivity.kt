/*
 * Shows a recommendation list in a full-screen window anchored to the bottom. Its fragment
 * container is pushed down below the status bar plus a 44dp band. start() checks its inputs and
 * packs them into intent extras. onCreate hands those extras unchanged to a new
 * LocalRecommendFragment as its arguments, so the keys written in start() are the ones the
 * fragment reads. onStop goes through the companion's flushPreDraw, which calls back into
 * supperOnStop for the framework stop and then dispatches pending pre-draw listeners.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.local

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class LocalRecommendActivity : BaseActivity<BaseViewModel>() {

    private var viewCache: HashMap<Int, View>? = null

    override fun getLayoutId() = R.layout.fragment_local_recommend

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.enableLightStatusBar(this)
        window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }
        ActivityHelper.setup(this)
        StatusBarUtils.afterWindowSetup(this)
        (getCachedView(R.id.frame_layout) as FrameLayout?)?.apply {
            (layoutParams as? FrameLayout.LayoutParams)?.apply {
                // Example: if dpToPx(44) gives 132 px and the status bar is 72 px, the container
                // starts 204 px from the top. The margin is set only when the params are
                // FrameLayout.LayoutParams; otherwise nothing changes.
                topMargin = UIUtils.dpToPx(44) + DimenUtils.getStatusBarHeight(AppContext2.getApplication2())
            }
        }
        supportFragmentManager.beginTransaction().apply {
            val fragment = LocalRecommendFragment()
            // Passes all extras from start() (mode, user id, user type, organization id and any
            // log params) straight to the fragment.
            fragment.arguments = intent.extras
            replace(R.id.frame_layout, fragment).commit()
        }
    }

    /**
     * The map is created on first use. The first lookup of an id goes to findViewById and stores
     * the result, and later lookups of that id return the stored view without searching the
     * hierarchy.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        return viewCache?.get(id) ?: findViewById<View>(id).apply {
            viewCache?.set(id, this)
        }
    }

    override fun getImpressionScene(): Int {
        return 4
    }

    /**
     * Gives the static flushPreDraw a way to reach Activity.onStop, since it runs outside the
     * instance and cannot call super itself.
     */
    fun supperOnStop() {
        super.onStop()
    }

    /**
     * Does not call super directly: the framework stop happens inside flushPreDraw through
     * supperOnStop, so removing that call there would skip Activity.onStop entirely.
     */
    override fun onStop() {
        flushPreDraw(this)
    }

    companion object {

        /**
         * Runs super.onStop(), then dispatches the decor view's pending pre-draw listeners.
         */
        @JvmStatic
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
        fun flushPreDraw(activity: LocalRecommendActivity) {
            activity.supperOnStop()

            // Dispatch happens only when EnterTransitionCrashOptimizer has a context and the
            // device runs API 21 or newer. Any Throwable thrown by the dispatch is swallowed, so
            // the rest of onStop is not interrupted.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        (activity as? Activity)?.window?.decorView?.viewTreeObserver?.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        @JvmStatic
        fun start(
            context: Context?,
            mode: String?,
            userType: Int,
            userId: String?,
            organizationId: String?,
            iLogParams: ILogParams?
        ) {
            // Does nothing, without any error, when context, mode or userId is null, or when mode
            // or userId is blank. organizationId may be null and is still written as an extra.
            context ?: return
            mode ?: return
            if (mode.isBlank()) {
                return
            }
            userId ?: return
            if (userId.isBlank()) {
                return
            }
            val intent = Intent(context, LocalRecommendActivity::class.java)
            intent.putExtra("bundle_mode", mode)
            intent.putExtra("bundle_user_id", userId)
            intent.putExtra("bundle_user_type", userType)
            intent.putExtra("bundle_organization_id", organizationId)
            iLogParams?.insertToIntent(intent)
            context.startActivity(intent)
        }
    }

}
