/*
 * Supplies one fragment per tab entry to a selectable view pager. The tab's id picks the fragment
 * type. Callers can also ask the page now on screen to reload its content.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.android.homed.decoration.bm_decoration.main.content.callback.ContentCallback
import com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg.PackageFragment
import com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.RecommendFragment
import com.bytedance.android.homed.decoration.bm_decoration.main.model.HomeSlideTabData
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.evsaria.android.uikit.view.viewpager.SelectablePage
import com.evsaria.android.uikit.view.viewpager.SelectedViewPagerAdapter

class HomePagerAdapter(
    fm: FragmentManager,
    private val tabList: List<HomeSlideTabData>,
    private val logParams: ILogParams?
) : SelectedViewPagerAdapter(fm) {

    override fun getCount(): Int {
        return tabList.size
    }

    /**
     * Out-of-range positions and any tab id other than 0 or 1 fall back to a package page, so this
     * never throws. For example, tab ids [1, 5] give a recommend page, then a package page.
     */
    override fun getItem(position: Int): Fragment {
        if (position < 0 || tabList.size <= position) return PackageFragment()
        val tabData = tabList[position]
        val tabId = tabData.getTabId()
        val fragment = when (tabId) {
            0 -> {
                PackageFragment()
            }
            1 -> {
                RecommendFragment()
            }
            else -> {
                PackageFragment()
            }
        }
        return fragment

    }

    override fun onPageSelected(page: SelectablePage) {
        // not to do
    }

    override fun onPageUnselected(page: SelectablePage) {
        // not to do
    }

    /**
     * Only a current page that implements ContentCallback is notified. Any other page, or no
     * current page at all, makes this call do nothing.
     */
    fun refreshCurrent() {
        val currentPage = getCurrentPage()
        if (currentPage is ContentCallback) {
            currentPage.onContentChanged()
        }
    }
}
