/*
 * Singleton ViewPager adapter-change listener that SlidingTabLayoutV2 registers and removes in
 * setupWithViewPager; its callback only consults PatchProxy and then returns, taking no action of
 * its own.
 */
package com.ss.android.homed.uikit.tablayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object AdapterChangeListener : ViewPager.OnAdapterChangeListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        if (PatchProxy.proxy(arrayOf(viewPager, oldAdapter, newAdapter), this, changeQuickRedirect, false, 70011).isSupported) {
            return
        }
    }
}
