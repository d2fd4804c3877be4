/*
 * Helper types for a business home fragment: an AppBarLayout drag callback, a lifecycle Observer
 * that shows, wires and binds an AdvisoryBubbleLayout or hides it, and three function objects that
 * build a KeyboardObserver, a prefetching VirtualLayoutManager and a GuideManager. Bubble clicks,
 * shows, fold changes and data changes travel from the layout through BubbleActionHandler to the
 * fragment's view model. Every method except onChanged first hands its arguments to PatchProxy
 * with its own class's static patchRedirect. When the result reports isSupported, the method
 * returns that result, or just returns, and skips its own body.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.android.material.appbar.AppBarLayout
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList
import com.ss.android.homed.pm_usercenter.bean.LabeledItem
import com.ss.android.homed.pm_usercenter.other.guide.GuideManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.utils.keyboard.KeyboardObserver
import android.content.Context
import android.view.View

class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Returns true whenever PatchProxy does not report isSupported, so the user can drag the app
     * bar by touch. A supported result is cast to Boolean and returned instead.
     */
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(appBarLayout), this, patchRedirect, false, 61471)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

}

/**
 * T exists only to satisfy Observer. onChanged casts each value to AdvisoryBubbleList?, so a value
 * of any other non-null type throws ClassCastException.
 */
class BubbleObserver<T> constructor(private val fragment: NormalBusinessHomeFragment) : Observer<T> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: T) {
        updateBubble(value as AdvisoryBubbleList?)
    }

    fun updateBubble(advisoryBubbleList: AdvisoryBubbleList?) {
        if (PatchProxy.proxy(arrayOf<Any?>(advisoryBubbleList), this, patchRedirect, false, 61503).isSupported) {
            return
        }
        // Returns early when the fragment has no cached view for this id, so nothing is bound
        // before the layout exists.
        val parentView = fragment.findCachedViewById(2131297276) as AdvisoryBubbleLayout?
        if (parentView == null) {
            return
        }
        val bubbleLayout = fragment.findCachedViewById(2131297276) as AdvisoryBubbleLayout?
        bubbleLayout?.let {
            // A null list and a list whose mIsShow is false both set the layout to GONE, so it
            // takes no space.
            if (advisoryBubbleList != null && advisoryBubbleList.mIsShow) {
                it.visibility = View.VISIBLE
                // Each visible update installs a fresh handler that captures the current list.
                it.mIAdvisoryActionListener = BubbleActionHandler(it, this, advisoryBubbleList)
                // The RecyclerView comes from a second id and may be null. It is bound before
                // bindData is called.
                it.bindRecyclerView(fragment.findCachedViewById(2131297692) as RecyclerView?)
                it.bindData(advisoryBubbleList)
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Forwards each bubble event from the layout to the fragment's view model, reaching the
     * fragment through the observer.
     */
    class BubbleActionHandler(
        private val layout: AdvisoryBubbleLayout,
        private val observer: BubbleObserver<*>,
        private val list: AdvisoryBubbleList
    ) : AdvisoryBubbleLayout.AdvisoryActionListener {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
        override fun onItemClick(position: Int, advisoryBubble: LabeledItem) {
            if (PatchProxy.proxy(arrayOf<Any?>(position, advisoryBubble), this, patchRedirect, false, 61501).isSupported) {
                return
            }
            // The layout's context goes to the view model along with the tapped item. position is
            // passed only to PatchProxy.
            observer.fragment.getViewModel().onAdvisoryBubbleClick(layout.context, advisoryBubble)
        }

        override fun onItemShown(position: Int, advisoryBubble: LabeledItem) {
            if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(position), advisoryBubble), this, patchRedirect, false, 61499).isSupported) {
                return
            }
            observer.fragment.getViewModel().onAdvisoryBubbleShow(advisoryBubble)
        }

        override fun onFoldChanged(folded: Boolean) {
            // The Boolean is packed as a byte, 1 for folded and 0 otherwise, before it goes to
            // PatchProxy.
            if (PatchProxy.proxy(arrayOf<Any?>((if (folded) 1 else 0).toByte()), this, patchRedirect, false, 61500).isSupported) {
                return
            }
            observer.fragment.getViewModel().onAdvisoryBubbleFoldChanged(folded)
        }

        override fun onDataChanged() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 61502).isSupported) {
                return
            }
            observer.fragment.getViewModel().onAdvisoryBubbleDataChanged()
        }
    }
}

/**
 * Used as a function value. Each call builds a new KeyboardObserver unless PatchProxy supplies
 * one.
 */
object KeyboardObserverFactory : () -> KeyboardObserver {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    override fun invoke(): KeyboardObserver {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 61481)
        if (result.isSupported) {
            return result.result as KeyboardObserver
        }
        return KeyboardObserver()
    }

}

object LayoutManagerFactory : () -> VirtualLayoutManager {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun invoke(): VirtualLayoutManager {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 61482)
        if (result.isSupported) {
            return result.result as VirtualLayoutManager
        }
        // Built on the application context from ShellApplication. Item prefetch is enabled, and
        // six items are set as the initial prefetch count for nested lists.
        return VirtualLayoutManager(ShellApplication.getAppContext() as Context).apply {
            setItemPrefetchEnabled(true)
            setInitialPrefetchItemCount(6)
        }
    }

}

/**
 * Each call creates a new GuideManager unless PatchProxy returns one.
 */
object PkGuideHelperFactory : () -> GuideManager {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun invoke(): GuideManager {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 61483)
        if (result.isSupported) {
            return result.result as GuideManager
        }
        return GuideManager()
    }

}
