/*
 * Shows the personal page: a header with the user's name, avatar and masked phone, a
 * server-supplied list of tappable rows, and a skeleton overlay shown while content loads. Loads
 * are requested from the view model on first creation, pull-to-refresh, page entry after a session
 * change, login or logout, a Flutter "setProjectId" event, and resume for VIP users. Results come
 * back through LiveData observers into renderMine, which rebuilds the header and rows from the
 * latest MineBean. The fragment keeps shared state in mineBean, loggedIn, rightDotVisible and
 * versionItem, and every render step needs the view to exist because it uses requireView.
 */
package com.bytedance.android.homed.decoration.bm_decoration.mine

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.bytedance.android.homed.decoration.bm_decoration.mine.bean.MineBean
import com.bytedance.android.homed.decoration.bm_decoration.mine.bean.MyPageItemListDTO
import com.bytedance.android.homed.decoration.bm_decoration.mine.view.MineItemView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.router.SmartRouter
import com.telvirix.flutter.event.CommonFlutterEvent
import com.ss.android.homed.pi_basemodel.IAccount
import com.ss.android.homed.pi_basemodel.account.AccountObserver
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.pu_base_ui.skeleton.SkeletonService
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.LowSensitiveLottieRefreshLayout
import com.evsaria.android.utils.EventBusUtils
import com.evsaria.android.utils.constants.ConstantsHM
import org.greenrobot.eventbus.Subscribe

class MineFragment : LoadingFragment<MineViewModel>(),
    View.OnClickListener {

    /**
     * Reacts to login state changes by recording the new state and reloading the page. The header
     * depends on loggedIn, so the flag is updated before the reload is scheduled.
     */
    private val loginListener = object : AccountObserver {
        override fun onLoggedIn() {
            loggedIn = true
            // The reload is posted through a view so it runs on the main thread after a 500 ms
            // delay. It is skipped if this fires while the fragment has no view.
            view?.findViewById<TextView>(R.id.tv_user_detail_title)?.postDelayed({
                viewModel.loadMineData(false)
            }, 500)
        }

        // Works like onLoggedIn, but sets loggedIn to false and waits 700 ms before reloading.
        override fun onLoggedOut() {
            loggedIn = false
            view?.findViewById<TextView>(R.id.tv_user_detail_title)?.postDelayed({
                viewModel.loadMineData(false)
            }, 700)
        }

        override fun onAccountChanged(account: IAccount?) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine;
    }

    /**
     * Holds the bean last passed to renderMine. onPageEnter treats null as "nothing loaded yet"
     * and asks for a first load.
     */
    var mineBean: MineBean? = null
    /**
     * Caches the last update-available flag so that a version row rebuilt later by renderPageItems
     * shows the dot state already known.
     */
    var rightDotVisible = false;
    /**
     * Points at the row built for jumpType 3. It stays null until such a row is rendered, so
     * earlier update flags only reach rightDotVisible.
     */
    var versionItem: MineItemView? = null;
    var loggedIn: Boolean = false;
    private var userName: String? = null;
    private var avatarUrl: String? = null;
    private var maskedPhone: String? = null;
    private var overlayView: ViewGroup? = null;
    /**
     * Holds the session id seen at creation or at the last page entry. onPageEnter compares it to
     * the current one to detect an account switch.
     */
    private var accountId: String? = null;


    /**
     * The order matters here. Observers are attached before the first load, so its result is
     * rendered. loggedIn is read from the user center before that load is requested. The refresh
     * listener is attached last, after the view exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onRefresh2()
        // A missing user center service counts as logged out.
        loggedIn = ServiceLocator.getUserCenterService()?.isLoggedIn() ?: false;
        // Uses description as the previous page and the value from getImageUrl, "page_my", as the
        // current page.
        viewModel.initLogParams(
            LogParamsUtils.wrapLogParams().setPrePage(description).setCurPage(imageUrl),
            arguments
        )
        viewModel.loadMineData(true)
        accountId = ServiceLocator.getUserCenterService()?.getSessionId()
        onCoverClick()
    }

    override fun getImageUrl(): String? {
        return "page_my"
    }

    /**
     * Undoes the EventBus registration and login listener that onCreate added.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBusUtils.isRegistered(this)) {
            EventBusUtils.unregisterIfPresent(this)
        }
        ServiceLocator.getUserCenterService()?.removeLoginStateListener(loginListener)
    }

    /**
     * Registers for EventBus events and login changes for the fragment's whole life, not just its
     * view's. The isRegistered check keeps a second onCreate on the same instance from registering
     * twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBusUtils.isRegistered(this)) {
            EventBusUtils.registerIfAbsent(this)
        }
        ServiceLocator.getUserCenterService()?.addLoginStateListener(loginListener)
    }

    @Subscribe
    fun onCommonFlutterEvent(event: CommonFlutterEvent?) {
        event?.let {
            // Only the "setProjectId" event triggers a reload. All other Flutter events and
            // null events are ignored.
            if ("setProjectId" == it.name) {
                viewModel.loadMineData(false)
            }
        }
    }

    private fun onRefresh2() {
        val mineBeanData = viewModel.mineBeanData;
        // Observers are bound to the view's lifecycle, so updates stop once the view is destroyed.
        mineBeanData.observe(viewLifecycleOwner, {
            updateBean(this, it)
        })
        viewModel.skeletonData.observe(viewLifecycleOwner, {
            applyOverlay(this, it)
        })
        viewModel.canUpdateData.observe(viewLifecycleOwner, {
            rightDotVisible = it;
            versionItem?.setRightDotVisible(if (!it) View.GONE else View.VISIBLE)
        })
    }

    /**
     * Stops the pull-to-refresh animation, then redraws the header, the item rows and the debug
     * links. The header runs first because its margin logic reads the visibility it has just set.
     */
    private fun renderMine(bean: MineBean?) {
        mineBean = bean;
        val viewRefreshLayout =
            requireView().findViewById<LowSensitiveLottieRefreshLayout>(R.id.view_refresh_layout);
        viewRefreshLayout?.finishRefresh()
        renderHeader()
        renderPageItems()
        initDebugEntries()
    }

    private fun onCoverClick() {
        val viewRefreshLayout =
            requireView().findViewById<LowSensitiveLottieRefreshLayout>(R.id.view_refresh_layout)
        // A pull-to-refresh gesture asks for a reload. The spinner is stopped later in renderMine,
        // when the data arrives.
        viewRefreshLayout?.addOnRefreshListener {
            viewModel.loadMineData(false)
        }
    }

    /**
     * Shows the project switch link and the developer options link only when ConstantsHM.DEBUG is
     * set, each opening its own route. Otherwise both views are hidden.
     */
    private fun initDebugEntries() {
        if (ConstantsHM.DEBUG) {
            val tvSwitchProject = requireView().findViewById<TextView>(R.id.text_project)
            tvSwitchProject.visibility = View.VISIBLE;
            requireView().findViewById<TextView>(R.id.text_project)
                .setOnClickListener {
                    SmartRouter.buildRoute(activity, "//project").open()
                }
        } else {
            requireView().findViewById<TextView>(R.id.text_project).visibility = View.GONE;
        }
        if (ConstantsHM.DEBUG) {
            val btnDebugEntry = requireView().findViewById<TextView>(R.id.flutter_dev_enter);
            btnDebugEntry.visibility = View.VISIBLE;
            requireView().findViewById<TextView>(R.id.flutter_dev_enter)
                .setOnClickListener {
                    SmartRouter.buildRoute(activity, "//develop_option").open()
                }
        } else {
            requireView().findViewById<TextView>(R.id.flutter_dev_enter).visibility = View.GONE;
        }
    }

    /**
     * Rebuilds every row from myPageItemList. A null or empty list returns before removeAllViews,
     * so the rows already shown stay on screen. The click handler depends on jumpType: 1 opens the
     * row's schema, 2 shows a call dialog, and 3 is the version row. A row with any other jumpType
     * is added without a click listener.
     */
    private fun renderPageItems() {
        val size = mineBean?.myPageItemList?.size ?: 0;
        if (size <= 0) return;
        requireView().findViewById<LinearLayout>(R.id.ll_item_container).removeAllViews();
        mineBean?.myPageItemList?.forEach {
            val childView = createItemView(it)
            when (it.jumpType) {
                1 -> {
                    childView.setOnClickListener(
                        JumpClickListener(
                            it,
                            this
                        )
                    )
                }
                2 -> {
                    childView.setOnClickListener(
                        ServiceCallClickListener(
                            it,
                            this
                        )
                    )
                }
                3 -> {
                    // Keeps this row so the canUpdateData observer can toggle its dot later.
                    versionItem = childView;
                    val version = HomeAppContext.getInstance().version;
                    childView.setTip("当前版本" + version)
                    // Tapping the version row asks the view model to check for an app update, but
                    // only while the fragment has a context. The click is tracked either way.
                    childView.setOnClickListener {
                        context?.let { it1 ->
                            viewModel.checkAppUpdate(
                                it1
                            )
                        }
                        sendClickTrack("btn_check_version")
                    }
                    // Applies the update flag the observer may have received before this row
                    // existed.
                    childView.setRightDotVisible(if (rightDotVisible) View.VISIBLE else View.GONE)
                }
            }
            requireView().findViewById<LinearLayout>(R.id.ll_item_container)
                .addView(childView)
        }
    }

    private fun sendClickTrack(controlName: String) {
        viewModel.reportClick(controlName)
    }

    /**
     * Builds a 56 dp tall, full-width row. The DTO's tabName goes into the tip text and title into
     * the title, and an arrow is always shown.
     */
    private fun createItemView(it: MyPageItemListDTO): MineItemView {
        val itemView = MineItemView(context)
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIUtils.dpToPx(56)
        )
        itemView.setTip(it.tabName)
        itemView.setTitle(it.title)
        itemView.setHasArrow(true)
        itemView.setIcon(it.icon)
        return itemView
    }


    /**
     * Fills the header from headerInfo. When logged in, each of the name, avatar and phone views
     * is hidden if its value is null or empty. When logged out, it shows a fixed login/register
     * prompt and the bundled default avatar, and hides the phone view.
     */
    private fun renderHeader() {
        userName = mineBean?.headerInfo?.showName;
        avatarUrl = mineBean?.headerInfo?.avatar;
        maskedPhone = mineBean?.headerInfo?.maskCallPhone;
        val visibility = UIUtils.toVisibility(loggedIn)
        val tvNickname = requireView().findViewById<TextView>(R.id.tv_user_detail_title);
        if (loggedIn) {
            tvNickname.visibility = UIUtils.toVisibility(!userName.isNullOrEmpty())
            tvNickname.text = "${userName}";
        } else {
            tvNickname.visibility = View.VISIBLE
            tvNickname.text = "登录/注册";
        }
        val ivAvatar = requireView().findViewById<AvatarView>(R.id.iv_avatar);
        if (loggedIn) {
            ivAvatar.visibility = UIUtils.toVisibility(!avatarUrl.isNullOrEmpty());
            ivAvatar.setAvatarImage("${avatarUrl}")
        } else {
            ivAvatar.visibility = View.VISIBLE;
            val fromFile = Uri.parse("res://${ivAvatar.context.packageName}/${R.drawable.default_avatar}")
            ivAvatar.setAvatarImage(fromFile.toString());
        }
        val tvPhoneNumber = requireView().findViewById<TextView>(R.id.user_phone);
        if (loggedIn) {
            tvPhoneNumber.visibility = UIUtils.toVisibility(!maskedPhone.isNullOrEmpty())
            tvPhoneNumber.text = "${maskedPhone}";
        } else {
            tvPhoneNumber.visibility = View.GONE;
        }
        requireView().findViewById<TextView>(R.id.tv_right_tip).text =
            mineBean?.headerInfo?.rightTips;
        requireView().findViewById<TextView>(R.id.tv_right_tip).visibility = visibility;
        // A non-empty jumpSchema is opened as a scheme. Otherwise the Flutter profile route is
        // opened with no arguments. The click is tracked in both cases.
        requireView().findViewById<LinearLayout>(R.id.detail_more_container)
            .setOnClickListener {
                val jumpSchema = mineBean?.headerInfo?.jumpSchema;
                if (!jumpSchema.isNullOrEmpty()) {
                    SchemeEntry.open(requireContext(), Uri.parse(mineBean?.headerInfo?.jumpSchema));
                } else {
                    viewModel.openFlutterPage("/mine_profile", HashMap())
                }
                sendClickTrack("btn_personal_info")
            }
        requireView().findViewById<LinearLayout>(R.id.detail_more_container)
            .visibility = UIUtils.toVisibility(loggedIn)
        // The title gets a 6 dp top margin when the phone line is visible and 16 dp when it is
        // not. This relies on the phone visibility set a few lines above.
        val params = requireView().findViewById<TextView>(R.id.tv_user_detail_title)
            .layoutParams as? ViewGroup.MarginLayoutParams;
        if (params != null) {
            if (requireView().findViewById<TextView>(R.id.user_phone).visibility == View.VISIBLE) {
                params.topMargin = UIUtils.dpToPx(6);
            } else {
                params.topMargin = UIUtils.dpToPx(16)
            }
            requireView().findViewById<TextView>(R.id.tv_user_detail_title).layoutParams = params;
        }
        // The header area opens the login flow only while logged out. Taps while logged in do
        // nothing here.
        requireView().findViewById<ConstraintLayout>(R.id.login_info_container).setOnClickListener {
            if (!loggedIn) {
                ServiceLocator.getUserCenterService()
                    ?.loginWithCallback(
                        requireView().findViewById<ConstraintLayout>(R.id.login_info_container).context,
                        null,
                        null
                    )
            }
        }
    }

    /**
     * The first entry with no data does a full load. Later entries reload only if the session id
     * has changed since it was last stored, for example after switching accounts. The new id is
     * stored first, so the next entry compares against it.
     */
    override fun onPageEnter() {
        super.onPageEnter()
        viewModel.setPrePage(description);
        if (mineBean == null) {
            viewModel.loadMineData(true)
        } else {
            val sessionId = ServiceLocator.getUserCenterService()?.getSessionId()
            if (sessionId != accountId) {
                accountId = sessionId;
                viewModel.loadMineData(false)
            }
        }
    }

    override fun onFirstShow() {
        super.onFirstShow()
        viewModel.reportEnterPage()
    }

    override fun onPageDuration(duration: Long) {
        super.onPageDuration(duration)
        viewModel.reportStayTime(duration)
    }

    /**
     * Creates the skeleton once and reuses the same instance. It is added to or removed from the
     * container only when its membership needs to change, so repeated calls with the same value do
     * nothing. If the container view is not found, the method returns at once.
     */
    private fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            if (overlayView == null) {
                overlayView = SkeletonService.getService()
                    .createSkeleton(3) as ViewGroup
            }
            val hasChild = requireView().findViewById<RelativeLayout>(R.id.container)?.children?.contains(overlayView as View?)
                ?: return
            if (!hasChild) {
                overlayView?.also {
                    // The top padding is 60 dp plus the status bar height, so the skeleton is
                    // drawn below the status bar and the header area.
                    it.setPadding(0, UIUtils.dpToPx(60) + DimenUtils.getStatusBarHeight(context), 0, 0)
                    requireView().findViewById<RelativeLayout>(R.id.container)
                        ?.addView(it)
                }
            }
        } else {
            val hasChild = requireView().findViewById<RelativeLayout>(R.id.container)?.children?.contains(overlayView as View?)
                ?: return
            if (hasChild) {
                overlayView?.also {
                    requireView().findViewById<RelativeLayout>(R.id.container)
                        ?.removeView(it)
                }
            }
        }
    }

    /**
     * For VIP users, every resume schedules a reload 2.5 seconds later. For other users, or when
     * the service is missing, nothing is scheduled.
     */
    override fun onResume() {
        super.onResume()
        if (ServiceLocator.getUserCenterService()?.isVip() == true) {
            requireView().findViewById<TextView>(R.id.tv_user_detail_title).postDelayed({
                viewModel.loadMineData(false)
            }, 2500)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {

    }

    /**
     * Static bridges that let the LiveData observers and the nested listener classes reach the
     * fragment's private members and view model.
     */
    companion object {
        @JvmStatic
        fun obtainViewModel(fragment: MineFragment): MineViewModel {
            return fragment.viewModel
        }

        @JvmStatic
        fun updateBean(fragment: MineFragment, bean: MineBean?) {
            fragment.renderMine(bean)
        }

        @JvmStatic
        fun trackClick(fragment: MineFragment, buttonName: String) {
            fragment.sendClickTrack(buttonName)
        }

        @JvmStatic
        fun applyOverlay(fragment: MineFragment, visible: Boolean) {
            fragment.setOverlayVisible(visible)
        }
    }

    /**
     * Opens a row's jumpSchema. If the DTO is null or its schema is empty, the click does nothing.
     * When a button name can be derived, the click is tracked before navigation.
     */
    class JumpClickListener(
        private val dto: MyPageItemListDTO?,
        private val fragment: MineFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (dto != null) {
                if (!dto.jumpSchema.isNullOrEmpty()) {
                    val uri = Uri.parse(dto.jumpSchema);
                    getButtonName(dto, uri)?.let { trackClick(fragment, it) }
                    SchemeEntry.open(fragment.requireContext(), uri)
                }
            }
        }

        /**
         * Checks rules in order and returns the first match. A schema that starts with "http" and
         * contains "satisfaction" or "feedback" maps to the complaint button. So does a row whose
         * title is the complaint text. Otherwise the "route" query parameter decides:
         * "/about_page" gives btn_decorate_info and "/family_member" gives
         * btn_manage_family_member. Anything else returns null and is not tracked.
         */
        private fun getButtonName(dto: MyPageItemListDTO, uri: Uri): String? {
            if (dto.jumpSchema.startsWith("http")) {
                if (dto.jumpSchema.contains("satisfaction")) {
                    return "btn_complaint_suggestion"
                }
                if (dto.jumpSchema.contains("feedback")) {
                    return "btn_complaint_suggestion"
                }
            }
            if (dto.title.equals("投诉建议")) {
                return "btn_complaint_suggestion"
            }
            val resultPath = uri.getQueryParameter("route")
            when (resultPath) {
                "/about_page" -> {
                    return "btn_decorate_info"
                }
                "/family_member" -> {
                    return "btn_manage_family_member"
                }
                else -> {
                    //暂不做处理
                }
            }
            return null;
        }
    }

    /**
     * Shows the call dialog with the row's tabName and servicePhone, using built-in fallback
     * values for either one when it is null. The dialog needs an attached activity, but the click
     * is tracked even without one.
     */
    class ServiceCallClickListener(
        private val dto: MyPageItemListDTO,
        private val fragment: MineFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.activity?.also {
                obtainViewModel(fragment)
                    .showCallDialog(it, dto.tabName ?: "客服电话", dto.servicePhone ?: "4000000000")
            }
            trackClick(fragment, "btn_contact_ta")
        }
    }
}
