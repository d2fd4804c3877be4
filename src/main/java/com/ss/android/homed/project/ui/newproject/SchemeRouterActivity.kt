/*
 * Shows a screen with a back icon, a scheme text field and a one-row list built from the
 * companion's titles. Tapping the row reads the typed text and hands it to
 * ProjectDispatcher.openUri as a Uri. onCreate attaches BackClickListener to the back icon and
 * SchemeItemListener to the adapter; both listeners hold the activity so they can finish it or
 * look up its views. Each method first calls PatchProxy.proxy and returns early when the result
 * reports isSupported.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.project.ProjectDispatcher
import com.ss.android.homed.uikit.toast.ToastUtils

class SchemeRouterActivity : AppCompatActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Launches the activity with an explicit Intent that carries no extras; the screen reads
         * nothing from the Intent.
         */
        fun startSchemeRouter(context: Context) {
            if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 65006).isSupported) {
                return
            }
            val intent = Intent(context, SchemeRouterActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * There is a single entry, so the list shows one row, and SchemeItemListener matches the
         * clicked title against index 0.
         */
        private val titles = arrayOf("跳转Scheme")
        fun getTitles(): Array<String> {
            // When isSupported is set this returns the proxied result; otherwise it returns the
            // shared titles array itself.
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65005);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Array<String>
            }
            return titles
        }
    }

    /**
     * Built from titles directly rather than through getTitles(), so a proxied getTitles() result
     * does not change the rows shown.
     */
    private val adapter = ProjectEnterAdapter(titles)
    private val itemListener = SchemeItemListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 65010).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The layout must contain iv_back, recycler_project and edit_scheme; the !! lookups here
        // and in SchemeItemListener throw if any of them is missing.
        setContentView(R.layout.activity_serverdebug_new)
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(BackClickListener(this))
        adapter.setOnItemClickListener(itemListener)
        findViewById<RecyclerView>(R.id.recycler_project)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_project)!!.adapter = adapter
    }

    override fun onStop() {
        // Consults EnterTransitionLancet's redirect field rather than this class's own field.
        if (PatchProxy.proxy(arrayOf(), this, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return
        }
        super.onStop()
        // Dispatch pre-draw once more while the enter-transition crash optimizer is active
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // dispatchOnPreDraw runs only on Lollipop and later, and any Throwable it raises is
            // swallowed so that onStop still completes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }


    private class BackClickListener(private val activity: SchemeRouterActivity) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 65008).isSupported) {
                return
            }
            activity.finish()
        }

    }

    private class SchemeItemListener(private val activity: SchemeRouterActivity) : ProjectEnterAdapter.EnterItemClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onItemClick(view: View, title: String, position: Int) {
            if (PatchProxy.proxy(arrayOf(view, title, position), this, changeQuickRedirect, false, 65007).isSupported) {
                return
            }
            val etSchemeUrl = activity.findViewById<EditText>(R.id.edit_scheme)!!
            // takeIf turns blank input such as "   " into null, so text made only of whitespace
            // counts as an empty field.
            val schemeUrl: String? = etSchemeUrl.text?.toString()?.takeIf { !it.isBlank() }
            // Returns without a toast when nothing usable was typed.
            if (schemeUrl.isNullOrEmpty()) {
                return
            }
            // With one title, a tap on that row opens the scheme; a title that does not equal
            // index 0 shows the toast instead.
            if (title == getTitles()[0]) {
                // Uri.parse does not validate its input, so malformed text still reaches
                // ProjectDispatcher.openUri.
                ProjectDispatcher.openUri(activity, Uri.parse(schemeUrl))
            } else {
                ToastUtils.showToast(activity, "不合法")
            }
        }

    }
}
