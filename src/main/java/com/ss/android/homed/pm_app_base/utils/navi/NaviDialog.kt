/*
 * Shows a bottom-anchored, full-width activity listing the maps in NaviConfig.availableMaps, one
 * bold centered row per map with a one-pixel divider after each, titled with
 * NaviConfig.selectedMap when that is non-empty. onCreate sizes and dims the window, then
 * readFromPageId builds the rows. Tapping a row passes that map entry to NaviConfig.listener and
 * closes the screen, while the cancel button or a touch outside only closes it. findCachedView
 * memoizes view lookups, and onStop goes through dispatchPreDrawOnStop, which runs the superclass
 * onStop first and then forces a pre-draw pass on the decor view.
 */
package com.ss.android.homed.pm_app_base.utils.navi

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.g
import com.bytedance.common.utility.m
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pu_base_ui.skeleton.SkeletonService
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class NaviDialog : BaseActivity<LoadingViewModel>() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Annotated for insertion into Activity.onStop of leaf subclasses, and also called
         * directly from onStop here. The superclass onStop runs before the pre-draw dispatch, and
         * any Throwable from the dispatch is discarded so stopping still completes. The dispatch
         * happens only when EnterTransitionCrashOptimizer has a context and the API level is at
         * least Lollipop.
         */
        @JvmStatic
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        fun NaviDialog.dispatchPreDrawOnStop() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
                return
            }

            this.callSuperOnStop()

            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        this.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }

                }
            }

        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_navi_dialog
    }

    override fun getImpressionScene(): Int {
        return 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 42078).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)

        // Clearing the decor padding keeps the MATCH_PARENT width set below from being inset.
        window.decorView.setPadding(0, 0, 0, 0)

        // The attributes are edited on the returned object and then assigned back, which is what
        // makes the window apply the changes.
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        lp.dimAmount = 0.6f
        window.attributes = lp

        // A touch outside the window finishes the activity, the same as the cancel button.
        setFinishOnTouchOutside(true)

        readFromPageId()
    }

    /**
     * Wires the cancel button and fills ll_map_list from NaviConfig. The list is emptied first, so
     * calling this again rebuilds the rows instead of appending duplicates. Rows are added only
     * when g.b(items) returns true.
     */
    private fun readFromPageId() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 42076).isSupported) {
            return
        }

        findCachedView(R.id.tv_cancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 42074).isSupported) {
                    return
                }
                finish()
            }
        })

        // With a null or empty selectedMap the title keeps the text from the layout.
        if (!TextUtils.isEmpty(NaviConfig.selectedMap)) {
            (findCachedView(R.id.navi_dlg_title) as TextView)
            .setText("导航至 " + NaviConfig.selectedMap)
        }

        (findCachedView(R.id.ll_map_list) as LinearLayout).removeAllViews()

        val items = NaviConfig.availableMaps
        if (g.b(items)) {
            // Every row shares this one LayoutParams instance, and its height is whatever m.a
            // returns for 56f, truncated to Int.
            val tvParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    m.a(SkeletonService.getApplication() as Context, 56f).toInt())
            // Divider views all share one MATCH_PARENT by 1-pixel params object.
            val vParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            for (i in items.indices) {
                val item = items[i]
                val name = MapNavigator.getMapName(item)

                val tv = TextView(SkeletonService.getApplication() as Context)
                tv.text = name
                tv.setTextColor(Color.DKGRAY)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                tv.gravity = Gravity.CENTER
                tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tv.layoutParams = tvParams
                // Each listener captures the item from its own iteration, so each row reports its
                // own map entry.
                tv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 42075).isSupported) {
                            return
                        }

                        // With no listener set, the tap only closes the screen.
                        NaviConfig.listener?.onItemClick(item)

                        finish()
                    }
                })

                (findCachedView(R.id.ll_map_list) as LinearLayout).addView(tv)

                // A divider follows every row, including the last one.
                val v = View(SkeletonService.getApplication() as Context)
                v.setBackgroundColor(0xFFF2F2F2.toInt())
                v.layoutParams = vParams

                (findCachedView(R.id.ll_map_list) as LinearLayout).addView(v)
            }
        }
    }

    /**
     * Created on the first lookup; it maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        // When PatchProxy reports the call as supported, its result replaces the whole lookup.
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, patchRedirect, false, 42079)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View?
        } else {
            if (this.viewCache == null) {
                this.viewCache = HashMap()
            }

            // A null result from findViewById is stored too, but get then returns null, so that
            // lookup is repeated on every call.
            var view = this.viewCache!!.get(id)
            if (view == null) {
                view = this.findViewById(id)
                this.viewCache!!.put(id, view)
            }

            return view
        }
    }

    /**
     * Gives the companion extension a way to reach Activity.onStop, which it cannot call as super
     * itself.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    /**
     * The superclass onStop is reached only through dispatchPreDrawOnStop, which calls
     * callSuperOnStop.
     */
    override fun onStop() {
        dispatchPreDrawOnStop()

    }
}
