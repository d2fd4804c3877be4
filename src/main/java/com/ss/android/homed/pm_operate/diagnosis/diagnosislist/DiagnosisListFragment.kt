/*
 * Hosts a scrolling list of diagnosis cards and connects it to DiagnosisListViewModel. newInstance
 * stores a page id and a mode in the arguments and hands over a DiagnosisListLoader.
 * onActivityCreated reads these back, initialises the view model, builds a VirtualLayoutManager
 * and DelegateAdapter around one DiagnosisCardAdapter, and subscribes to the view model's list,
 * empty and dialog LiveData. Data flows from the view model into the adapter through the list
 * observer, while input flows the other way: card taps go through cardCallback, scrolling drives
 * paging and visible-range reporting through recyclerScrollListener, and group exposure goes
 * through cardGroupListener. Methods that begin with a PatchProxy.proxy check return early, or
 * return the proxy's result, when that call reports it is supported.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosislist

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.page.FragmentProvider
import com.ss.android.homed.pi_basemodel.page.ScrollListener
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisCardAdapter
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardQ
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardR
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardS
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisItemInfo
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestContentData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestUserCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestUserData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisUserData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisWaitData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.ExpertUserModel
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.PushGuideModel
import com.ss.android.image.ImageInfo
import com.ss.android.homed.pu_base_ui.dialog.SSOperationDialog
import com.evsaria.android.uikit.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_diagnosis_list.*

class DiagnosisListFragment : BaseFragment<DiagnosisListViewModel>(), FragmentProvider {

    // Set together at the end of setupRecyclerView and null before that; every reader uses safe
    // calls, so scroll callbacks or scroll requests arriving earlier fall back to position 0 or do
    // nothing.
    var layoutManager: VirtualLayoutManager? = null
    var delegateAdapter: DelegateAdapter? = null
    var cardAdapter: DiagnosisCardAdapter? = null
    // Receives each scroll delta plus the running offset from recyclerScrollListener; it is not
    // assigned anywhere inside this class.
    var scrollListener: ScrollListener? = null

    private var pageId: String? = null
    // Held only in this field and not in the arguments, so a fragment the system recreates from
    // its arguments has a null loader unless setDiagnosisListLoader is called again; it is passed
    // to the view model's init.
    private var diagnosisListLoader: DiagnosisListLoader? = null
    // Defaults to 1 and is overwritten by readArguments; it goes to both the view model and the
    // card adapter, so it must be read before either is set up.
    private var pageMode = 1
    private val logParams: ILogParams = LogParams.create()

    // 滚动监听器
    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        // Running total of vertical scroll with the sign flipped: scrolling down by 30 and then 10
        // pixels leaves -40, and scrolling back up by 15 makes it -25. It lives as long as this
        // listener object.
        private var scrollOffset = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // When the proxy reports the call as supported, the body is skipped; the number is
            // this method's fixed id.
            if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 50291).isSupported) {
                return
            }

            val loadLimit = delegateAdapter?.itemCount ?: 0 //  当前所有数据长度
            val totalCount = 10 + (layoutManager?.findLastVisibleItemPosition() ?: 0) //  快要到底的数据长度
            // Paging is checked only once the list comes to rest. With 25 items and the last
            // visible item at position 16, the threshold is 16 + 10 = 26, and 25 < 26, so
            // updateLoadingState runs. At position 14 the threshold is 24, and no load is
            // requested. If the layout manager is still null, the threshold is 10, so any list
            // shorter than 10 items asks for more.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && loadLimit < totalCount) {
                //  滑动到底部加载更多数据
                viewModelOf(this@DiagnosisListFragment).updateLoadingState()
            }

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 50292).isSupported) {
                return
            }

            scrollOffset -= dy
            scrollListener?.onScrolled(dx, dy, scrollOffset)

            // 更新可见item
            val firstPos = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val lastPos = layoutManager?.findLastVisibleItemPosition() ?: 0
            // Reports the visible adapter positions to the adapter's ClientShowHelper on every
            // scroll frame; both ends default to 0 before the layout manager is attached.
            cardAdapter?.getClientShowHelper()?.updateVisibleRange(firstPos, lastPos)
        }
    }

    // 卡片点击回调
    private val cardCallback: DiagnosisActionListener = object : DiagnosisActionListener {

        // Each callback forwards the card or user and the host activity to one view model handler.
        // None of them uses position.
        override fun onUserClicked(user: DiagnosisUserData, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onUserHeadClick(activity, user)
        }

        override fun onConsultClicked(user: DiagnosisUserData, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onImChatClick(activity, user)
        }

        override fun onCardClick(card: DiagnosisCardS, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onDiagnosisItemClick(activity, card)
        }

        override fun onCardClick(card: DiagnosisCard, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onDiagnosisCardClick(activity, card)
        }

        override fun onCardClick(card: DiagnosisRequestUserCard, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onFloorPlanOpenClick(activity, card)
        }

        override fun onSecondaryClick(card: DiagnosisCard, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onDiagnosisStateClick(activity, card)
        }

        override fun onSecondaryClick(card: DiagnosisRequestUserCard, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onFloorPlanReplyClick(activity, card)
        }

        override fun onItemClick(card: DiagnosisRequestContentData, position: Int) {
            viewModelOf(this@DiagnosisListFragment).openFloorPlanDetail(activity, card)
        }

        override fun onItemClick(card: DiagnosisRequestUserData, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onFloorPlanCardClick(activity, card)
        }

        override fun onCoverClick(card: DiagnosisRequestContentData, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onFloorPlanDetailOrImageClick(activity, card)
        }

        override fun onItemClick(card: DiagnosisWaitData, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onPushCardClick(activity, card)
        }

        override fun onItemShow(card: DiagnosisWaitData, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onPushCardShow(activity, card)
        }

        override fun onItemClick(expert: ExpertUserModel, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onExpertConsultClick(activity, expert)
        }

        override fun onConsultationClick(expert: ExpertUserModel, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onExpertConsultButtonClick(activity, expert)
        }

        override fun onItemClick(guide: PushGuideModel, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onNoticeClick(activity, guide)
        }

        override fun onCloseClick(guide: PushGuideModel, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onNoticeShow(activity, guide)
        }

        override fun onImageClick(card: DiagnosisCardS, position: Int, image: ImageInfo?) {
            // Passes the image's index within the card, not the adapter position; image may be
            // null, and card.indexOf decides what index that gives.
            viewModelOf(this@DiagnosisListFragment).onDiagnosisImageClick(activity, card, card.indexOf(image))
        }

        override fun onConsultationClick(card: DiagnosisCardQ, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onExpertClick(activity, card)
        }

        override fun onAppointmentClick(card: DiagnosisCardQ, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onExpertAppointmentClick(activity, card)
        }

        override fun onCommentClick(card: DiagnosisCardQ, position: Int) {
            viewModelOf(this@DiagnosisListFragment).onExpertAppraiseClick(activity, card)
        }

        override fun onMoreClick(card: DiagnosisCardR, position: Int) {
            // The list view model has no handler for the more-answers row (home list only).
        }

        override fun onBind() {
            // Carries no card or position and reports only a show event to the view model.
            viewModelOf(this@DiagnosisListFragment).onFindMoreExpertShow()
        }

        override fun onMoreClick() {
            viewModelOf(this@DiagnosisListFragment).onFindMoreExpertClick(activity)
        }
    }

    // 卡片组曝光回调
    private val cardGroupListener: ClientShowHelper.CardGroupListener = object : ClientShowHelper.CardGroupListener {
        // Forwards each DiagnosisItemInfo group reported by the adapter to the view model; this
        // listener is handed to the adapter's constructor in setupRecyclerView.
        override fun onCardGroupShow(cardGroup: DiagnosisItemInfo) {
            if (PatchProxy.proxy(arrayOf(cardGroup), this, changeQuickRedirect, false, 50290).isSupported) {
                return
            }

            viewModelOf(this@DiagnosisListFragment).onCardGroupShow(cardGroup)
        }
    }

    // 空列表回调
    private val emptyObserver = Observer<Boolean> {
    }

    companion object {
        /**
         * Shared by every proxied method in this class, including those in the anonymous listeners
         * and in newInstance; each call passes its own arguments and a fixed id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Reused by methods that take no arguments, so each call avoids allocating a new array.
         */
        private val EMPTY_ARRAY = emptyArray<Any>()

        /**
         * The page id and mode go into the bundle under the same keys that readArguments uses;
         * when arguments is non-null, that bundle itself receives the keys. The loader is set
         * directly on the instance rather than stored in the bundle.
         */
        fun newInstance(pageId: String?, mode: Int, arguments: Bundle?, diagnosisListProvider: DiagnosisListLoader): DiagnosisListFragment {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(pageId, mode, arguments, diagnosisListProvider), this, changeQuickRedirect, false, 50267)
            if (result.isSupported) {
                return result.result as DiagnosisListFragment
            }

            val fragment = DiagnosisListFragment()
            fragment.arguments = arguments ?: Bundle()
            fragment.arguments?.putString("bundle_page_id_key", pageId)
            fragment.arguments?.putInt("bundle_mode_key", mode)
            fragment.setDiagnosisListLoader(diagnosisListProvider)

            return fragment
        }

        /**
         * Lets the anonymous listeners reach the fragment's view model, since inside them this
         * refers to the listener object.
         */
        private fun viewModelOf(fragment: DiagnosisListFragment) = fragment.getViewModel()
    }

    fun setDiagnosisListLoader(diagnosisListLoader: DiagnosisListLoader?) {
        this.diagnosisListLoader = diagnosisListLoader
    }

    fun useLazyLoad(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_diagnosis_list
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50310).isSupported) {
            return
        }

        super.onActivityCreated(savedInstanceState)
        // Order matters. readArguments fills pageId and pageMode before setupLogParams and init
        // use them. init runs before setupRecyclerView binds the adapter to the view model.
        // Observers are attached only once cardAdapter exists, because the list observer writes
        // into it. restoreState comes last, so anything it posts reaches observers that are
        // already in place.
        readArguments()
        setupLogParams()
        getViewModel().init(pageMode, logParams, activity, diagnosisListLoader)
        setupRecyclerView()
        observeViewModel()
        getViewModel().restoreState(savedInstanceState)
    }

    override fun onResume() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50306).isSupported) {
            return
        }

        super.onResume()
        getViewModel().onResume()
    }

    override fun onPause() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50311).isSupported) {
            return
        }

        super.onPause()
        getViewModel().onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 50309).isSupported) {
            return
        }

        // Forwarded straight to the view model without calling super.
        getViewModel().onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50313).isSupported) {
            return
        }

        // setupRecyclerView reuses this same listener object each time a view is created, so it is
        // removed from the old list here before the view is released.
        recycler_list.removeOnScrollListener(recyclerScrollListener)
        cardAdapter?.resetClientShow()
        super.onDestroyView()
    }

    private fun readArguments() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50303).isSupported) {
            return
        }

        pageId = arguments?.getString("bundle_page_id_key")
        // Falls back to 1 both when the key is missing and when there are no arguments.
        pageMode = arguments?.getInt("bundle_mode_key", 1) ?: 1
    }

    private fun setupLogParams() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50312).isSupported) {
            return
        }

        // The previous page comes from getFromPageId and the current page from the pageId read out
        // of the arguments; logParams is created once per fragment and passed to the view model in
        // init.
        logParams.setPrePage(getFromPageId()).setCurPage(pageId)
    }

    private fun setupRecyclerView() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50315).isSupported) {
            return
        }

        recycler_list.addOnScrollListener(recyclerScrollListener)
        // All item animation durations are set to zero, so changes reported by the adapter appear
        // at once rather than animating.
        recycler_list.itemAnimator?.apply {
            changeDuration = 0
            moveDuration = 0
            addDuration = 0
            removeDuration = 0
        }

        // Throws if the fragment has no activity; by onActivityCreated one is attached.
        val context = activity!!
        val layoutManager = VirtualLayoutManager(context).apply {
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 20
        }
        val delegateAdapter = DelegateAdapter(layoutManager)
        recycler_list.layoutManager = layoutManager

        val adapter = DiagnosisCardAdapter(pageMode, cardGroupListener).apply {
            setCardCallback(cardCallback)
        }
        // The view model receives the adapter before it is wrapped. It is the only child of
        // delegateAdapter, so its positions are also the RecyclerView positions used by the scroll
        // listener.
        getViewModel().bindData(adapter)
        delegateAdapter.addAdapter(adapter)
        recycler_list.adapter = delegateAdapter

        // Assigned only after the RecyclerView is fully wired, so the scroll listener and the
        // scroll methods see null until this point.
        this.layoutManager = layoutManager
        this.delegateAdapter = delegateAdapter
        this.cardAdapter = adapter
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50297).isSupported) {
            return
        }

        getViewModel().getListLiveData().observe(this, Observer { result ->
            if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 50293).isSupported) {
                return@Observer
            }

            // Every emission replaces the adapter's data and redraws the whole list; no per-item
            // diff is done here.
            cardAdapter?.onData(result)
            cardAdapter?.notifyDataSetChanged()
        })
        getViewModel().getEmptyLiveData().observe(this, emptyObserver)
        getViewModel().getNotifyDialogLiveData().observe(this, Observer { info ->
            if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 50296).isSupported) {
                return@Observer
            }

            // A null emission shows nothing; otherwise a body-only dialog is built from the info's
            // title, content and right button text.
            if (info != null) {
                val dialog = SSOperationDialog.Builder()
                    .setStyle(SSOperationDialog.Style.ONLY_BODY)
                    .setTitle(info.title)
                    .setMessage(info.content)
                    .setPositiveText(info.rightButtonText)
                    .setPositiveListener(DialogInterface.OnClickListener { dialogInterface, which ->
                        if (PatchProxy.proxy(arrayOf(dialogInterface, which), this, changeQuickRedirect, false, 50295).isSupported) {
                            return@OnClickListener
                        }

                        // The positive button hands the info's rightButtonAction to the view model
                        // together with the activity.
                        getViewModel().onApplyQualificationClick(activity, info.rightButtonAction)
                    })
                    .create(activity)
                // The builder's result may be null, so show is called through a safe call.
                dialog?.show()
            }
        })
    }

    override fun getFragment(): Fragment {
        return this
    }

    fun scrollToTop() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50298).isSupported) {
            return
        }

        // Jumps without first stopping a scroll in progress, unlike scrollToPosition below.
        layoutManager?.scrollToPosition(0)
    }

    fun scrollToPosition(position: Int) {
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 50314).isSupported) {
            return
        }

        // Stopping the running scroll first keeps an ongoing fling from moving the list again
        // after the jump.
        recycler_list?.stopScroll()
        layoutManager?.scrollToPosition(position)
    }

    override fun onResumeVisible() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50307).isSupported) {
            return
        }

        super.onResumeVisible()
        // The view model's ensureLoaded is triggered here, when the fragment becomes visible,
        // rather than in onActivityCreated.
        getViewModel().ensureLoaded(activity)
    }

    fun refresh() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50305).isSupported) {
            return
        }

        getViewModel().refresh()
    }

    fun getDiagnosisList(): DiagnosisList {
        val result: PatchProxyResult = PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50299)
        return if (result.isSupported) {
            // Throws if the view model has no list yet, because its result is force-unwrapped.
            result.result as DiagnosisList
        } else getViewModel().getDiagnosisList()!!
    }

    // Same calculation as in onScrolled, for callers that need the visible range reported without
    // a scroll event.
    fun reportVisibleRange() {
        if (PatchProxy.proxy(EMPTY_ARRAY, this, changeQuickRedirect, false, 50316).isSupported) {
            return
        }

        // 更新可见item
        val firstPos = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastPos = layoutManager?.findLastVisibleItemPosition() ?: 0
        cardAdapter?.getClientShowHelper()?.updateVisibleRange(firstPos, lastPos)
    }

    // Passes one possibly null event to the view model; handleActions below spreads its vararg
    // into the same handler.
    fun handleAction(actionEvent: AppInfoProvider?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(actionEvent), this, changeQuickRedirect, false, 50302)
        return if (result.isSupported) {
            result.result as Boolean
        } else getViewModel().handleDiggActions(actionEvent)
    }

    fun handleActions(vararg actions: AppInfoProvider): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(actions), this, changeQuickRedirect, false, 50304)
        return if (result.isSupported) {
            result.result as Boolean
        } else getViewModel().handleDiggActions(*actions)
    }
}
