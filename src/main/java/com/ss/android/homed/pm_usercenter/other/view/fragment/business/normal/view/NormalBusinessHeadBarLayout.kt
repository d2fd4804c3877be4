/*
 * Draws a collapsing header bar for a business profile page, with a white icon set over the cover
 * and a black icon set on an opaque bar, and fades between them as the page scrolls. The host
 * passes data through onData, then calls refreshHeader and bindTabs, which set the
 * hasExpandedTitle, hasVipBadge and hasTabs flags. updateHeaderAlpha reads those flags on every
 * scroll step. Clicks are forwarded to mNormalBusinessHeadBarLayoutStateChangeListener, and all
 * view lookups go through findViewCached. Each method first asks PatchProxy.proxy and returns at
 * once when the result is supported.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.uikit.statusbar.StatusBarHelper
import com.flyco.tablayout.RecyclerViewSlidingTabLayout
import com.flyco.tablayout.a_2
import com.flyco.tablayout.b_2
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.login.UserCenterStorage
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.datahelper.NormalDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.IconFollowButton
import com.ss.android.homed.pu_base_ui.button.FollowButton
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView

/**
 * Acts as its own click listener for every icon in the bar and as the DataCallback that receives
 * the NormalDataHelper, so one instance holds all header state.
 */
class NormalBusinessHeadBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, DataCallback<NormalDataHelper> {


    /**
     * Receives back, follow, share and pk clicks and the title and vip-header events; every call
     * is null-safe, so an unset listener silently drops them.
     */
    var mNormalBusinessHeadBarLayoutStateChangeListener: StateChangeListener? = null

    /**
     * Stays null until onData runs; refreshHeader, bindTabs and updateFollowButtons do nothing
     * useful before that.
     */
    private var dataHelper: NormalDataHelper? = null
    /**
     * Read once in init and used only to size layout_head, so the bar's content starts below the
     * system status bar.
     */
    private var statusBarHeight = 0
    /**
     * Chooses between the two modes in updateHeaderAlpha and switchHeaderMode; it is recomputed
     * only in refreshHeader.
     */
    private var hasExpandedTitle = false
    /**
     * Starts true, so updateHeaderAlpha toggles the tab strip even if bindTabs has not yet run;
     * bindTabs sets it false when there are no tags.
     */
    private var hasTabs = true

    //是否有PK信息（v信息）
    private var hasVipBadge = false
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that first touches it, normally the UI thread.
     */
    private val mHandler by lazy { Handler() }
    /**
     * Runs 100 ms after the latest updateHeaderAlpha call. A tab strip that was left INVISIBLE
     * (alpha at or below 0.98) is then switched to GONE so it stops taking layout space; a VISIBLE
     * strip is left alone.
     */
    private val mRunnable by lazy {
        object : Runnable {
            override fun run() {
                val stpl = findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)
                if (stpl != null && stpl.visibility == View.INVISIBLE) {
                    findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Created on the first lookup and maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Inflates the bar into this layout and wires the listeners; the views must exist before any
     * other method runs, because every method reads them through findViewCached.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.pm_usercenter_view_header_normal_business_v2, this)
        statusBarHeight = StatusBarHelper.getStatusBarHeight(context)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // Sizes layout_head to the status bar height; requestLayout follows so the new height is
        // measured on the next pass.
        findViewCached<View>(R.id.layout_head)?.layoutParams?.height = statusBarHeight
        findViewCached<View>(R.id.layout_head)?.requestLayout()

        (findViewCached<ImageView>(R.id.iv_back_black))?.setOnClickListener(this)

        (findViewCached<ImageView>(R.id.iv_back_white))?.setOnClickListener(this)
        // Both colour variants of each button share this listener, and onClick treats them alike.
        findViewCached<FollowButton>(R.id.followBlack)?.setOnClickListener(this)
        findViewCached<FollowButton>(R.id.followWhite)?.setOnClickListener(this)
        (findViewCached<ImageView>(R.id.shareBlack))?.setOnClickListener(this)
        (findViewCached<ImageView>(R.id.shareWhite))?.setOnClickListener(this)
        findViewCached<IconFollowButton>(R.id.followIconBlack)?.setOnClickListener(this)
        findViewCached<IconFollowButton>(R.id.followIconWhite)?.setOnClickListener(this)
        (findViewCached<ImageView>(R.id.iv_pk_black))?.setOnClickListener(this)
        (findViewCached<ImageView>(R.id.iv_pk_white))?.setOnClickListener(this)
    }


    /**
     * Only stores the helper; the view does not refresh itself, so refreshHeader and bindTabs must
     * be called after this.
     */
    override fun onData(data: NormalDataHelper?) {
        dataHelper = data
    }

    /**
     * Matches the clicked view against the cached views for each pair of ids, so the black and
     * white variant of a control lead to the same listener call.
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 62505).isSupported) {
            return
        }
        when (v) {
            findViewCached<View>(R.id.iv_back_black), findViewCached<View>(R.id.iv_back_white) ->
                mNormalBusinessHeadBarLayoutStateChangeListener?.onBackClicked()
            // Follow is forwarded only from the variant that is more than half opaque. At a scroll
            // alpha of 0.3 the black button sits at 0.3 and the white at 0.7, so only a white tap
            // counts; the other controls have no such check.
            findViewCached<View>(R.id.followWhite), findViewCached<View>(R.id.followBlack), findViewCached<View>(R.id.followIconWhite), findViewCached<View>(R.id.followIconBlack) ->
                if ((v?.alpha ?: 0f) > 0.5f) mNormalBusinessHeadBarLayoutStateChangeListener?.onFollowClicked()
            findViewCached<View>(R.id.shareBlack), findViewCached<View>(R.id.shareWhite) ->
                mNormalBusinessHeadBarLayoutStateChangeListener?.onShareClicked()
            findViewCached<View>(R.id.iv_pk_black), findViewCached<View>(R.id.iv_pk_white) ->
                mNormalBusinessHeadBarLayoutStateChangeListener?.onPkClicked()
        }
    }

    /**
     * Takes the scroll progress from 0 (cover fully shown) to 1 (bar fully opaque) and sets each
     * black element to alpha and each white one to 1 - alpha. The hasExpandedTitle, hasVipBadge
     * and hasTabs flags choose which elements take part, so refreshHeader and bindTabs should run
     * first.
     */
    fun updateHeaderAlpha(alpha: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(alpha), this, changeQuickRedirect, false, 62506).isSupported) {
            return
        }
        // Expanded mode cross-fades both icon sets. The other branch only fades in the title,
        // avatar and background over a bar whose black icons stay at full opacity.
        if (hasExpandedTitle) { //联盟商家
            findViewCached<ImageView>(R.id.shareBgBlack)?.alpha = 1 - alpha
            findViewCached<View>(R.id.headLayoutBg)?.alpha = alpha
            findViewCached<TextView>(R.id.labelBlack)?.alpha = alpha
            findViewCached<AvatarView>(R.id.avatar)?.alpha = alpha
            findViewCached<ImageView>(R.id.shareBlack)?.alpha = alpha
            findViewCached<ImageView>(R.id.shareWhite)?.alpha = 1 - alpha
            findViewCached<ImageView>(R.id.iv_back_black)?.alpha = alpha
            findViewCached<ImageView>(R.id.iv_back_white)?.alpha = 1 - alpha

            // With a pk link, the icon-style follow buttons and the pk icons are faded; without
            // one, the plain FollowButton pair is faded instead.
            if (hasVipBadge) {
                findViewCached<IconFollowButton>(R.id.followIconBlack)?.alpha = alpha
                findViewCached<IconFollowButton>(R.id.followIconWhite)?.alpha = 1 - alpha

                //pk
                findViewCached<ImageView>(R.id.iv_pk_black)?.alpha = alpha
                findViewCached<ImageView>(R.id.iv_pk_white)?.alpha = 1 - alpha
                // Only the more opaque follow variant is clickable; at exactly 0.5 the black one
                // wins, because the test is >=.
                if (alpha >= 0.5f) {
                    findViewCached<IconFollowButton>(R.id.followIconBlack)?.isClickable = true
                    findViewCached<IconFollowButton>(R.id.followIconWhite)?.isClickable = false
                } else {
                    findViewCached<IconFollowButton>(R.id.followIconBlack)?.isClickable = false
                    findViewCached<IconFollowButton>(R.id.followIconWhite)?.isClickable = true
                }
            } else {
                findViewCached<FollowButton>(R.id.followBlack)?.alpha = alpha
                findViewCached<FollowButton>(R.id.followWhite)?.alpha = 1 - alpha
                if (alpha >= 0.5f) {
                    findViewCached<FollowButton>(R.id.followBlack)?.isClickable = true
                    findViewCached<FollowButton>(R.id.followWhite)?.isClickable = false
                } else {
                    findViewCached<FollowButton>(R.id.followBlack)?.isClickable = false
                    findViewCached<FollowButton>(R.id.followWhite)?.isClickable = true
                }
            }
            // From 0.2 upward the bar is light enough for dark status bar icons; below that, the
            // white icons are kept over the cover.
            if (alpha >= 0.2f) {
                setStatusBarMode(false)
            } else {
                setStatusBarMode(true)
            }
            // The gap between 0.98 and 1.0 is a dead band in which the strip keeps its last state,
            // so small jitter at the top does not flicker it. onTitleShown fires on every call at
            // full alpha, not only the first.
            if (hasTabs && alpha >= 1.0f) {
                findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.alpha = 1f
                findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.visibility = View.VISIBLE
                mNormalBusinessHeadBarLayoutStateChangeListener?.onTitleShown()
            } else if (hasTabs && alpha <= 0.98f) {
                findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.alpha = 0f
                findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.visibility = View.INVISIBLE
            }
        } else { //一般商家
            findViewCached<TextView>(R.id.labelBlack)?.alpha = alpha
            findViewCached<AvatarView>(R.id.avatar)?.alpha = alpha
            findViewCached<View>(R.id.headLayoutBg)?.alpha = alpha
            if (hasTabs && alpha >= 1.0f) {
                findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.alpha = 1f
                findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.visibility = View.VISIBLE
            } else if (hasTabs && alpha <= 0.98f) {
                findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.alpha = 0f
                findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.visibility = View.INVISIBLE
            }
        }
        // Re-arms the delayed runnable so it runs only once scrolling has paused for 100 ms.
        mHandler.removeCallbacks(mRunnable)
        mHandler.postDelayed(mRunnable, 100)
    }

    /**
     * When isWhite is true the light-status-bar flag is cleared so the icons draw light; false
     * sets the flag for dark icons. Nothing happens if the context is not an Activity.
     */
    private fun setStatusBarMode(isWhite: Boolean) {
        if (PatchProxy.proxy(arrayOf(isWhite), this, changeQuickRedirect, false, 62513).isSupported) {
            return
        }
        (context as? Activity)?.let {
            if (isWhite) {
                StatusBarUtils.disableLightStatusBar(it)
            } else {
                StatusBarUtils.enableLightStatusBar(it)
            }
        }
    }

    /**
     * Recomputes both mode flags before updateFollowButtons and switchHeaderMode, because both
     * read them; calling it before onData leaves both flags false and the bar in its non-expanded
     * mode.
     */
    fun refreshHeader() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62511).isSupported) {
            return
        }
        hasExpandedTitle = dataHelper?.getUserInfo()?.xiaobangData != null
        // A null or empty pk link gives false.
        hasVipBadge = dataHelper?.getUserInfo()?.headInfo?.getPkLink()?.let {
            UIUtils.isNotEmpty(it)
        } ?: false
        dataHelper?.getBusinessHelper()?.userInfo?.apply {
            findViewCached<TextView>(R.id.labelBlack)?.text = name
            // The title and avatar start fully transparent, so they appear only as
            // updateHeaderAlpha raises alpha.
            findViewCached<TextView>(R.id.labelBlack)?.alpha = 0f
            findViewCached<AvatarView>(R.id.avatar)?.alpha = 0f
            findViewCached<AvatarView>(R.id.avatar)?.apply {
                // A blank avatar URL hides the avatar with GONE instead of showing an empty frame.
                if (avatarUrl.isBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setAvatarImage(avatarUrl)
                }
                if (UIUtils.isNotEmpty(vipUrl)) {
                    setVipImage(vipUrl)
                }
            }
            // Share icons use INVISIBLE, not GONE, when there is no share info, so they keep their
            // place in the layout.
            setShareLayoutVisibility(shareInfo != null)
            updateFollowButtons()
        }
        // Runs last, so its alphas and visibilities override anything set above for the same
        // views.
        switchHeaderMode(hasExpandedTitle)
    }


    /**
     * Builds the tab strip from the helper's tags. It also builds a list of start positions, one
     * per id in getIds order, with each found by countItemsBefore over getSelectedIds. That list
     * feeds both the position mapper and the click forwarder.
     */
    fun bindTabs(adapterMap: Map<Long, DelegateAdapter.Adapter<*>>?, controlRecyclerView: RecyclerView, onTabClickListener: b_2) {
        if (PatchProxy.proxy(arrayOf(adapterMap, controlRecyclerView, onTabClickListener), this, changeQuickRedirect, false, 62514).isSupported) {
            return
        }

        dataHelper?.apply {
            // With no tags the strip is hidden and hasTabs is cleared, so updateHeaderAlpha never
            // shows it again until this runs with tags.
            if (getTags().isNullOrEmpty()) {
                hasTabs = false
                findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.visibility = View.GONE
            } else {
                hasTabs = true
                val count = getIds().map {
                    countItemsBefore(adapterMap, it, getSelectedIds())
                }
                findViewCached<RecyclerViewSlidingTabLayout>(R.id.head_tab_layout)?.apply {
                    // The strip starts hidden and transparent; updateHeaderAlpha makes it visible
                    // only once the header reaches full alpha.
                    alpha = 0f
                    visibility = View.GONE
                    // Until the storage flag is set, the tab titled 团队 gets an extra drawable, and
                    // the flag is marked right away. A later bind then shows plain titles.
                    val hint = UserCenterStorage.isDesignerTeamTagNew(context)
                    if (!hint) {
                        val img = this.resources.getDrawable(R.drawable.pm_usercenter_icon_normal_business_tag_team_new)
                        setTitlesWithDrawable(getTags(), "团队", img)
                        UserCenterStorage.markDesignerTeamTagNewAsync(this.context)
                    } else {
                        setTitles(getTags())
                    }
                    // With more than four tags, equal spacing is turned off; padding is 16 once
                    // the drawable is no longer shown and 0 while it is.
                    if (getTags().size > 4) {
                        setTabPadding(if (hint) 16f else 0f)
                        setTabSpaceEqual(false)
                    }
                    a(controlRecyclerView, TabPositionMapper(getTags(), controlRecyclerView, count, onTabClickListener))
                    setOnTabClickListener(TabClickForwarder(getTags(), controlRecyclerView, count, onTabClickListener))
                }
            }
        }
    }

    /**
     * Holds the start position of each tab's section, in tab order, and converts between list
     * positions and tab indexes; tabs, recyclerView and tabClickListener are stored but not read
     * here.
     */
    class TabPositionMapper(private val tabs: List<String>,
                            private val recyclerView: RecyclerView, private val positions: List<Int>,
                            private val tabClickListener: b_2)
        : a_2 {

        // Index of the last tab whose start position is not after the given position
        override fun a(position: Int): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 62499)
            if (result.isSupported) {
                return result.result as Int
            }
            // Walks the list from the end. With positions [0, 3, 8], position 4 skips 8, matches
            // 3, and nextIndex after previous() gives 1.
            var index = -1
            val iterator = positions.listIterator(positions.size)
            while (iterator.hasPrevious()) {
                if (position >= iterator.previous()) {
                    index = iterator.nextIndex()
                    break
                }
            }
            // A position before every start, or an empty list, yields -1 and is reported as tab 0.
            return if (index == -1) 0 else index
        }

        // Start position of the given tab
        override fun b(position: Int): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 62498)
            if (result.isSupported) {
                return result.result as Int
            }
            // A tab index outside the list gives position 0 instead of throwing.
            return positions.getOrNull(position) ?: 0
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Passes both tab click callbacks unchanged to the given listener; the other constructor
     * values are stored but unused.
     */
    class TabClickForwarder(private val tabs: List<String>,
                            private val recyclerView: RecyclerView, private val positions: List<Int>,
                            private val tabClickListener: b_2) : b_2 {
        override fun a(position: Int, title: String?) {
            if (PatchProxy.proxy(arrayOf(position, title), this, changeQuickRedirect, false, 62501).isSupported) {
                return
            }
            tabClickListener.a(position, title)
        }

        override fun b(position: Int, title: String?) {
            if (PatchProxy.proxy(arrayOf(position, title), this, changeQuickRedirect, false, 62500).isSupported) {
                return
            }
            tabClickListener.b(position, title)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    /**
     * Sums item counts over sortIds until it reaches l; the adapter map can be null, in which case
     * every section counts as empty and the result is 0.
     */
    private fun countItemsBefore(adapterMap: Map<Long, DelegateAdapter.Adapter<*>>?, l: Long, sortIds: List<Long>): Int {
        val result = PatchProxy.proxy(arrayOf(adapterMap, l, sortIds), this, changeQuickRedirect, false, 62508)
        if (result.isSupported) {
            return result.result as Int
        }
        // The result is the index of the first item of the section with id l, which is the number
        // of items in all sections before it. For example, sections of 3 and 5 items give 0 for
        // the first and 3 for the second. Ids with no adapter count as 0 items.
        var total: Int = 0
        // When l appears twice in sortIds, the first occurrence decides the result.
        sortIds.forEach {
            if (it == l) {
                // If l is not in sortIds, the loop runs to the end and returns the item count over
                // all sections.
                return total
            }
            total += (adapterMap?.get(it)?.itemCount ?: 0)
        }
        return total
    }


    /**
     * Treats a null argument the same as false.
     */
    private fun setShareLayoutVisibility(isShow: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(isShow), this, changeQuickRedirect, false, 62515).isSupported) {
            return
        }
        if (isShow == true) {
            findViewCached<ImageView>(R.id.shareWhite)?.visibility = View.VISIBLE
            findViewCached<ImageView>(R.id.shareBlack)?.visibility = View.VISIBLE
        } else {
            findViewCached<ImageView>(R.id.shareWhite)?.visibility = View.INVISIBLE
            findViewCached<ImageView>(R.id.shareBlack)?.visibility = View.INVISIBLE
        }
    }


    /**
     * Shows follow buttons only when the user info allows it and the current user id differs from
     * dataHelper.getTitle(). The icon-style pair is used only when both hasVipBadge and
     * hasExpandedTitle are set; otherwise the plain pair is used. Both variants get the same
     * follow state.
     */
    fun updateFollowButtons() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62504).isSupported) {
            return

        }
        dataHelper?.getBusinessHelper()?.userInfo?.apply {
            if (isFollowShown && UserCenterManager.getInstance().userIdString != dataHelper?.getTitle()) {
                if (hasVipBadge && hasExpandedTitle) {
                    findViewCached<IconFollowButton>(R.id.followIconBlack)?.visibility = View.VISIBLE
                    findViewCached<IconFollowButton>(R.id.followIconWhite)?.visibility = View.VISIBLE
                    findViewCached<IconFollowButton>(R.id.followIconBlack)?.setFollowState(isFollowed)
                    findViewCached<IconFollowButton>(R.id.followIconWhite)?.setFollowState(isFollowed)
                } else {
                    findViewCached<FollowButton>(R.id.followBlack)?.visibility = View.VISIBLE
                    findViewCached<FollowButton>(R.id.followWhite)?.visibility = View.VISIBLE
                    findViewCached<FollowButton>(R.id.followBlack)?.setFollowState(isFollowed)
                    findViewCached<FollowButton>(R.id.followWhite)?.setFollowState(isFollowed)
                }
            } else {
                // Hides all four follow views, so neither style can be shown when following is not
                // allowed.
                findViewCached<FollowButton>(R.id.followBlack)?.visibility = View.GONE
                findViewCached<FollowButton>(R.id.followWhite)?.visibility = View.GONE
                findViewCached<IconFollowButton>(R.id.followIconBlack)?.visibility = View.GONE
                findViewCached<IconFollowButton>(R.id.followIconWhite)?.visibility = View.GONE
            }
        }

    }


    /**
     * Sets the resting state for the chosen mode. In expanded mode the white icons start opaque
     * and the black ones transparent, matching alpha 0 in updateHeaderAlpha. In the other mode
     * every white variant is GONE and the black icons are fully opaque.
     */
    private fun switchHeaderMode(isExpanded: Boolean) {
        if (PatchProxy.proxy(arrayOf(isExpanded), this, changeQuickRedirect, false, 62507).isSupported) {
            return
        }
        if (isExpanded) {
            // Starts with light status bar icons, because the expanded header begins over the
            // cover.
            setStatusBarMode(true)
            findViewCached<View>(R.id.headLayout)?.visibility = View.VISIBLE
            findViewCached<View>(R.id.headLayoutBg)?.visibility = View.VISIBLE
            findViewCached<View>(R.id.headLayoutBg)?.alpha = 0f
            findViewCached<ImageView>(R.id.iv_back_white)?.alpha = 1f
            findViewCached<ImageView>(R.id.iv_back_black)?.alpha = 0f
            findViewCached<ImageView>(R.id.shareWhite)?.alpha = 1f
            findViewCached<ImageView>(R.id.shareBlack)?.alpha = 0f

            if (hasVipBadge) {
                //v
                findViewCached<IconFollowButton>(R.id.followIconWhite)?.alpha = 1f
                findViewCached<IconFollowButton>(R.id.followIconBlack)?.alpha = 0f
                //pk
                findViewCached<ImageView>(R.id.iv_pk_white)?.visibility = View.VISIBLE
                findViewCached<ImageView>(R.id.iv_pk_black)?.visibility = View.VISIBLE
                // onVipHeaderShown fires on every refresh in expanded mode with a pk link, between
                // making the pk icons visible and setting their alphas.
                mNormalBusinessHeadBarLayoutStateChangeListener?.onVipHeaderShown()
                findViewCached<ImageView>(R.id.iv_pk_white)?.alpha = 1f
                findViewCached<ImageView>(R.id.iv_pk_black)?.alpha = 0f
                findViewCached<IconFollowButton>(R.id.followIconWhite)?.isClickable = true
                findViewCached<IconFollowButton>(R.id.followIconBlack)?.isClickable = false
            } else {
                findViewCached<FollowButton>(R.id.followWhite)?.alpha = 1f
                findViewCached<FollowButton>(R.id.followBlack)?.alpha = 0f
                //pk
                findViewCached<ImageView>(R.id.iv_pk_white)?.visibility = View.GONE
                findViewCached<ImageView>(R.id.iv_pk_black)?.visibility = View.GONE
                // Only the white follow button is clickable at first, matching the alpha below 0.5
                // branch of updateHeaderAlpha.
                findViewCached<FollowButton>(R.id.followWhite)?.isClickable = true
                findViewCached<FollowButton>(R.id.followBlack)?.isClickable = false
            }
            findViewCached<ImageView>(R.id.shareBgBlack)?.visibility = View.VISIBLE
        } else {
            // The non-expanded mode sets dark status bar icons, because its bar does not start
            // over the cover.
            setStatusBarMode(false)
            findViewCached<View>(R.id.headLayout)?.visibility = View.GONE
            findViewCached<View>(R.id.headLayoutBg)?.visibility = View.VISIBLE
            findViewCached<ImageView>(R.id.iv_back_white)?.visibility = View.GONE
            findViewCached<ImageView>(R.id.iv_back_black)?.alpha = 1f
            findViewCached<ImageView>(R.id.shareWhite)?.visibility = View.GONE
            findViewCached<ImageView>(R.id.shareBlack)?.alpha = 1f
            findViewCached<FollowButton>(R.id.followWhite)?.visibility = View.GONE
            findViewCached<FollowButton>(R.id.followBlack)?.alpha = 1f
            //pk
            findViewCached<ImageView>(R.id.iv_pk_white)?.visibility = View.GONE
            findViewCached<ImageView>(R.id.iv_pk_black)?.visibility = View.GONE
            //v
            findViewCached<IconFollowButton>(R.id.followIconWhite)?.visibility = View.GONE
            findViewCached<IconFollowButton>(R.id.followIconBlack)?.visibility = View.GONE

            findViewCached<ImageView>(R.id.shareBgBlack)?.visibility = View.GONE
        }
    }

    /**
     * Drops a pending tab-hiding runnable without running it.
     */
    fun cancelPendingUpdate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62516).isSupported) {
            return
        }
        mHandler.removeCallbacks(mRunnable)
    }

    /**
     * Returns the white pk icon while the white set is showing and that icon is visible, otherwise
     * the black pk icon. It throws if any of the looked-up views is missing from the layout.
     */
    fun getPkBtn(): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62512)
        if (result.isSupported) {
            return result.result as View?
        }

        return if (findViewCached<ImageView>(R.id.iv_back_white)!!.alpha > 0.5f && findViewCached<ImageView>(R.id.iv_pk_white)!!.visibility == View.VISIBLE) {
            findViewCached<ImageView>(R.id.iv_pk_white)
        } else if (findViewCached<ImageView>(R.id.iv_pk_black)!!.alpha > 0.5f && findViewCached<ImageView>(R.id.iv_pk_black)!!.visibility == View.VISIBLE) {
            findViewCached<ImageView>(R.id.iv_pk_black)
        } else {
            findViewCached<ImageView>(R.id.iv_pk_black)
        }
    }

    /**
     * Looks a view up once and keeps it in viewCache. A null result is stored but not treated as a
     * hit, so later calls search the hierarchy again. The cast to T is unchecked, so a wrong type
     * at the call site fails there.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 62510)
        if (result.isSupported) {
            return result.result as T?
        }
        val cached = viewCache?.get(id)
        if (cached != null) {
            return cached as T?
        }
        val view = findViewById<View>(id)
        // The map is created on the first lookup, so no allocation happens until a view is needed.
        viewCache = viewCache ?: hashMapOf()
        viewCache?.put(id, view)
        return view as T?
    }

    /**
     * The shared redirect passed to every PatchProxy.proxy call in the outer class; the nested
     * classes each have their own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
