/*
 * Observes advisory bubble data and either shows, wires up and fills the fragment's bubble layout,
 * or hides it. onChanged casts the value and hands it to renderAdvisoryBubbles. On each render,
 * that method installs a new BrandBusinessAdvisoryBubbleListener, so layout callbacks travel back
 * through this observer to the fragment's view model.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout

class BrandBusinessAdvisoryBubbleObserver(val fragment: BrandBusinessHomeFragment) : Observer<Any> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: Any?) {
        // A value of any other type makes this cast throw; null is allowed and hides the layout.
        renderAdvisoryBubbles(value as AdvisoryBubbleList?)
    }

    fun renderAdvisoryBubbles(list: AdvisoryBubbleList?) {

        val proxy = PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 60913)
        if (proxy.isSupported) {
            return
        }
        // Nothing happens while the fragment has no view or its view lacks the bubble layout.
        if (fragment.view?.findViewById<AdvisoryBubbleLayout>(R.id.advisoryBubbleLayout) == null) {
            return
        }

        val advisoryBubbleLayout = fragment.view?.findViewById<AdvisoryBubbleLayout>(R.id.advisoryBubbleLayout)

        advisoryBubbleLayout?.let { layout ->
            if (list != null && list.mIsShow) {
                layout.visibility = View.VISIBLE
                // The listener for this list is installed before the recycler view and data are
                // bound.
                layout.mIAdvisoryActionListener = BrandBusinessAdvisoryBubbleListener(layout, this, list)
                layout.bindRecyclerView(fragment.view?.findViewById<RecyclerView>(R.id.recyclerView))
                layout.bindData(list)
            } else {
                layout.visibility = View.GONE
            }
        }
    }
}
