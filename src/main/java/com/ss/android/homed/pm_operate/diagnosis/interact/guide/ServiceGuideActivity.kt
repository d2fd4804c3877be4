/*
 * Shows a diagnosis service guide as a full-width panel pinned to the bottom of the screen, with
 * its content hosted in a ServiceGuideFragment. Launcher.start packs the diagnosis result, the
 * helpful flag and any log params into the intent. onCreate resizes the window and passes those
 * intent extras on unchanged as the fragment's arguments. The activity keeps a reference to the
 * fragment so it can forward activity results to it.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.guide

import com.evsaria.android.uikit.activity.ActivityHelper

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult
import com.evsaria.android.uikit.base.BaseActivity
import java.io.Serializable

class ServiceGuideActivity : BaseActivity<ServiceGuideViewModel4Activity>() {
    private var fragment: ServiceGuideFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_diagnosis_service_guide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        // Width MATCH_PARENT, height WRAP_CONTENT and BOTTOM gravity make the window span the
        // screen and sit against its bottom edge at its content's height.
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
        initFragment()
    }

    /**
     * Runs on every onCreate, so a recreated activity replaces whatever sits in fragment_container
     * with a fresh fragment rather than reusing the restored one.
     */
    private fun initFragment() {
        // 初始化并设置 Fragment
        val guideFragment = ServiceGuideFragment()
        // The fragment reads these extras by the same keys that start writes, so the two must stay
        // in step.
        guideFragment.arguments = intent?.extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, guideFragment)
            .commit()
        // Until this runs the field is null, and onActivityResult forwards nothing.
        fragment = guideFragment
    }

    companion object Launcher {
        @JvmStatic
        fun start(activity: Activity?, isHelpful: Boolean, data: DiagnosisResult, params: ILogParams?) {
            if (activity == null) return
            val intent = Intent(activity, ServiceGuideActivity::class.java)
            intent.putExtra("key_diagnosis_result", data as Serializable)
            intent.putExtra("key_is_helpful", isHelpful)
            params?.insertToIntent(intent)
            activity.startActivity(intent)
        }
    }

    override fun onStop() {
        super.onStop()
        // Flush pending pre-draw callbacks so a stopped enter transition cannot crash later
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // Any Throwable raised by the dispatch is caught and dropped, so onStop finishes
            // either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }



    fun getPageType(): Int = 4

    /**
     * Results are passed on to the fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
