/*
 * Shows a list of three copy actions. On tap, each copies a string from the URL provider of
 * ProjectDispatcher to the clipboard, shows it in a toast and logs it. ProjectEnterAdapter is
 * built from menuTitles and reports taps to itemClickListener, which picks the action by comparing
 * the tapped title with entries of getMenuTitles. onCreate wires the listener and the RecyclerView
 * only after setContentView, because the views come from that layout. Every method first calls
 * PatchProxy.proxy with its own id and returns early when isSupported is true.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.common.ClipboardFacade
import com.ss.android.homed.project.ProjectDispatcher
import com.ss.android.homed.project.R
import com.ss.android.homed.uikit.toast.ToastUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class AppInfoProjectActivity : AppCompatActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Starts this screen with an explicit intent carrying no extras.
         */
        fun startActivity(context: Context) {
            if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 64880).isSupported) return
            val intent = Intent(context, AppInfoProjectActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Order matters: indexes 0, 1 and 2 select the getBaseUrl, getWebUrl and getLoginUrl
         * branches in itemClickListener.
         */
        @JvmField
        val menuTitles = arrayOf("App信息 复制", "DID 复制", "UID 复制")
        /**
         * Returns the patch result when PatchProxy supports the call, otherwise the menuTitles
         * array itself.
         */
        fun getMenuTitles(): Array<String> {
            val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64879)
            if (patchRet.isSupported) {
                return patchRet.result as Array<String>
            }
            return menuTitles
        }

        /**
         * onStop delegates here. superOnStop runs the framework stop first, then pre-draw is
         * dispatched only when EnterTransitionCrashOptimizer has a context and the SDK is Lollipop
         * or newer. Any Throwable is discarded.
         */
        @JvmStatic
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        fun onStopHook(activity: AppInfoProjectActivity) {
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

    private val logTag = "AppInfoProjectActivity"
    /**
     * Built at construction from menuTitles, so the rows are fixed before onCreate runs.
     */
    private val adapter: ProjectEnterAdapter = ProjectEnterAdapter(menuTitles)

    private val itemClickListener = object : ProjectEnterAdapter.EnterItemClickListener {
        // position is unused and matching is by title text alone; a title equal to none of the
        // three entries does nothing.
        override fun onItemClick(itemView: View, title: String, position: Int) {
            if (PatchProxy.proxy(arrayOf(itemView, title, position), this, changeQuickRedirect, false, 64881).isSupported) {
                return
            }
            if (title == getMenuTitles()[0]) {
                // Nothing is copied, shown or logged when no URL provider is set or it returns
                // null. Example: tapping the first row with a provider whose getBaseUrl returns a
                // string puts that same string on the clipboard and in the toast.
                ProjectDispatcher.getUrlProvider()?.getBaseUrl(this@AppInfoProjectActivity)?.let {
                    ClipboardFacade.copyToClipboard(this@AppInfoProjectActivity, it)
                    ToastUtils.showToast(this@AppInfoProjectActivity, it)
                    Log.d("AppInfo", "AppInfo: $it")
                }
            } else if (title == getMenuTitles()[1]) {
                // Same flow as the first branch, using getWebUrl and a log message prefixed "Did".
                ProjectDispatcher.getUrlProvider()?.getWebUrl(this@AppInfoProjectActivity)?.let {
                    ClipboardFacade.copyToClipboard(this@AppInfoProjectActivity, it)
                    ToastUtils.showToast(this@AppInfoProjectActivity, it)
                    Log.d("AppInfo", "Did: $it")
                }
            } else if (title == getMenuTitles()[2]) {
                // Same flow again, using getLoginUrl, logged with a "Uid" prefix.
                ProjectDispatcher.getUrlProvider()?.getLoginUrl(this@AppInfoProjectActivity)?.let {
                    ClipboardFacade.copyToClipboard(this@AppInfoProjectActivity, it)
                    ToastUtils.showToast(this@AppInfoProjectActivity, it)
                    Log.d("AppInfo", "Uid: $it")
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 64884).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hd_project_app_info_activity)
        // The !! makes onCreate throw a NullPointerException if the layout has no view with this
        // id.
        findViewById<ImageView>(R.id.iv_any_dot_back)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 64882).isSupported) {
                    return
                }
                finish()
            }

        })
        // Routes the adapter's item taps to itemClickListener.
        adapter.setOnItemClickListener(itemClickListener)
        // The RecyclerView is looked up twice and both lookups must succeed; LinearLayoutManager
        // with only a context lays rows out vertically.
        findViewById<RecyclerView>(R.id.recycler_project)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_project)!!.adapter = adapter
    }

    /**
     * Does not call super.onStop directly; onStopHook does so through superOnStop.
     */
    override fun onStop() {
        onStopHook(this)
    }

    /**
     * Lets the static companion hook reach the framework onStop, which only code inside the class
     * can call through super.
     */
    fun superOnStop() = super.onStop()
}
