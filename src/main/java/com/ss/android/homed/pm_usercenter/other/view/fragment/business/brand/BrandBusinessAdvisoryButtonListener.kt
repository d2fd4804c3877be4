/*
 * Handles taps on the bottom advisory buttons by passing them to the fragment's view model; a
 * button being shown needs no handling beyond the PatchProxy check.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryInfo
import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.BrandData
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ButtonActionListener

class BrandBusinessAdvisoryButtonListener(private val brandData: BrandData,
                                          private val observer: BrandBusinessHomeDataObserver) : ButtonActionListener {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onButtonClick(button: RankedItem) {

        // As in every method here, a PatchProxy result with isSupported set replaces the body.
        val proxy = PatchProxy.proxy(arrayOf(button), this, changeQuickRedirect, false, 60899)
        if (proxy.isSupported) {
            return
        }

        // Each button must be an AdvisoryInfo or this cast throws; the last argument is true only
        // when the fragment's IM entrance guide helper has entrance parameters.
        observer.fragment.viewModel.onBottomMenuClick(observer.fragment.activity, button as AdvisoryInfo, observer.fragment.mIMEntranceGuideHelper.getEntranceParams() != null)
    }

    override fun onButtonShow(button: RankedItem) {

        val proxy = PatchProxy.proxy(arrayOf(button), this, changeQuickRedirect, false, 60900)
        if (proxy.isSupported) {
            return
        }
    }

}
