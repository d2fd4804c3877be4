/*
 * Hosts the business rank list as a full-width panel anchored to the bottom of the window and
 * sized to its content. onCreate puts a BusinessRankFragment into the business_rank_layout
 * container and passes it the intent extras unchanged. When the activity stops, onStop dispatches
 * a pre-draw pass on the decor view, unless EnterTransitionCrashOptimizer.getContext() returns
 * null.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.rank

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils

/**
 * 查看企业的相关榜单信息
 */
class BusinessRankActivity : BaseActivity<BaseViewModel>() {

    override fun getLayoutId() = R.layout.usercenter_activity_business_rank
    override fun getImpressionScene() = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.enableLightStatusBar(this)
        // The window attributes object is edited in place, so the panel spans the full width,
        // takes only the height its content needs and sits at the bottom edge.
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        val fragment = BusinessRankFragment()
        val bundle = intent.extras
        // The fragment's view model reads the user ID, organization ID and enter-from log data
        // from these extras.
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().replace(R.id.business_rank_layout, fragment).commit()
    }

    override fun onStop() {
        super.onStop()
        if (EnterTransitionCrashOptimizer.getContext() == null) {
            return
        }
        // Any exception from the forced pre-draw pass is swallowed, so stopping the activity never
        // fails because of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (throwable: Throwable) {
                // ignore
            }
        }
    }
}
