package com.ss.android.homed.pm_usercenter.other.subpage.info.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.ies.uikit.statusbar.StatusBarHelper
import com.flyco.tablayout.RecyclerViewSlidingTabLayout
import com.flyco.tablayout.a_2
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.IAccount
import com.ss.android.homed.pi_basemodel.account.AccountObserver
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ExposureCallback
import com.ss.android.homed.pm_usercenter.other.data.model.UserTypeHelper
import com.ss.android.homed.pm_usercenter.other.subpage.info.adapter.InfoAdapterCallbacks
import com.ss.android.homed.pm_usercenter.other.subpage.info.adapter.createAdapterMap
import com.ss.android.homed.pm_usercenter.other.subpage.info.adapter.InfoPageTitleAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.info.adapter.InfoPageViewTypes
import com.ss.android.homed.pm_usercenter.other.subpage.info.adapter.allViewTypes
import com.ss.android.homed.pm_usercenter.other.subpage.info.adapter.headerViewTypes
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TagListBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ButtonActionListener
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.BottomAdvisoryButtonLayout
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.image.BaseFrescoOnScrollListener
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter
import com.evsaria.android.uikit.view.LoadLayout

import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

/**
 * All of the fragment's views are looked up with findViewById on each use, so calls that run while
 * no view exists do nothing.
 */
class InfoFragment : LoadingFragment<InfoViewModel4Fragment>(), AppBarLayout.OnOffsetChangedListener, AccountObserver, ExposureCallback, InfoAdapterCallbacks, LoadLayout.RetryListener {

    /**
     * The lazy mode is NONE, which is not thread-safe. It relies on the adapter and layout manager
     * being touched only on the main thread.
     */
    private val mAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        DelegateAdapter(mLayoutManager)
    }

    /**
     * The initial prefetch count of 6 lets nested prefetch prepare that many items ahead.
     */
    private val mLayoutManager by lazy(mode = LazyThreadSafetyMode.NONE) {
        VirtualLayoutManager(ShellApplication.getAppContext()).apply {
            setItemPrefetchEnabled(true)
            setInitialPrefetchItemCount(6)
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : BaseFrescoOnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState);
            // load the next page once the last item is visible and scrolling stopped
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.itemCount == mLayoutManager.findLastVisibleItemPosition() + 1) {
                viewModel.loadMore()
            }
        }
    }

    /**
     * The RecyclerView is captured on first access. That happens in observeData, after the view
     * exists, so later calls keep using that same instance.
     */
    private val mClientShowHelper by lazy(mode = LazyThreadSafetyMode.NONE) {
        ClientShowManager(view?.findViewById<RecyclerView>(R.id.info_content_rv), this)
    }
    @JvmField
    var adapters: Map<Long, DelegateAdapter.Adapter<*>>? = null
    @JvmField
    var userType = 0

    override fun hasToolBar(): Boolean = false

    override fun shouldShowEmpty(): Boolean = true

    override fun getPageId(): String = "page_company_info"

    override fun getLayoutId(): Int = 2131493292

    /**
     * The order of these steps matters. userType must be read before observers can build the
     * adapters, because the adapter keys depend on it. The observers are registered before init so
     * no early emission is missed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readArguments()
        initViews()
        observeData()
        viewModel.init(activity, arguments, lifecycle, LogParams.create().setCurPage(getPageId()).setPrePage(description))
        // This listener is added here and removed in onDestroy, which keeps one registration per
        // fragment instance.
        UserCenterManager.getInstance().addLoginStateListener(this)
    }

    override fun onDestroy() {
        super.onDestroy();
        UserCenterManager.getInstance().removeLoginStateListener(this)
    }

    override fun onAccountChanged(account: IAccount?) {}

    private fun readArguments() {
        arguments?.let {
            userType = it.getInt("user_type", 0);
        }
    }

    private fun initViews() {
        view?.findViewById<RecyclerView>(R.id.info_content_rv)?.apply {
            setLayoutManager(mLayoutManager)
            setAdapter(mAdapter)
            addOnScrollListener(scrollListener);
        }

        loadLayout?.apply {
            setOnRefreshListener(this@InfoFragment);
        }

        view?.findViewById<AppBarLayout>(R.id.app_bar)?.apply {
            addOnOffsetChangedListener(this@InfoFragment);
        }
        view?.findViewById<ImageView>(R.id.share_iv)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    viewModel.onHeaderIconClick();
                }
            })
        }

        // the header views extend below the status bar
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(context)
        view?.findViewById<TextView>(R.id.title)?.apply {
            layoutParams.height += statusBarHeight
            setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
        }
        view?.findViewById<FixSimpleDraweeView>(R.id.info_bg)?.let {
            it.layoutParams.height += statusBarHeight
        }
        view?.findViewById<TextView>(R.id.info_company_desc)?.apply {
            val lp = layoutParams
            (lp as? ConstraintLayout.LayoutParams)?.apply { topMargin += statusBarHeight }
        }
        view?.findViewById<FixSimpleDraweeView>(R.id.info_avatar_iv)?.apply {
            val lp = layoutParams
            (lp as? ConstraintLayout.LayoutParams)?.apply { topMargin += statusBarHeight }
        }
    }

    private fun observeData() {
        viewModel.notifyAllData.observe(this, Observer {
            it?.run {
                getBusinessInfo()?.let { busInfo ->
                    busInfo.avatarUrl?.let { avatar ->
                        if (avatar.isNotBlank()) {
                            view?.findViewById<FixSimpleDraweeView>(R.id.info_avatar_iv)?.apply {
                                setImageURI(busInfo.avatarUrl)
                            }
                        }
                    }
                    busInfo.firstPic?.let { bg ->
                        if (bg.isNotBlank()) {
                            view?.findViewById<FixSimpleDraweeView>(R.id.info_bg)?.apply {
                                setImageURI(busInfo.firstPic)
                            }
                        }
                    }
                    busInfo.baseInfo?.mBrandIntroduce?.let { desc ->
                        if (desc.isNotBlank()) {
                            view?.findViewById<TextView>(R.id.info_company_desc)?.apply {
                                text = busInfo.baseInfo?.mBrandIntroduce
                            }
                            view?.findViewById<TextView>(R.id.title)?.apply {
                                text = busInfo.baseInfo?.mBrandIntroduce
                            }
                        }
                    }
                }

                // The adapters are built only for the first data emission. Later emissions reuse
                // the same map and only refresh it.
                if (mAdapter.adaptersCount == 0) {
                    // flags selecting which adapters get created
                    val key = if (userType != 2) 7942L else 137434751231L
                    adapters = createAdapterMap(key, this, this@InfoFragment, getAdapterKeys(), mClientShowHelper)
                    // The order of the map's values becomes the order of sections in the list.
                    mAdapter.addAdapters(adapters?.values?.toList())
                }
                adapters?.run {
                    for (adapter in values) {
                        adapter.notifyDataSetChanged()
                    }
                }

                if (!highlightNames.isNullOrEmpty()) {
                    view?.findViewById<RecyclerViewSlidingTabLayout>(R.id.info_company_cert_tab)?.apply {
                        visibility = View.VISIBLE
                        setTitles(highlightNames)
                        // Each tab maps to the last list position of its section, so the list
                        // stays in ascending order as long as the keys follow list order.
                        val indexList = highlightIds.map {
                            computeAdapterOffset(it)
                        }
                        // maps between list positions and tab indexes
                        a(view?.findViewById<RecyclerView>(R.id.info_content_rv), object : a_2 {
                            override fun a(position: Int): Int {
                                // This returns the last tab whose threshold the position has
                                // reached. Example: with indexList [1, 4, 9], position 5 gives tab
                                // 1. Positions before the first threshold give -1, which is turned
                                // into tab 0.
                                val index = indexList.indexOfLast { position >= it }
                                return if (index == -1) 0 else index
                            }

                            override fun b(tab: Int): Int {
                                // A tab index outside the list scrolls to position 0.
                                return indexList.getOrNull(tab) ?: 0
                            }
                        })
                        setOnTabSelectListener(object : OnTabSelectListener {
                            override fun onTabSelect(position: Int) {
                                view?.findViewById<AppBarLayout>(R.id.app_bar)?.run {
                                    // The app bar is collapsed so the selected section is not
                                    // hidden under the expanded header.
                                    setExpanded(false)
                                }
                                viewModel.logTabSwitch(position);
                            }

                            override fun onTabReselect(position: Int) {}
                        })
                    }
                } else {
                    view?.findViewById<RecyclerViewSlidingTabLayout>(R.id.info_company_cert_tab)?.apply {
                        visibility = View.GONE
                    }
                }
            }
        })

        viewModel.notifyImageData.observe(this, Observer {
            it?.run {
                bindAdapter(getImageListAdapter())
            }

            // The title adapter is refreshed even when the emitted value is null.
            getPageTitleAdapter()?.notifyDataSetChanged()
        })

        viewModel.notifyBottomButton.observe(this, Observer {
            // Null or empty button lists leave the bottom layout unchanged, so it keeps any
            // buttons it already has.
            if (!it.isNullOrEmpty()) {
                view?.findViewById<BottomAdvisoryButtonLayout>(R.id.rank_bottom_layout)?.let { layout ->
                    layout.setRightButtonBackground(if (UserTypeHelper.isSpecialUserType(this.userType)) R.drawable.pm_usercenter_bg_bottom_red else R.drawable.pm_usercenter_bg_bottom_blue)
                }
                view?.findViewById<BottomAdvisoryButtonLayout>(R.id.rank_bottom_layout)?.setButtons(it, object : ButtonActionListener {
                    override fun onButtonClick(button: RankedItem) {
                        viewModel.onBottomButtonClick(activity, button)
                    }
                })
            }
        })

        viewModel.notifyFootLiveData.observe(this, Observer {
            // Both null and false show the finished footer. Only true shows the loading state.
            if (it != true) {
                getFooterAdapter()?.showFinish()
            } else {
                getFooterAdapter()?.showLoading()
            }
        })

        viewModel.notifyFootFinishTextLiveData.observe(this, Observer {
            getFooterAdapter()?.setFinishText(it)
        })

        viewModel.notifyValidTimeDialogLiveData.observe(this, Observer {
            it?.run {
                val dialog = SSBasicDialog.Builder()
                    .setStyle(SSBasicDialog.Style.REMIND)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(buttonText)
                    .setAutoDismiss(true)
                    .create(context)

                // create may return null, which is why show is called through a safe call.
                dialog?.show()
            }
        })
    }

    // position of the last item of the adapter with the given key
    private fun computeAdapterOffset(itemId: Long): Int {
        // The offset starts at -1 so that adding up item counts gives the index of the last item,
        // not the count. Example: counts 2 and 3 with itemId as the second key give -1 + 2 + 3 =
        // 4. Keys with no adapter add 0. If itemId is not among the keys, the result is the last
        // index of the whole list.
        var offset = -1
        for (key in getAdapterKeys()) {
            val adapter = adapters?.get(key)
            offset += adapter?.itemCount ?: 0
            if (key == itemId) {
                break
            }
        }
        return offset
    }

    private fun getFooterAdapter(): FooterViewAdapter? {
        // These lookups return null before the adapters are created or when the stored adapter is
        // of a different type.
        return adapters?.get(0x10_0000_0000L) as? FooterViewAdapter
    }

    private fun getImageListAdapter(): ImageListAdapter? {
        return adapters?.get(0x8L shl 32) as? ImageListAdapter
    }

    private fun getPageTitleAdapter(): InfoPageTitleAdapter? {
        return adapters?.get(0x4L shl 32) as? InfoPageTitleAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearAll runs when the view goes away, because the helper holds the RecyclerView of that
        // view.
        mClientShowHelper.clearAll()
    }

    override fun onEmptyRetry() {
        viewModel.loadBusinessInfo(activity)
    }

    override fun onSelected(appInfo: AppInfoProvider?): Boolean {
        return viewModel.isNotCommentCreateAction(appInfo)
    }

    override fun onEvents(vararg actions: AppInfoProvider?): Boolean {
        viewModel.onActions(*actions)
        // Returning true reports the actions as handled in every case.
        return true
    }

    override fun onItemDeleted(filed: Long) {
        viewModel.showValidTimeDialog(filed)
    }

    override fun onItemShown(filed: Long) {
        val context = activity
        viewModel.openCertificateLink(context, filed)
    }

    override fun onItemClick(tagList: TagListBean, inFilePos: Int) {
        val context = activity
        viewModel.openTagLink(context, tagList, inFilePos)
    }

    private fun getAdapterKeys(): List<Long> {
        // Special user types get every section. Others get only the header sections. The same list
        // drives both adapter creation and the offset computation.
        return if (UserTypeHelper.isSpecialUserType(userType)) allViewTypes else headerViewTypes
    }

    override fun onTextChanged(index: Long, page: Int) {
        viewModel.showImagePreview(activity, index, page)
    }

    override fun onItemClick(position: Int) {
        viewModel.openImageViewer(activity, position)
    }

    override fun onOffsetChanged(appbarLayout: AppBarLayout?, verticalOffset: Int) {
        appbarLayout?.run {
            val absOffSet = abs(verticalOffset).toFloat()
            // The alpha grows from 0 when fully expanded to 1 when fully collapsed. Example: an
            // offset of -150 with a scroll range of 300 gives 0.5. The title and back icon fade in
            // as the share icon fades out.
            var alpha = absOffSet / totalScrollRange.toFloat()
            view?.findViewById<TextView>(R.id.title)?.apply {
                setAlpha(alpha)
            }
            view?.findViewById<ImageView>(R.id.back_iv)?.apply {
                setAlpha(alpha)
            }
            view?.findViewById<ImageView>(R.id.share_iv)?.apply {
                setAlpha(1 - alpha)
            }
            // Any amount of collapse switches to the light status bar style. Only the fully
            // expanded state turns it off.
            if (alpha > 0) {
                StatusBarUtils.enableLightStatusBar(activity)
            } else {
                StatusBarUtils.disableLightStatusBar(activity)
            }
            // Exposure is checked again because moving the app bar changes which items are on
            // screen.
            mClientShowHelper.checkVisibility()
        }
    }

    override fun onLoggedIn() {
        // Comment permission is reloaded on both login and logout because it depends on the
        // account.
        viewModel.loadCommentPermission()
    }

    override fun onLoggedOut() {
        viewModel.loadCommentPermission()
    }

    override fun onFirstShow() {
        viewModel.logPageShow()
    }

    override fun onPageDuration(duration: Long) {
        viewModel.logStayTime(duration)
    }

    override fun onExposed(filed: Long, index: Int) {
        viewModel.logBlockClick(filed)
    }
}
