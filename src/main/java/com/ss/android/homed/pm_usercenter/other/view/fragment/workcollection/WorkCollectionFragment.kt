/*
 * Shows a work collection page with a player area, a drag-up info panel and a home panel that
 * slides in over them. onActivityCreated sets up the view model, the views and the LiveData
 * observers, then starts the load. The observers use the user type to choose the info layout and
 * the home fragment, place a player fragment created from a route, bind the loaded info, and run
 * the show or hide animation when the home flag changes. The two lazy animators share the home
 * container and use the homeFragment and pageListener that the observers set.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.player.PlayerControl
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.data.model.UserTypeHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.BrandBusinessHomeFragment
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.NormalBusinessHomeFragment
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherFragment
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.view.WorkCollectionInfoCallback
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.view.WorkCollectionInfoLayout
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.view.WorkCollectionInfoLayout4Business
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.view.WorkCollectionInfoLayout4Designer
import com.ss.android.homed.uikit.drag.DragUpLayout
import com.ss.android.homed.uikit.drag.DragUpListener
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseFragment
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.utils.common.AppContext2

/**
 * 作品集页面视图层
 */
class WorkCollectionFragment : LoadingFragment<WorkCollectionFragmentViewModel>(),
    WorkCollectionInfoCallback, LoadLayout.RetryListener {

    /**
     * Set only when the user type is business or designer. While it is null, the dataLiveData
     * observer binds nothing and never calls showContent.
     */
    private var infoLayout: WorkCollectionInfoLayout? = null

    /**
     * The player fragment cast to PlayerControl. It is null when that fragment does not implement
     * the interface, so start and stop are skipped and the stay time is reported with state 0.
     */
    private var pageListener: PlayerControl? = null

    /**
     * Set only for normal business, brand business or designer types. The animators call into it
     * only when it is present.
     */
    private var homeFragment: BaseFragment<*>? = null

    // 展开的动效
    private val showAnimator by lazy(LazyThreadSafetyMode.NONE) {
        // The start value is read from the drag-up layout's top on first use and then kept by the
        // lazy. For example, if that top is 800, the home container moves from 800 to 0 over 400
        // ms while its alpha fades in from 0 to 1. If there is no view yet, the range is 0 to 0.
        ValueAnimator.ofInt(view?.findViewById<DragUpLayout>(R.id.wcfl_drag_up)?.top ?: 0, 0).setDuration(400).apply {
            addUpdateListener {
                // A value that is not an Int falls back to 0, which puts the container at the top.
                view?.findViewById<FrameLayout>(R.id.wcfl_home_container)?.top = it.animatedValue as? Int ?: 0
                view?.findViewById<FrameLayout>(R.id.wcfl_home_container)?.alpha = it.animatedFraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                // The container is made visible and the home fragment is told it is visible before
                // it starts moving, so the fade-in can be seen. The player's start is called here
                // as well.
                override fun onAnimationStart(animator: Animator) {
                    StatusBarUtils.enableLightStatusBar(activity)
                    homeFragment?.onBecomeVisible()
                    view?.findViewById<FrameLayout>(R.id.wcfl_home_container)?.visibility = View.VISIBLE
                    pageListener?.start()
                }
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                // After the home panel is fully shown, the drag-up layout is sent back to the
                // bottom.
                override fun onAnimationEnd(animator: Animator) {
                    view?.findViewById<DragUpLayout>(R.id.wcfl_drag_up)?.slideToBottom()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
    }

    // 收起的动效
    private val hideAnimator by lazy(LazyThreadSafetyMode.NONE) {
        // The reverse of the show range, with the end top captured on first use. Alpha goes from 1
        // to 0.
        ValueAnimator.ofInt(
            0,
            view?.findViewById<DragUpLayout>(R.id.wcfl_drag_up)?.top ?: 0
        ).setDuration(400).apply {
            addUpdateListener {
                view?.findViewById<FrameLayout>(R.id.wcfl_home_container)?.top = it.animatedValue as? Int ?: 0
                view?.findViewById<FrameLayout>(R.id.wcfl_home_container)?.alpha = 1 - it.animatedFraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                // The status bar style is switched back and the home fragment is marked invisible
                // as soon as hiding begins, not at the end.
                override fun onAnimationStart(animator: Animator) {
                    StatusBarUtils.disableLightStatusBar(activity)
                    homeFragment?.markInvisible()
                    view?.findViewById<DragUpLayout>(R.id.wcfl_drag_up)?.slideToBottom()
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // The container is removed only when the animation ends normally. A cancel,
                    // for example from a show request, leaves it visible.
                    view?.findViewById<FrameLayout>(R.id.wcfl_home_container)?.visibility = View.GONE
                    pageListener?.stop()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_work_collection

    /**
     * This string serves as this page's id. It is passed to the view model and set as the host
     * activity's fromPageId.
     */
    override fun getImageUrl(): String? = "page_author_work_collection"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model must be initialized before the observers attach and before
        // loadWorkCollection runs.
        initViewModel()

        initViews()

        observeLiveData()

        getViewModel().loadWorkCollection()
    }

    /**
     * 初始化ViewModel
     *
     */
    private fun initViewModel() {
        viewModel.initialize(getFromPageId(), getImageUrl(), arguments, lifecycle)
        (activity as? BaseActivity<*>)?.fromPageId = getImageUrl()
    }

    /**
     * 初始化视图
     *
     */
    private fun initViews() {
        // The status bar starts in the dark mode that matches the hidden home panel. showAnimator
        // switches it to light.
        StatusBarUtils.disableLightStatusBar(activity)
        setLoadBackgroundColor(ContextCompat.getColor(AppContext2.getApplication2(), R.color.white_f9))

        // 顶部栏距离上方有statusBar的margin
        (view?.findViewById<ConstraintLayout>(R.id.wcfl_header)?.layoutParams as? RelativeLayout.LayoutParams)?.topMargin =
            DimenUtils.getStatusBarHeight(context)
        // A refresh from the load layout calls onRefresh2, which opens the advisory chat instead
        // of reloading.
        loadLayout?.setOnRefreshListener(this)
        view?.findViewById<ImageView>(R.id.wcfl_back)?.setOnClickListener {
            viewModel.finish()
        }
        view?.findViewById<DragUpLayout>(R.id.wcfl_drag_up)?.setOnDragUpLayoutListener(object :
            DragUpListener {
            // When the drag-up layout reaches the top, the view model is asked to show the home
            // panel. The homeLiveData observer drives the animation.
            override fun onReachTop() {
                viewModel.showHomeNotify()
            }


            // consumeHomeNotify is called for its effect. Taps are always claimed, whatever it
            // returns.
            override fun canHandleTap(): Boolean {
                viewModel.consumeHomeNotify()
                return true
            }

        })
    }

    /**
     * 监听ViewModel层的livedata
     *
     */
    private fun observeLiveData() {
        // 根据角色类型生成顶部信息栏，根据角色类型生成下方列表部分
        getViewModel().userTypeLiveData.observe(this, Observer {
            // A null user type leaves the page with neither an info layout nor a home fragment.
            if (it != null) {
                val layout = context?.let { ctx ->
                    when {
                        // The business check comes first, so a type that passes both checks gets
                        // the business layout.
                        UserTypeHelper.CompanyTypeChecker.isBusiness(it) -> WorkCollectionInfoLayout4Business(ctx)
                        UserTypeHelper.CompanyTypeChecker.isDesigner(it) -> WorkCollectionInfoLayout4Designer(ctx)
                        else -> null
                    }
                }
                if (layout != null) {
                    infoLayout = layout
                    (view?.findViewById<DragUpLayout>(R.id.wcfl_drag_up))?.addView(
                        layout,
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
                // Designers get OtherFragment. Any other type gets no home fragment.
                val fragment: BaseFragment<*>? = when {
                    UserTypeHelper.CompanyTypeChecker.isNormalBusiness(it) -> {
                        NormalBusinessHomeFragment()
                    }
                    UserTypeHelper.CompanyTypeChecker.isBrandBusiness(it) -> {
                        BrandBusinessHomeFragment()
                    }
                    UserTypeHelper.CompanyTypeChecker.isDesigner(it) -> {
                        OtherFragment()
                    }
                    else -> null
                }
                if (fragment != null) {
                    homeFragment = fragment
                    // The home fragment starts out hidden. showAnimator later calls
                    // onBecomeVisible on it.
                    homeFragment?.userVisibleHint = false
                    childFragmentManager.beginTransaction().replace(
                        R.id.wcfl_home_container,
                        fragment.apply {
                            // apply returns this fragment's own arguments bundle, so the child
                            // shares and changes that same instance. Each log field that is
                            // missing is written as "be_null".
                            arguments = this@WorkCollectionFragment.arguments.apply {
                                LogParams.readFromBundle(this@WorkCollectionFragment.arguments).let {
                                    val logParams = LogParams.create()
                                        .setFeedType(it.getFeedType() ?: "be_null")
                                        .setResourceID(it.getResourceID() ?: "be_null")
                                        .setResourceType(it.getResourceType() ?: "be_null")
                                    LogParams.insertToBundle(this, logParams)
                                }
                            }
                        }
                    ).commit()
                }
            }
        })

        // 根据currentId生成播放页用的fragment
        getViewModel().videoIdLiveData.observe(this, Observer {
            // Null or blank ids are skipped. A route that yields no fragment keeps the current
            // player.
            if (!it.isNullOrBlank()) {
                val fragment = UserCenterManager.getInstance().createFragmentByRoute(it)
                if (fragment != null) {
                    pageListener = fragment as? PlayerControl
                    childFragmentManager.beginTransaction().replace(
                        R.id.wcfl_player_container,
                        fragment
                    ).commit()
                }
            }
        })

        // 展示顶部信息栏
        getViewModel().dataLiveData.observe(this, Observer {
            // The drag-up layout and the header appear only once data arrives.
            if (it != null) {
                view?.findViewById<DragUpLayout>(R.id.wcfl_drag_up)?.visibility = View.VISIBLE
                view?.findViewById<ConstraintLayout>(R.id.wcfl_header)?.visibility = View.VISIBLE

                infoLayout?.let { layout ->
                    layout.bindInfo(it, callback = this)
                    // post defers the slide and showContent until the newly bound layout has been
                    // laid out, so slideToBottom sees its real size.
                    layout.post {
                        view?.findViewById<DragUpLayout>(R.id.wcfl_drag_up)?.slideToBottom()
                        viewModel.showContent()
                    }
                }

            }
        })

        // 根据信息栏的位置，更新页面动效
        getViewModel().homeLiveData.observe(this, Observer {
            // true shows the home panel, and false or null hides it. The opposite animator is
            // cancelled first so that only one of them drives the container's top at a time.
            if (it == true) {
                hideAnimator.cancel()
                showAnimator.start()
            } else {
                showAnimator.cancel()
                hideAnimator.start()
            }
        })
    }

    override fun onInfoShown() {
        viewModel.onRankTipsShow()
    }

    override fun hasDefaultFlag(): Boolean {
        // A pending home notify, once consumed, counts as the default flag. Otherwise the base
        // class decides.
        return if (getViewModel().consumeHomeNotify()) {
            true
        } else {
            super.hasDefaultFlag()
        }
    }

    override fun onEmptyRetry() {
        // Retrying from the empty state reruns the same load as the first entry.
        viewModel.loadWorkCollection()
    }

    override fun onRefresh2() {
        viewModel.startAdvisoryChat(activity)
    }

    override fun onCoverClick() {
        viewModel.onRankTipsClick(activity)
    }

    override fun onPageDuration(duration: Long) {
        // The player's state goes with the stay time, or 0 when there is no PlayerControl.
        viewModel.reportStayTime(duration, pageListener?.getState() ?: 0)
    }

    override fun onFirstShow() {
        // The page enter event is reported only on the first show.
        viewModel.onPageEnter()
    }

}
