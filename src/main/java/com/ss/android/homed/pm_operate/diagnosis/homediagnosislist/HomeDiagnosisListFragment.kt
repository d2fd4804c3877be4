/*
 * Hosts a diagnosis list screen made of a collapsible header in an app bar, a swipe-refresh
 * container and a child DiagnosisListFragment that shows the list itself. onActivityCreated runs
 * setup in a fixed order: reattach any restored child, read arguments, wire listeners and the
 * header, add the child if none exists, observe the view model, show loading, build log params and
 * start the view model. The view model's LiveData streams then drive header updates, dialogs and
 * delayed refreshes. User gestures go either to the view model or straight to the child list. Most
 * methods first hand their arguments to PatchProxy.proxy and skip their own body when it reports
 * isSupported.
 */
package com.ss.android.homed.pm_operate.diagnosis.homediagnosislist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.android.material.appbar.AppBarLayout
import com.ss.android.homed.action.ActionEvent
import com.ss.android.homed.pi_basemodel.reddot.IconInfo
import com.ss.android.homed.pi_basemodel.page.FragmentProvider
import com.ss.android.homed.pi_basemodel.page.PageHost
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisStateManager
import com.ss.android.homed.pm_operate.diagnosis.dialog.DiagnosisCityDialog
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.DiagnosisListFragment
import com.ss.android.homed.pm_operate.diagnosis.view.DiagnosisHeaderData
import com.ss.android.homed.pm_operate.diagnosis.view.HomeDiagnosisHeaderLayout
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.utils.common.FlagUtils
import kotlinx.android.synthetic.main.fragment_home_diagnosis_list.*
import kotlin.math.abs

class HomeDiagnosisListFragment : LoadingFragment<HomeDiagnosisListViewModel4Fragment>(), PageHost, FragmentProvider {
    /**
     * Default page id, kept by parseArguments when the arguments carry no page id or a null one.
     */
    private var pageId: String = "page_main_feed"
    /**
     * Set from the arguments in parseArguments, where a missing key gives false. It picks page
     * versus tab logging, and its negation is passed to viewModel.start.
     */
    private var isNewActivity = true
    /**
     * Read from the fragment arguments; its enter-from value feeds both pageLogParams and the city
     * dialog's log params.
     */
    private var argLogParams: ILogParams? = null
    /**
     * Filled in setupLogParams, then handed to viewModel.start and merged into the enter and stay
     * logs.
     */
    private var pageLogParams = LogParams.create()

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * @param isNewActivity true新界面，false是TAB切换
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?, pageId: String?, isNewActivity: Boolean): HomeDiagnosisListFragment {
            // The boolean goes into the proxy argument array as a byte, 1 for true and 0 for
            // false. When the proxy reports isSupported, its result is returned as the fragment
            // and nothing below runs.
            val result = PatchProxy.proxy(arrayOf<Any?>(bundle, pageId, (if (isNewActivity) 1 else 0).toByte()), this, changeQuickRedirect, false, 50546)
            if (result.isSupported) {
                return result.result as HomeDiagnosisListFragment
            }
            val fragment = HomeDiagnosisListFragment()

            // A null bundle is replaced by an empty one so both puts below have a target. A
            // supplied bundle is used as it is, so the two keys are written into the caller's own
            // bundle.
            if (bundle == null) {
                fragment.arguments = Bundle()
            } else {
                fragment.arguments = bundle
            }
            fragment.arguments?.putString("bundle_page_id_key", pageId)
            fragment.arguments?.putBoolean("bundle_is_new_activity_key", isNewActivity)

            return fragment
        }
    }

    /**
     * The child list, either found by tag after recreation or created in addListFragment. It stays
     * null until then, which is why every use goes through a safe call.
     */
    var listFragment: DiagnosisListFragment? = null

    override fun getLayoutId() = R.layout.fragment_home_diagnosis_list

    override fun hasToolBar() = false

    override fun getPageId() = pageId

    fun isAutoReportPage() = false

    fun isSupportRefresh() = true

    override fun getName() = "home_decorate_list"

    override fun getGroupName(): String? = null

    /**
     * findListFragment runs before super.onActivityCreated. It must also run before bindListeners,
     * whose addListFragment only creates a child when none was found, so a restored child is not
     * added twice. parseArguments must come before setupLogParams and viewModel.start, because
     * both read pageId, isNewActivity and argLogParams.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 50582).isSupported) {
            return
        }
        findListFragment()
        super.onActivityCreated(savedInstanceState)
        parseArguments()
        bindListeners()
        observeViewModel()
        showLoading()
        setupLogParams()
        viewModel.start(savedInstanceState, !isNewActivity, pageLogParams)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50592).isSupported) {
            return
        }
        super.onResume()
        // Listeners registered here are unregistered in onPause, so the view model listens only
        // while this fragment is resumed.
        viewModel.registerListeners()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50595).isSupported) {
            return
        }
        super.onPause()
        viewModel.unregisterListeners()
    }

    /**
     * 处理业务逻辑中的 Result 结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, Integer.valueOf(resultCode), data), this, changeQuickRedirect, false, 50580).isSupported) {
            return
        }
        // The result goes first to the view model, with this fragment, and then explicitly to the
        // child list.
        viewModel.onActivityResult(this, requestCode, resultCode, data)
        listFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf(outState), this, changeQuickRedirect, false, 50590).isSupported) return
        super.onSaveInstanceState(outState)
        // Keeps the user id in the viewModel when state is saved (the list child holds none of its
        // own, so it is the id of the user's last diagnosis state).
        viewModel.userId = DiagnosisStateManager.getCurrentState().mUserId
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50597).isSupported) {
            return
        }
        // Undoes the addOnOffsetChangedListener call made in bindListeners, pairing the two with
        // the view's lifecycle.
        removeOffsetListener()
        super.onDestroyView()
    }

    private fun parseArguments() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50575).isSupported) return

        // getPageId() returns the current pageId, so a missing or null argument leaves the default
        // in place.
        pageId = arguments?.getString("bundle_page_id_key") ?: getPageId()
        isNewActivity = arguments?.getBoolean("bundle_is_new_activity_key", false) ?: false

        argLogParams = LogParams.readFromBundle(arguments)
    }

    private fun bindListeners() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50569).isSupported) return
        // The offset, swipe, retry and back-to-top listeners are wired first. Then the header is
        // bound, and only after that is the child list created.
        layout_app_bar.addOnOffsetChangedListener(offsetListener)
        layout_swipe.setOnRefreshListener(refreshListener)
        getLoadLayout().setOnRefreshListener(loadLayoutListener)
        layout_back_top?.setOnClickListener(backTopClickListener)
        initHeader()
        addListFragment()
    }

    private fun initHeader() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50571).isSupported) return
        viewModel.apply {
            // Connects the header view to the view model; header button taps come back through
            // headerActionListener.
            this.bind(layout_home_diagnosis_header)
        }
        layout_home_diagnosis_header.mOnActionClickListener = headerActionListener
    }

    private fun setupLogParams() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50596).isSupported) return
        // The previous page comes from getFromPageId, inherited from the base fragment, and
        // enter-from comes from the argument log params, which may be null.
        pageLogParams.setCurPage(getPageId()).setPrePage(getFromPageId()).setEnterFrom(argLogParams?.getEnterFrom())
    }

    private fun removeOffsetListener() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50572).isSupported) return
        layout_app_bar.removeOnOffsetChangedListener(offsetListener)
    }

    private fun findListFragment() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50583).isSupported) return
        // Looks up the child by the same tag that addListFragment commits with, the simple class
        // name. A restored instance did not pass through newInstance, so it gets the view model's
        // loader here.
        listFragment = childFragmentManager.findFragmentByTag(DiagnosisListFragment::class.simpleName) as? DiagnosisListFragment
        listFragment?.setDiagnosisListLoader(viewModel.diagnosisLoader)
    }

    private fun addListFragment() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50593).isSupported) return
        if (listFragment == null) {
            // If the page is already selected, the child is marked visible before being committed.
            // An earlier onPageSelected would have found listFragment null and skipped it.
            DiagnosisListFragment.newInstance(getPageId(), 1, arguments, viewModel.diagnosisLoader).let {
                if (isPageSelected()) {
                    it.onBecomeVisible()
                }
                this.listFragment = it
                // The commit is asynchronous, but listFragment is assigned immediately, so refresh
                // and scroll calls reach the instance even before it is attached.
                childFragmentManager.beginTransaction().replace(R.id.layout_list, it, DiagnosisListFragment::class.simpleName).commit()
            }
        }
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50584).isSupported) {
            return
        }
        viewModel.refreshLiveData.observe(this, object : Observer<Void?> {
            override fun onChanged(t: Void?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50559).isSupported) {
                    return
                }
                // Clears the "get_location" flag before asking the view model to reload the
                // current city.
                FlagUtils.setFlag("get_location", false)
                viewModel.loadCurrentCity()
            }
        })

        viewModel.redDotLiveData.observe(this, object : Observer<IconInfo> {
            override fun onChanged(t: IconInfo?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50561).isSupported) {
                    return
                }
                // Only a non-null icon info refreshes the header animation.
                if (t != null) {
                    layout_home_diagnosis_header?.updateIconLottie()
                }
            }
        })
        viewModel.loadSuccessLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50562).isSupported) {
                    return
                }
                // Only true updates the expert area; false and null are ignored.
                if (t == true) {
                    layout_home_diagnosis_header.updateExpert()
                }
            }
        })
        viewModel.stateLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50563).isSupported) {
                    return
                }
                // Only true refreshes the header's left button.
                if (t == true) {
                    layout_home_diagnosis_header.updateLeftButton()
                }
            }
        })
        viewModel.whiteListUserLiveData.observe(this, object : Observer<Void?> {
            override fun onChanged(t: Void?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50564).isSupported) {
                    return
                }
                // Shows a remind-style dialog with one dismiss button that closes itself; create
                // may return null, and then nothing is shown.
                SSBasicDialog.Builder().setStyle(SSBasicDialog.Style.REMIND).setMessage("设计师和商家用户暂不支持上传户型图").setButtonOne("知道了").setAutoDismiss(true).create(context)?.show()
            }
        })

        viewModel.cityChangedLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50565).isSupported) {
                    return
                }
                // The value decides whether the delayed refresh also reloads the header info.
                refreshWithDelay(t)
            }
        })

        viewModel.refreshFinishedLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50566).isSupported) {
                    return
                }
                // Stops the swipe spinner that onRefresh, refreshWithDelay or
                // scrollToTopAndRefresh turned on. A false value leaves it spinning.
                if (t == true) {
                    layout_swipe.isRefreshing = false
                }
            }
        })
        viewModel.cityLiveData.observe(this, object : Observer<ICity> {
            override fun onChanged(t: ICity?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50567).isSupported) {
                    return
                }
                // A null city passes a null name to the header.
                layout_home_diagnosis_header.setCityName(t?.getCityName())
            }
        })
        viewModel.unsupportedCityLiveData.observe(this, object : Observer<ICity> {
            override fun onChanged(city: ICity?) {
                if (PatchProxy.proxy(arrayOf(city), this, changeQuickRedirect, false, 50568).isSupported) {
                    return
                }
                // The dialog is shown only while the fragment is attached to an activity;
                // otherwise the event is dropped.
                activity?.let {
                    showCityDialog(it, city)
                }
            }
        })

        viewModel.scrollToTopLiveData.observe(this, object : Observer<Unit?> {
            override fun onChanged(t: Unit?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50560).isSupported) {
                    return
                }
                // Expands the app bar with animation and jumps the list to position 0.
                layout_app_bar?.setExpanded(true)
                listFragment?.scrollToPosition(0)
            }
        })
    }

    private fun showCityDialog(activity: Activity, city: ICity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, city), this, changeQuickRedirect, false, 50570).isSupported) return
        // Uses its own log params, with subId "from_choose_city", instead of pageLogParams.
        val logParams = LogParams.create().setEnterFrom(argLogParams?.getEnterFrom()).setSubId("from_choose_city")
        DiagnosisCityDialog.show(activity, city, logParams)
    }

    private fun refreshWithDelay(refresh: Boolean?) {
        if (PatchProxy.proxy(arrayOf(refresh), this, changeQuickRedirect, false, 50594).isSupported) return
        // The work is posted 200 ms later on layout_swipe. Any exception in the runnable ends the
        // remaining steps and is discarded. For example, a city change with true turns the spinner
        // on, reloads the header, expands the app bar without animation, scrolls the list to the
        // top and refreshes it. With false or null, the header reload is skipped.
        val delayDuration = 200L
        layout_swipe.postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50548).isSupported) {
                    return
                }
                try {
                    layout_swipe?.isRefreshing = true
                    if (refresh == true) {
                        viewModel.loadHeaderInfo()
                    }
                    layout_app_bar?.setExpanded(true, false)
                    listFragment?.scrollToPosition(0)
                    listFragment?.refresh()
                } catch (_: Exception) {
                }
            }
        }, delayDuration)
    }

    /**
     * A pull refreshes both the list and the header; the spinner is stopped later by
     * refreshFinishedLiveData.
     */
    private val refreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50558).isSupported) {
                return
            }
            listFragment?.refresh()
            viewModel.loadHeaderInfo()
        }
    }

    /**
     * Both retry paths only show loading and refresh the list; the header info is not reloaded
     * here.
     */
    private val loadLayoutListener = object : LoadLayout.RetryListener {
        override fun onErrorRetry() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50549).isSupported) {
                return
            }
            showLoading()
            listFragment?.refresh()
        }

        override fun onEmptyRetry() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50550).isSupported) {
                return
            }
            showLoading()
            listFragment?.refresh()
        }
    }

    /**
     * Each header callback hands the current activity, which is null if the fragment is detached,
     * to a matching view model method.
     */
    private val headerActionListener = object : HomeDiagnosisHeaderLayout.OnActionClickListener {

        override fun onRightButtonClick(uiInfo: DiagnosisHeaderData.DiagnosisActionItem?) {
            if (PatchProxy.proxy(arrayOf(uiInfo), this, changeQuickRedirect, false, 50552).isSupported) {
                return
            }
            viewModel.openWaitDiagnosisList(activity, uiInfo)
        }

        override fun onLeftButtonClick(uiInfo: DiagnosisHeaderData.DiagnosisActionItem?) {
            if (PatchProxy.proxy(arrayOf(uiInfo), this, changeQuickRedirect, false, 50551).isSupported) {
                return
            }
            viewModel.showActionDialog(activity, this@HomeDiagnosisListFragment, uiInfo)
        }

        override fun onLocationClick() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50553).isSupported) {
                return
            }
            viewModel.openCitySelector(activity)
        }

        override fun onExpertClick() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50555).isSupported) return
            viewModel.openExpertRankList(activity)
        }

        override fun onExpertLoaded() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50554).isSupported) return
            viewModel.reportExpertRankShow()
        }
    }

    /**
     * The offset is 0 when the app bar is fully expanded and negative as it collapses.
     * Pull-to-refresh is enabled only at 0. Example: with totalScrollRange 300, an offset of -300
     * gives 300 >= 300, so the back-to-top button shows and the show is reported. This repeats on
     * every callback at that offset. An offset of -120 hides the button. The list reports its
     * visible range on every offset change.
     */
    private val offsetListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            if (PatchProxy.proxy(arrayOf(appBarLayout, Integer.valueOf(offset)), this, changeQuickRedirect, false, 50557).isSupported) {
                return
            }
            layout_swipe.isEnabled = offset == 0
            listFragment?.reportVisibleRange()
            val totalDisY = abs(offset).toFloat()
            if (totalDisY >= appBarLayout.totalScrollRange) {
                layout_back_top?.visibility = View.VISIBLE
                viewModel.reportGoTopShow()
            } else {
                layout_back_top?.visibility = View.GONE
            }

        }
    }

    private val backTopClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 50556).isSupported) {
                return
            }
            // Compares the clicked view with layout_back_top; any other view does nothing.
            for (it in arrayOf(layout_back_top)) {
                if (view == it) {
                    viewModel.scrollToTop()
                }
            }
        }

    }

    override fun getFragment(): Fragment = this

    override fun onPageSelected() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50581).isSupported) return
        super.onPageSelected()
        // Visibility is forwarded to the child, which may still be null before addListFragment has
        // run.
        listFragment?.onBecomeVisible()
    }

    override fun onPageUnselected() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50589).isSupported) return
        super.onPageUnselected()
        listFragment?.markInvisible()
    }

    /**
     * Unlike refreshWithDelay, this runs at once, does not animate the app bar and does not reload
     * the header info.
     */
    override fun scrollToTopAndRefresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50585).isSupported) return
        layout_app_bar.setExpanded(true, false)
        listFragment?.scrollToTop()
        layout_swipe.isRefreshing = true
        listFragment?.refresh()
    }

    override fun handleActions(vararg actions: ActionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf(actions), this, changeQuickRedirect, false, 50591)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // All actions are delegated to the view model, which decides the returned flag.
        return viewModel.handleActions(*actions)
    }

    override fun acceptAction(action: ActionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf(action), this, changeQuickRedirect, false, 50574)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A location-change action is refused unless this fragment sent it, judged by hash code.
        // Every other action is accepted.
        if ("action_location_change" == action.getActionName() && action.getSenderHash() != this.hashCode()) {
            return false
        }
        return true
    }

    override fun onPageEnter() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50576).isSupported) return
        // Merges the argument log params, pageLogParams, subId "homed_floor_plan" and the view
        // model's extra params. A new activity logs a page enter, while a tab switch logs a tab
        // enter.
        val params = LogParams.create(argLogParams).put(pageLogParams).setSubId("homed_floor_plan").setExtraParams(viewModel.buildExtraParams())
        if (isNewActivity) {
            PmOperateLogger.logEnterPage(params, viewModel.getLogExtras())
        } else {
            PmOperateLogger.logEnterTab(params, viewModel.getLogExtras())
        }
    }

    override fun onPageDuration(stayTime: Long) {
        if (PatchProxy.proxy(arrayOf(stayTime), this, changeQuickRedirect, false, 50577).isSupported) return
        // Same parameters as onPageEnter plus the stay time as a string, logged as a page stay or
        // a tab stay according to isNewActivity.
        val params = LogParams.create(argLogParams).put(pageLogParams).setSubId("homed_floor_plan").setExtraParams(viewModel.buildExtraParams())
            .setStayTime(stayTime.toString())
        if (isNewActivity) {
            PmOperateLogger.logStayPage(params, viewModel.getLogExtras())
        } else {
            PmOperateLogger.logStayTab(params, viewModel.getLogExtras())
        }
    }
}
