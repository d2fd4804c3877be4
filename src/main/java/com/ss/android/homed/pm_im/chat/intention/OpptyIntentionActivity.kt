/*
 * Shows an OpptyIntentionFragment in a window that spans the screen width, sizes its height to the
 * content, sits at the bottom and closes when touched outside. start puts an OpptyInfo and the log
 * params into the intent, and its extras become the fragment's arguments. onStop goes through
 * onStopHook, so the real Activity onStop runs before the pre-draw pass.
 */
package com.ss.android.homed.pm_im.chat.intention

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.bean.OpptyInfo
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import java.io.Serializable
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class OpptyIntentionActivity : BaseActivity<BaseViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_single_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the decor view padding lets the MATCH_PARENT width set below reach the screen
        // edges instead of being inset.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.let {
            // Reassigning the attributes calls Window.setAttributes, which makes the window apply
            // the new width, height and gravity.
            it.attributes = it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
        setFinishOnTouchOutside(true)
        val fragment = OpptyIntentionFragment()
        fragment.arguments = intent?.extras
        supportFragmentManager.beginTransaction().replace(getContentViewId(), fragment).commit()

    }

    override fun getImpressionScene(): Int {
        return 4
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        // There is no direct super call; onStopHook reaches Activity.onStop through
        // callSuperOnStop before its pre-draw step.
        onStopHook(this)
    }

    companion object {

        // Runs the real onStop, then forces a pre-draw pass while the transition crash optimizer is active
        @JvmStatic
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
        fun onStopHook(activity: OpptyIntentionActivity) {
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
        fun start(context: Context?, info: OpptyInfo?, params: ILogParams?) {
            // With a null context or null info nothing is launched and the call just returns.
            if (context != null && info != null) {
                val intent = Intent(context, OpptyIntentionActivity::class.java)
                // The cast picks the Serializable overload of putExtra; the fragment gets the
                // value under this key through the forwarded extras.
                intent.putExtra("key_oppty_info", info as Serializable)
                LogParams.insertToIntent( intent, params)
                context.startActivity(intent)
            }
        }
    }

}
