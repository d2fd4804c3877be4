/*
 * Fragment holding the failure screen's content, which DYCertificateFailActivity places in its
 * title container. It only supplies a layout id and an onDestroyView override. That override asks
 * the patch proxy first and then runs the base teardown.
 */
package com.ss.android.homed.pm_app_base.web.dycertificate

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.base.fragment.LoadingFragment

class DYCertificateFailFragment : LoadingFragment<DYCertificateFailFragmentViewModel>() {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getLayoutId(): Int {
        return 2131493274
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 42645).isSupported) {
            return
        }
        super.onDestroyView()
    }

}
