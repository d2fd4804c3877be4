/*
 * Shows two list rows that call onStart or onStop on the lifecycle listener from
 * ProjectDispatcher, each followed by a toast. ProjectEnterAdapter lists eventTitles and reports
 * taps to itemClickListener. That listener picks the action by comparing the tapped title with
 * getEventTitles. Every method first calls PatchProxy.proxy with its own id and returns early when
 * isSupported is true. onStop runs through the companion onStopHook, which calls the framework
 * onStop via superOnStop and then may dispatch pre-draw on the decor view.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.project.ProjectDispatcher
import com.ss.android.homed.project.R
import com.ss.android.homed.uikit.toast.ToastUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class AppLogProjectActivity : AppCompatActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Starts this screen with an explicit intent and no extras.
         */
        fun startActivity(context: Context) {
            if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 64887).isSupported) return
            val intent = Intent(context, AppLogProjectActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Index 0 maps to the onStart branch and index 1 to the onStop branch of
         * itemClickListener, so the two must keep this order.
         */
        @JvmField
        val eventTitles = arrayOf("Event 验证开启", "Event 验证关闭")
        /**
         * Returns the patched array when PatchProxy supports the call, else the eventTitles
         * instance itself.
         */
        fun getEventTitles(): Array<String> {
            val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64886)
            if (patchRet.isSupported) {
                return patchRet.result as Array<String>
            }
            return eventTitles
        }

        /**
         * onStop delegates here. The framework stop runs first. The pre-draw dispatch follows only
         * with a context in EnterTransitionCrashOptimizer and SDK Lollipop or newer, and any
         * Throwable it raises is swallowed.
         */
        @JvmStatic
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        fun onStopHook(activity: AppLogProjectActivity) {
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

    /**
     * Built at construction from eventTitles, so the two rows exist before onCreate.
     */
    private val adapter: ProjectEnterAdapter = ProjectEnterAdapter(eventTitles)

    private val itemClickListener = object : ProjectEnterAdapter.EnterItemClickListener {
        // Only the title decides the action; position is unused, and a title matching neither
        // entry does nothing.
        override fun onItemClick(itemView: View, title: String, position: Int) {
            if (PatchProxy.proxy(arrayOf(itemView, title, position), this, changeQuickRedirect, false, 64888).isSupported) {
                return
            }
            if (title == getEventTitles()[0]) {
                // With no lifecycle listener set, the call is skipped but the toast below still
                // appears.
                ProjectDispatcher.getLifecycleListener()?.onStart()
                ToastUtils.showToast(this@AppLogProjectActivity, "开启埋点验证，请保证内网访问正常")
            } else if (title == getEventTitles()[1]) {
                // As above, the toast shows even when no listener is set, so it does not confirm
                // the call happened.
                ProjectDispatcher.getLifecycleListener()?.onStop()
                ToastUtils.showToast(this@AppLogProjectActivity, "关闭埋点验证")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 64891).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hd_project_applog_activity)
        // The !! throws if the layout lacks the back view; tapping the view finishes the activity.
        findViewById<ImageView>(R.id.iv_any_dot_back)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 64889).isSupported) {
                    return
                }
                finish()
            }

        })
        // Hands itemClickListener to the adapter so row taps reach the branches above.
        adapter.setOnItemClickListener(itemClickListener)
        // Both lookups must find the RecyclerView; the single-argument LinearLayoutManager stacks
        // rows vertically.
        findViewById<RecyclerView>(R.id.recycler_project)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_project)!!.adapter = adapter
    }

    /**
     * Skips the direct super call; onStopHook performs it through superOnStop.
     */
    override fun onStop() {
        onStopHook(this)
    }

    /**
     * Gives the static companion hook access to super.onStop, which only code inside the class can
     * call.
     */
    fun superOnStop() = super.onStop()
}
