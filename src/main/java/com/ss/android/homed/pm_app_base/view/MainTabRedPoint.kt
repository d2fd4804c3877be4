/*
 * Shows a main tab's red markers, keeping one RedPointItem per priority in a list ordered from
 * highest to lowest. showRedPoint and hideRedPoint set an item's visibility, then refreshRedPoints
 * walks the list so that only the first visible item with priority 0 or 1 is displayed: priority 1
 * drives the lottieView animation and priority 0 drives dotView. Each visibility change is
 * reported to the optional DecorRedPointListener. showDot and hideDot are shorthand for priority
 * 0, and views are looked up inside the tab view through findCachedView.
 */
package com.ss.android.homed.pm_app_base.view

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.R
import kotlinx.android.extensions.LayoutContainer

/**
 * ------------------------------------------------------------------------
 * 主TAB的小红点
 * 支持多个小红点显示，并且按优先级分配显示
 * ------------------------------------------------------------------------
 */
class MainTabRedPoint protected constructor(tabView: View?, position: Int, dotView: View?): MainTabBottomView.BottomTab(tabView, position, dotView), LayoutContainer{
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var tabView: View? = tabView
    /**
     * When the tab view is null, every findCachedView call returns null.
     */
    override val containerView: View?
        get() = tabView

    /**
     * Created on first access through MainTabRedPointItemsInit, and kept in descending priority
     * order by getOrCreateItem.
     */
    private val items by lazy(MainTabRedPointItemsInit)

    private var decorListener: DecorRedPointListener? = null

    /**
     * Returns the existing item for a priority, or inserts a hidden one before the first item of
     * lower priority so the order stays descending. Example: with priorities [2, 0], asking for 1
     * passes 2, stops at 0 and inserts at index 1, giving [2, 1, 0]. Asking for 3 inserts at index
     * 0, and asking for -1 appends. The method returns right after inserting, so the list is never
     * iterated again after being changed.
     */
    private fun getOrCreateItem(priority: Int): RedPointItem {
        val result = PatchProxy.proxy(arrayOf<Any>(priority), this, patchRedirect, false, 42092)
        if(result.isSupported){
            return result.result as RedPointItem
        }
        items.forEachIndexed { index, item ->
            if (item.getPriority() == priority) {
                return item
            }
            if (item.getPriority() < priority) {
                val childItem = RedPointItem(priority, false)
                items.add(index, childItem)
                return childItem
            }
        }
        return RedPointItem(priority, false).also {
            items.add(it)
        }
    }

    private fun refreshRedPoints() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 42096).isSupported) {
            return
        }
        // Set once a visible priority 0 or 1 item has been shown, after which every later item is
        // hidden. So when both are visible, only the lottie view shows.
        var done = false
        items.forEach {
            when (it.getPriority()) {
                0 -> {
                    if (it.isVisible()  && !done) {
                        // The listener fires only when the view's state actually changes, or on
                        // every refresh when dotView is null.
                        if(dotView == null || dotView?.visibility != View.VISIBLE){
                            dotView?.visibility = View.VISIBLE
                            decorListener?.onRedPointChanged(it.getPriority(), true)
                        }
                    } else {
                        if(dotView == null || dotView?.visibility != View.GONE){
                            dotView?.visibility = View.GONE
                            decorListener?.onRedPointChanged(it.getPriority(), false)
                        }
                        // a hidden item does not take the display slot
                        return@forEach
                    }
                }
                1 -> {
                    if (it.isVisible() && !done) {
                        if((findCachedView(R.id.lottieView) as LottieAnimationView?) == null || (findCachedView(R.id.lottieView) as LottieAnimationView?)?.visibility != View.VISIBLE){
                            (findCachedView(R.id.lottieView) as LottieAnimationView?)?.visibility = View.VISIBLE
                            decorListener?.onRedPointChanged(it.getPriority(), true)
                        }
                    } else {
                        if((findCachedView(R.id.lottieView) as LottieAnimationView?) == null || (findCachedView(R.id.lottieView) as LottieAnimationView?)?.visibility != View.GONE){
                            (findCachedView(R.id.lottieView) as LottieAnimationView?)?.visibility = View.GONE
                            decorListener?.onRedPointChanged(it.getPriority(), false)
                        }
                        return@forEach
                    }
                }
                else -> return@forEach
            }
            done = true
        }
    }

    override fun showDot() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 42099).isSupported) {
            return
        }
        showRedPoint(0)
    }

    override fun hideDot() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 42091).isSupported) {
            return
        }
        hideRedPoint(0)
    }

    fun showRedPoint(priority: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(priority), this, patchRedirect, false, 42094).isSupported) {
            return
        }
        getOrCreateItem(priority).setVisible(true)
        refreshRedPoints()
    }

    fun hideRedPoint(priority: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(priority), this, patchRedirect, false, 42097).isSupported) {
            return
        }
        getOrCreateItem(priority).setVisible(false)
        refreshRedPoints()
    }

    /**
     * Replaces any previous listener, so only one is ever notified.
     */
    fun setDecorRedPointListener(decorRedPointNotify: DecorRedPointListener) {
        if (PatchProxy.proxy(arrayOf<Any>(decorRedPointNotify), this, patchRedirect, false, 42098).isSupported) {
            return
        }
        decorListener = decorRedPointNotify
    }

    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, patchRedirect, false, 42093)
        if (result.isSupported) {
            return result.result as View?
        }
        // A missing container returns null without caching. A null from findViewById is cached,
        // but it is looked up again on the next call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val cv = containerView
            if (cv == null) {
                return null
            } else {
                view = cv.findViewById(id)
                viewCache!![id] = view
            }
        }
        return view
    }

}
