/*
 * Loading fragment with a raw layout id that turns its loading state on as soon as the activity is
 * created. Both lifecycle overrides first let PatchProxy take over when it reports isSupported,
 * and otherwise defer to LoadingFragment.
 */
package com.ss.android.homed.pm_usercenter.loginmini.loading

import android.os.Bundle
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class OneKeyLoadingFragment : LoadingFragment<LoadingViewModel>() {

    override fun getLayoutId(): Int {
        // The resource id is returned as a raw number rather than through the R class.
        return 2131493298
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect,
                false, 56494).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        toggleLoading(true)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56495).isSupported) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
