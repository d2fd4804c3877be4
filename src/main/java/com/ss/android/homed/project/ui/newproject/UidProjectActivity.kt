/*
 * Debug screen that shows three menu entries above a user-id field and routes each tap either to a
 * page-opening call or to toggling a stored debug switch. onCreate sets the third title from the
 * switch, makes the close button finish the screen, and binds an adapter built from the shared
 * companion array. Taps reach itemListener. It calls ProjectDispatcher for the first two titles
 * and toggleImLinkState for the third. toggleImLinkState flips the switch, rewrites the title and
 * asks the list to rebind. onStop goes through the companion hook dispatchPendingDraw, which calls
 * back into Activity.onStop.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.project.ProjectDispatcher
import com.ss.android.homed.project.R
import com.ss.android.homed.project.debug.DebugServerConfig
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class UidProjectActivity : AppCompatActivity() {
    companion object {
        /**
         * Every method in this class first passes its arguments, this field and its own number to
         * PatchProxy.proxy. When the result isSupported, the method returns at once (with
         * result.result where it returns a value) and skips its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * This one array is shared by every instance. refreshImMenuTitle overwrites index 2, and
         * onItemClick matches taps against these same entries by text.
         */
        @JvmField
        val menuTitles = arrayOf(
            "进入个人主页",
            "进入IM聊天",
            "打开IM短链"
        )

        fun getMenuTitles(): Array<String> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect,
                false, 65065)
            if (result.isSupported) {
                return result.result as Array<String>
            }
            return menuTitles
        }

        fun start(context: Context) {
            if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false,
                    65066).isSupported
            ) {
                return
            }
            context.startActivity(Intent(context, UidProjectActivity::class.java))
        }

        // Woven onStop hook: after stopping, flushes pending pre-draw listeners of the decor view.
        @JvmStatic
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        fun dispatchPendingDraw(activity: UidProjectActivity) {
            if (PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    activity,
                    EnterTransitionLancet.changeQuickRedirect,
                    false,
                    27663
                ).isSupported
            ) {
                return
            }
            // The static hook cannot call super itself, so it reaches Activity.onStop through this
            // public helper.
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Any Throwable from the pre-draw dispatch is dropped, so the hook still returns
                // normally.
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (th: Throwable) {
                }
            }
        }
    }

    private val adapter = ProjectEnterAdapter(menuTitles)

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                65070
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_entration)
        // This runs before the adapter is bound, so the third title already matches the stored
        // switch state when the list first shows.
        refreshImMenuTitle()
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        65068
                    ).isSupported
                ) {
                    return
                }
                finish()
            }
        })
        // itemListener is a property initialized at construction, so it is already set here even
        // though it is declared below.
        adapter.setOnItemClickListener(itemListener)
        findViewById<RecyclerView>(R.id.recycler_project)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_project)!!.adapter = adapter
    }

    private val itemListener = object : ProjectEnterAdapter.EnterItemClickListener {
        override fun onItemClick(itemView: View, title: String, position: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(itemView, title, position),
                    this,
                    changeQuickRedirect,
                    false,
                    65067
                ).isSupported
            ) {
                return
            }
            val uid =
                findViewById<EditText>(R.id.et_uid)?.text?.toString()
            // The first two actions need a non-empty id. The toggle below runs whether or not the
            // field is filled.
            if (!uid.isNullOrEmpty()) {
                // Titles are compared by text with the live array. For example, a tap whose title
                // equals getMenuTitles()[1] calls replacePage with the typed id.
                if (title == getMenuTitles()[0]) {
                    ProjectDispatcher.openPage(this@UidProjectActivity, uid)
                } else if (title == getMenuTitles()[1]) {
                    ProjectDispatcher.replacePage(this@UidProjectActivity, uid)
                }
            }
            if (title == getMenuTitles()[2]) {
                toggleImLinkState()
            }
        }
    }

    private fun refreshImMenuTitle() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect,
                false, 65072).isSupported
        ) {
            return
        }
        // A null or blank switch value counts as off and selects the first text for index 2. Any
        // other value selects the second.
        val isEnable = DebugServerConfig.getImHttpSwitch()
        if (isEnable.isNullOrBlank()) {
            menuTitles[2] = "打开IM短链"
        } else {
            menuTitles[2] = "关闭IM短链"
        }
    }

    private fun toggleImLinkState() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect,
                false, 65074).isSupported
        ) {
            return
        }
        // When the switch reads as off, this writes "1". Otherwise it writes an empty value. It
        // then recomputes the title and rebinds the list so the new text can show.
        val isEnable = DebugServerConfig.getImHttpSwitch()
        if (isEnable.isNullOrBlank()) {
            DebugServerConfig.setImHttpSwitch("1")
        } else {
            DebugServerConfig.setImHttpSwitch("")
        }
        refreshImMenuTitle()
        adapter.notifyDataSetChanged()
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        // super.onStop is not called here. dispatchPendingDraw calls it through callSuperOnStop
        // before doing its own work.
        dispatchPendingDraw(this@UidProjectActivity)
    }

}
