/*
 * Creates the mine-page Fragment for IMineService, returning a PatchProxy result when one is
 * supported and a new MineFragment otherwise.
 */
package com.ss.android.homed.business.bm_mine.service

import androidx.fragment.app.Fragment

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.business.bi_business.IMineService
import com.bytedance.android.homed.decoration.bm_decoration.mine.MineFragment

class MineService : IMineService{
    companion object {

        /**
         * Exposed as a static field on MineService and passed to the PatchProxy call below.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun createMineFragment(): Fragment {
        var proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 34916)
        if (proxy.isSupported) {
            // A result that is not a Fragment makes this cast throw ClassCastException.
            return proxy.result as Fragment
        }
        return MineFragment()
    }
}
