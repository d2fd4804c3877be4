/*
 * Receives the advisory bubble layout's callbacks and forwards each one to the fragment's view
 * model, which it reaches through the observer that created this listener. Every method first
 * offers the call to PatchProxy and returns early when isSupported is true, so the view model is
 * then not told. Item shows and clicks pass the bubble item, fold changes pass the new fold state,
 * and a data change is reported as the question tips being shown.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList
import com.ss.android.homed.pm_usercenter.bean.LabeledItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout

class BrandBusinessAdvisoryBubbleListener(private val layout: AdvisoryBubbleLayout, private val observer: BrandBusinessAdvisoryBubbleObserver,
                                          private val list: AdvisoryBubbleList) : AdvisoryBubbleLayout.AdvisoryActionListener {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onItemShown(index: Int, advisoryBubble: LabeledItem) {

        val proxy = PatchProxy.proxy(arrayOf(index, advisoryBubble), this, changeQuickRedirect, false, 60909)
        if (proxy.isSupported) {
            return
        }
        observer.fragment.viewModel.onBubbleChatShow(advisoryBubble)
    }

    override fun onFoldChanged(isFold: Boolean) {

        // PatchProxy receives the flag as a byte, 1 for folded and 0 for unfolded.
        val proxy = PatchProxy.proxy(arrayOf((if (isFold) 1 else 0).toByte()), this, changeQuickRedirect, false, 60910)
        if (proxy.isSupported) {
            return
        }

        observer.fragment.viewModel.onQuestionTipsClick(isFold)
    }

    override fun onItemClick(index: Int, advisoryBubble: LabeledItem) {

        val proxy = PatchProxy.proxy(arrayOf(index, advisoryBubble), this, changeQuickRedirect, false, 60911)
        if (proxy.isSupported) {
            return
        }

        // Unlike the other callbacks, the click also hands the layout's context to the view model.
        observer.fragment.viewModel.onBubbleChatClick(layout.context, advisoryBubble)
    }

    override fun onDataChanged() {

        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60912)
        if (proxy.isSupported) {
            return
        }

        observer.fragment.viewModel.onQuestionTipsShow()


    }
}
