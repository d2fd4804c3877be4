/*
 * Shows the creator's works as sliding tabs over a view pager. On creation it reads log params
 * from its arguments, sets up the toolbar and retry handlers, observes the view model's tab data
 * and then asks the view model to load. Each emission fills both adapters and links the tab layout
 * to the pager. Page entry, time on page and tab switches are reported as events that carry this
 * page's id and the previous page's description.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.DefaultPositionViewPager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.d.TabBean
import com.ss.android.homed.d.TabSwitchLogger
import com.ss.android.homed.d.TabSwitchTracker
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleType
import com.ss.android.homed.pm_usercenter.creatorcenter.works.adapter.CreatorWorksTabAdapter
import com.ss.android.homed.pm_usercenter.creatorcenter.works.adapter.CreatorWorksViewPagerAdapter
import com.ss.android.homed.uikit.tablayout.SlidingTabLayout
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.LoadLayout

class CreatorWorksFragment : LoadingFragment<CreatorWorksFragmentViewModel>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns the page id used as cur page in the enter, stay and tab switch events below.
     */
    override fun getImageUrl(): String? {
        return "page_my_works"
    }

    override fun getLayoutId(): Int = R.layout.usercenter_fragment_creator_works

    override fun hasToolBar(): Boolean = true

    private var logParams: ILogParams? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 53233).isSupported) {
            return
        }
        // Views, retry listeners and the tab observer are all in place before initFromArguments
        // starts the first load.
        super.onActivityCreated(savedInstanceState)
        initLogParams()
        initViews()
        observeData()
        viewModel.initFromArguments(arguments)
    }

    private fun initLogParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53226).isSupported) {
            return
        }
        logParams = LogParams.readFromBundle(arguments)
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53221).isSupported) {
            return
        }
        toolBar?.run {
            setTitle("我的作品")
            setShadowVisibility(View.GONE)
            setBackClickListener { activity?.finish() }
        }
        // Error and empty retries both reload through refresh.
        loadLayout.setOnRefreshListener(object : LoadLayout.RetryListener {
            override fun onErrorRetry() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53216).isSupported) {
                    return
                }
                viewModel.refresh()
            }

            override fun onEmptyRetry() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53215).isSupported) {
                    return
                }
                viewModel.refresh()
            }
        })
    }

    /**
     * position is the initially selected tab index from the view model: 0 when no article type was
     * requested, the match's index otherwise, or -1 when the requested type is not among the tabs.
     */
    private fun bindTabs(position: Int, groupId: String?, articles: Array<out ArticleType?>) {
        if (PatchProxy.proxy(arrayOf(position, groupId, articles), this, changeQuickRedirect, false, 53225).isSupported) {
            return
        }
        // The pager adapter gets the tabs, the initial position, the group id, and this page's
        // description as the previous page id for its child pages.
        viewPagerAdapter.apply {
            setArticles(articles)
            setGroupPosition(position)
            setGroupId(groupId)
            setPrePageId(description)
        }
        // The pager receives its adapter together with the start position, and only after that is
        // the tab layout linked to the same pager, with a tab adapter holding the same articles.
        requireView().findViewById<DefaultPositionViewPager>(R.id.viewpager)!!
            .setAdapter(position, viewPagerAdapter)
        slidingTabAdapter.setArticles(articles)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout)!!.setupWithViewPager(requireView().findViewById<DefaultPositionViewPager>(R.id.viewpager)!!, slidingTabAdapter)
    }

    private fun observeData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53223).isSupported) {
            return
        }
        viewModel.notifyTab.observe(this, Observer {
            // Null emissions and null article arrays are ignored, so no tabs are bound when the
            // response carried no list.
            if (it != null) {
                val (pos, groupId, articles) = it
                articles?.let { array -> bindTabs(pos, groupId, array) }
            }
        })
    }

    override fun onFirstShow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53227).isSupported) {
            return
        }
        super.onFirstShow()
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams()
            .setCurPage(imageUrl)
            .setPrePage(description)
            .eventEnterPage(), impressionHelper)
    }

    override fun onPageDuration(duration: Long) {
        if (PatchProxy.proxy(arrayOf(duration), this, changeQuickRedirect, false, 53228).isSupported) {
            return
        }
        super.onPageDuration(duration)
        // Reports how long the page was shown, with the duration passed as a string in the stay
        // time field.
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams()
            .setCurPage(imageUrl)
            .setPrePage(description)
            .setStayTime(duration.toString())
            .eventStayPagePageId(), impressionHelper)
    }

    private val slidingTabAdapter by lazy {
        CreatorWorksTabAdapter()
    }

    private val viewPagerAdapter by lazy {
        // The adapters are built lazily on the first bindTabs call. Reading tabSwitchListener here
        // works even though it is declared below, because the block runs only after every property
        // initializer has run.
        CreatorWorksViewPagerAdapter(childFragmentManager, TabSwitchTracker(tabSwitchListener))
    }

    val tabSwitchListener = object : TabSwitchLogger {
        override fun sendTabSwitchLog(fromTab: TabBean?, toTab: TabBean?) {
            if (PatchProxy.proxy(arrayOf(fromTab, toTab), this, changeQuickRedirect, false, 53217).isSupported) {
                return
            }
            // Tab switches are logged as switch_tab clicks. The controls id is the destination tab
            // title and the extra params hold the source tab title, each falling back to be_null.
            UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams()
                .setCurPage(imageUrl)
                .setPrePage(description)
                .setControlsName("switch_tab")
                .setControlsId(toTab?.title ?: "be_null")
                .setExtraParams(fromTab?.title ?: "be_null")
                .eventClickEvent(), impressionHelper)
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53234).isSupported) {
            return
        }
        super.onDestroyView()
    }
}
