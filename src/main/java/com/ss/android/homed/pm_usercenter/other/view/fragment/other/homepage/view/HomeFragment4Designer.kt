/*
 * Designer page variant of the user-center home fragment. It tags logging for the designer page,
 * sends card clicks to matching view-model open methods and refreshes single list sections when
 * the view model signals new data. Section adapters are never stored: each getter re-reads the
 * keyed map from onCoverClick with the same bit keys the data helper uses, so a missing or
 * differently typed section resolves to null and its refresh is skipped. The string sent on
 * notifyLocalDesignerData chooses the card adapter to refresh and uses the same layout names the
 * data helper matches against searchKey.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view

import androidx.lifecycle.Observer
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.bean.CompanyCardInfo
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.TitleAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAdapterA
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAdapterB
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAdapterC
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerItemA
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerItemB
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.DesignerProfile

/** 设计师个人主页 */
class HomeFragment4Designer : HomeFragment<HomeFragmentViewModel4Designer>() {

    // 图片列表section
    private val imageListAdapter: ImageListAdapter?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63502)
            if (result.isSupported) {
                return result.result as ImageListAdapter?
            }
            // The as? cast turns both a missing key and an adapter of another type into null.
            return onCoverClick()?.get(0x8000000L) as? ImageListAdapter
        }

    // 图片列表的标题
    private val titleAdapter: TitleAdapter<*>?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63486)
            if (result.isSupported) {
                return result.result as TitleAdapter<*>?
            }
            // 0x4000000L is the key the data helper gives the image title bar.
            return onCoverClick()?.get(0x4000000L) as? TitleAdapter<*>
        }

    // 单列模式的卡片
    private val localDesignerAdapterC: LocalDesignerAdapterC<*>?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63493)
            if (result.isSupported) {
                return result.result as LocalDesignerAdapterC<*>?
            }
            // Same key as the single_stream card entry in the data helper.
            return onCoverClick()?.get(0x40000000000L) as? LocalDesignerAdapterC<*>
        }

    // 双列模式的卡片
    private val localDesignerAdapterA: LocalDesignerAdapterA<*>?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63505)
            if (result.isSupported) {
                return result.result as LocalDesignerAdapterA<*>?
            }
            // Same key as the two_stream_a card entry.
            return onCoverClick()?.get(0x10000000000L) as? LocalDesignerAdapterA<*>
        }

    // 双列模式的卡片2
    private val localDesignerAdapterB: LocalDesignerAdapterB<*>?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63496)
            if (result.isSupported) {
                return result.result as LocalDesignerAdapterB<*>?
            }
            // Same key as the two_stream_b card entry.
            return onCoverClick()?.get(0x20000000000L) as? LocalDesignerAdapterB<*>
        }

    override fun observeViewModel() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63487).isSupported) {
            return
        }
        // Base observers are registered first; these two are bound to viewLifecycleOwner, so they
        // stop receiving once the view is destroyed.
        super.observeViewModel()
        // 刷新图片列表及其标题
        viewModel.notifyImageData.observe(viewLifecycleOwner, Observer {
            // The title is refreshed along with the grid because its text shows the image total.
            imageListAdapter?.notifyDataSetChanged()
            titleAdapter?.notifyDataSetChanged()
        })

        // 刷新对应样式的本地设计师卡片
        viewModel.notifyLocalDesignerData.observe(viewLifecycleOwner, Observer {
            // Any value other than the three layout names refreshes nothing.
            when (it) {
                "single_stream" -> localDesignerAdapterC?.notifyDataSetChanged()
                "two_stream_a" -> localDesignerAdapterA?.notifyDataSetChanged()
                "two_stream_b" -> localDesignerAdapterB?.notifyDataSetChanged()
            }
        })
    }

    override fun initArguments() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63499).isSupported) {
            return
        }
        super.initArguments()
        // 日志
        getLogParams()?.apply {
            setCurPage("page_home_designer")
            setAuthorId(getUserId())
            setExtraParams(
                when (getActorStyle()?.startsWith("style_fake_designer")) {
                    true -> "fake"
                    else -> "real"
                }
            )
        }
    }

    override fun onItemClick(index: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 63490).isSupported) {
            return
        }
        // The clicked index goes unchanged to the view model, which resolves the route.
        viewModel.openDesignerRoute(activity, index)
    }

    /**
     * Each card type has its own overload, chosen at compile time by the argument's static type,
     * and maps to its own view-model open method.
     */
    override fun onItemClick(localDesigner: LocalDesignerItemA) {
        if (PatchProxy.proxy(arrayOf<Any?>(localDesigner), this, changeQuickRedirect, false, 63497).isSupported) {
            return
        }
        viewModel.openRecommendDesigner(context, localDesigner)
    }

    override fun onItemClick(localDesigner: LocalDesignerItemB) {
        if (PatchProxy.proxy(arrayOf<Any?>(localDesigner), this, changeQuickRedirect, false, 63498).isSupported) {
            return
        }
        viewModel.openRecommendModuleDesigner(context, localDesigner)
    }

    override fun onItemClick(localDesigner: DesignerProfile) {
        if (PatchProxy.proxy(arrayOf<Any?>(localDesigner), this, changeQuickRedirect, false, 63495).isSupported) {
            return
        }
        viewModel.openRecommendCard(context, localDesigner)
    }

    override fun onServiceSelected(uiCompany: CompanyCardInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(uiCompany), this, changeQuickRedirect, false, 63488).isSupported) {
            return
        }
        // The selected company card is forwarded as is; this fragment does no checks of its own.
        viewModel.openCompanyCard(context, uiCompany)
    }

    // 记录一次进入二级页
    override fun onFirstShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63500).isSupported) {
            return
        }
        // Sub id and event are set on the object LogParamsUtils.createCopy returns, not on
        // getLogParams() itself.
        ImpressionLogHelper.reportImpression(LogParamsUtils.createCopy(getLogParams()).setSubId("profile").eventEnterSubPage(), impressionHelper)
    }

    // 记录结束二级页
    override fun onPageDuration(diff: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(diff), this, changeQuickRedirect, false, 63501).isSupported) {
            return
        }
        // The stay time is logged as its decimal string, e.g. a diff of 1500 becomes "1500".
        ImpressionLogHelper.reportImpression(LogParamsUtils.createCopy(getLogParams()).setSubId("profile").setStayTime(diff.toString()).eventStaySubPage(), impressionHelper)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63506).isSupported) {
            return
        }
        // Apart from the patch guard this only defers to the base class.
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
