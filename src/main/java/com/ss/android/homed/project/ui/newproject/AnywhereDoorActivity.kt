/*
 * Hosts a settings screen with a back button and one switch that shows and changes the enabled
 * state held by the service from AnyDoorServiceLocator. onCreate inflates the layout and reads the
 * current state into the switch. Only after that does it attach a listener that writes each user
 * toggle back through switchEnable. Every entry point first calls PatchProxy.proxy with its own id
 * and skips its body when the result reports isSupported. onStop goes through the companion
 * onStopHook, which reaches the framework onStop through superOnStop.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.anywheredoor_api.AnyDoorServiceLocator
import com.ss.android.homed.project.R
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class AnywhereDoorActivity : AppCompatActivity() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Launches this screen with an explicit intent and no extras, since onCreate reads nothing
         * from its intent.
         */
        fun startActivity(context: Context) {
            if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 64873).isSupported) return
            val intent = Intent(context, AnywhereDoorActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * onStop delegates here. superOnStop runs the framework stop first, and the pre-draw
         * dispatch runs only when EnterTransitionCrashOptimizer holds a context on Lollipop or
         * newer. Any Throwable from that dispatch is swallowed, so it never escapes onStop.
         */
        @JvmStatic
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        fun onStopHook(activity: AnywhereDoorActivity) {
            if (PatchProxy.proxy(arrayOf<Any>(), activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) return
            activity.superOnStop()
            // Flush pending pre-draw callbacks once the activity has stopped
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 64877).isSupported) return
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hd_project_anywhere_door_activity)
        // When the layout has no back view, the click handler is simply not attached; tapping it
        // finishes the activity.
        findViewById<ImageView>(R.id.iv_any_dot_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 64875).isSupported)
                    return
                finish()
            }

        })
        // If the layout lacks the switch, the whole block is skipped and no state is read or
        // written.
        findViewById<Switch>(R.id.sw_any_door)?.apply {
            // Defaults to unchecked when no service is registered or it returns null. The state is
            // assigned before the listener below is attached, so this initial sync does not
            // trigger switchEnable.
            isChecked = AnyDoorServiceLocator.getService()?.getAnywhereSwitch(this@AnywhereDoorActivity)
                    ?: false
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                    // The Boolean is passed to PatchProxy as a byte, 1 for checked and 0 for
                    // unchecked.
                    if (PatchProxy.proxy(arrayOf<Any?>(button, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 64874).isSupported) return
                    AnyDoorServiceLocator.getService()?.switchEnable(this@AnywhereDoorActivity, isChecked)
                }

            })
        }
    }

    override fun onStop() {
        onStopHook(this)
    }

    /**
     * Exposes super.onStop to the companion hook, which as a static function cannot call super on
     * the activity itself.
     */
    fun superOnStop() = super.onStop()
}
