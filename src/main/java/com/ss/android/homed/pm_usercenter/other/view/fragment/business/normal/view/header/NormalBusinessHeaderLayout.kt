/*
 * Builds the header of a business profile page. It holds a horizontally paged media list with an
 * optional tab switcher, the name and service label, a rating row, an alliance block or card, an
 * action banner, a brand row and an award strip. A caller stores a NormalDataHelper through onData
 * or the dataHelper field and sets the callbacks. It then calls bindData, which reads the business
 * module once and runs each bind step, showing or hiding each section by whether its data is
 * present. Clicks, tab changes, settled scrolls and exposure reports go to
 * mNormalBusinessCallback. The media adapter, video engine manager and exposure manager are
 * created lazily on first use and are torn down together in release.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.ies.uikit.statusbar.StatusBarHelper
import com.ss.android.homed.al.AppLifecycleDispatcher
import com.ss.android.homed.al.AppLifecycleListener
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ExposureCallback
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.enginemanager.EngineManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.datahelper.NormalDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.ActionBannerData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessBrand
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessModule
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessUserInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.HeadItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.award.AwardLabelView
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.award.AwardLottieView
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.award.AwardViewController
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.media.NormalBusinessHeaderAdapter
import com.ss.android.homed.uikit.button.SSConstraintLayoutButton
import com.ss.android.homed.uikit.button.SSTextButton
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.uikit.view.ScoreLayout
import com.evsaria.android.utils.FontUtil
import com.evsaria.android.utils.common.AppContext2
import java.text.DecimalFormat
import kotlin.LazyThreadSafetyMode

class NormalBusinessHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, AppLifecycleListener, DataCallback<NormalDataHelper>, ExposureCallback {
    companion object {
        /**
         * Pixels subtracted at the end of getTotalScrollRange, after the status bar height has
         * been added.
         */
        private const val TOTAL_RANGE_OFFSET = 15
    }

    /**
     * Horizontal inset put on both sides of every media item by the item decoration, so adjacent
     * items sit 8dp apart; getTotalScrollRange subtracts it twice for the same reason.
     */
    private val mHeadMediaItemOffset by lazy(LazyThreadSafetyMode.NONE) { UIUtils.dpToPx(4) }
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these lazy fields must only be touched from one
     * thread, the UI thread for all view work here.
     */
    private val mAwardAnimationUtil by lazy(LazyThreadSafetyMode.NONE) { AwardViewController() }
    /**
     * Built on first access with the values dataHelper and mNormalBusinessCallback hold at that
     * moment. Assigning either field later does not reach an adapter that already exists, so both
     * must be set before the first bindData that has media items.
     */
    private val mHeaderAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NormalBusinessHeaderAdapter(dataHelper, mNormalBusinessCallback, mClientShowHelper, mVideoEngineManager)
    }
    private val mLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
    private val mVideoEngineManager by lazy(LazyThreadSafetyMode.NONE) { EngineManager() }
    private val mClientShowHelper by lazy(LazyThreadSafetyMode.NONE) {
        // Looks up rv_head_image_list when first used; the init block has already inflated the
        // layout by then, so the lookup finds the list.
        ClientShowManager(findViewById(R.id.rv_head_image_list), this, false)
    }
    /**
     * One decimal place: a rating of 4.67 shows as "4.7" and 5 shows as "5.0".
     */
    private val mDecimalFormat by lazy(LazyThreadSafetyMode.NONE) { DecimalFormat("0.0") }

    var mNormalBusinessCallback: NormalBusinessCallback? = null
    var mAllianceCardCallback: OnTagBindListener? = null
    var dataHelper: NormalDataHelper? = null
    /**
     * Set at the start of bindData, before any bind step, because bindAlliance and updateJoinView
     * choose their branch from it.
     */
    private var isAllianceBusiness = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_normal_business_header, this)
        setBackgroundResource(R.drawable.bg_nnb_header)
        // Top padding equal to the status bar height keeps the inflated content below the status
        // bar while the header background still draws behind it.
        setPadding(0, StatusBarHelper.getStatusBarHeight(context), 0, 0)
    }

    fun bindData() {
        // A business counts as alliance when the user info carries xiaobangData.
        isAllianceBusiness = dataHelper?.getUserInfo()?.xiaobangData != null
        // When dataHelper or its business module is null nothing is rebound, so every section
        // keeps whatever an earlier call showed.
        dataHelper?.getBusinessHelper()?.let { businessModule ->
            bindHeadMedia(businessModule)
            bindUserInfo(businessModule.userInfo)
            bindRating(businessModule.rating)
            bindAlliance(businessModule)
            bindActionBanner(businessModule.header)
            bindBrand(businessModule.brandInfo)
            updateJoinView(isAllianceBusiness)
        }
    }

    private fun bindHeadMedia(businessModule: BusinessModule) {
        // No media hides both the list and the tab switcher, since the switcher has nothing to
        // page through.
        if (businessModule.itemList.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.rv_head_image_list)?.visibility = View.GONE
            findViewById<NormalBusinessMediaSwitchView>(R.id.switch_group_view)?.visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rv_head_image_list)?.apply {
                visibility = View.VISIBLE
                // A null adapter marks the first bind, and only then are the snap helper,
                // decoration and scroll listener attached. Attaching a second PagerSnapHelper to
                // the same RecyclerView throws IllegalStateException, and extra decorations or
                // listeners would stack. Later binds only refresh the adapter.
                if (adapter == null) {
                    adapter = mHeaderAdapter
                    layoutManager = mLayoutManager
                    PagerSnapHelper().attachToRecyclerView(this)
                    addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                            outRect.set(mHeadMediaItemOffset, 0, mHeadMediaItemOffset, 0)
                        }
                    })
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Reports the first fully visible item once scrolling settles;
                                // this is -1 when no item is fully visible.
                                mNormalBusinessCallback?.onFirstVisibleChanged(mLayoutManager.findFirstCompletelyVisibleItemPosition())
                            }
                        }
                    })
                } else {
                    mHeaderAdapter.notifyDataSetChanged()
                }
            }

            // One entry per media type: the position of the first item of that type. With item
            // types [1, 1, 2, 2, 2] and mediaTypeList [1, 2] the result is [0, 2]; a type with no
            // items maps to the last position.
            val switchTabList = businessModule.mediaTypeList.map { type ->
                findItemPosition(businessModule.itemList, type)
            }
            findViewById<NormalBusinessMediaSwitchView>(R.id.switch_group_view)?.apply {
                // Tabs are shown only with at least two titles; with one or none the switcher
                // stays hidden.
                if (businessModule.mediaTitleList.size > 1) {
                    visibility = View.VISIBLE
                    setTitles(businessModule.mediaTitleList)
                    // The mapper and the tab listener both receive the tab start positions just
                    // computed, so the switcher and the list stay linked through switchTabList.
                    bindRecyclerView(this@NormalBusinessHeaderLayout.findViewById(R.id.rv_head_image_list), HeadMediaPageMapper(businessModule, switchTabList, this@NormalBusinessHeaderLayout))
                    setOnTabSelectListener(TabSelectListener(businessModule, switchTabList, this@NormalBusinessHeaderLayout))
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun bindUserInfo(businessUserInfo: BusinessUserInfo?) {
        if (businessUserInfo != null) {
            findViewById<ConstraintLayout>(R.id.businessUserInfoClVg)?.visibility = View.VISIBLE
            findViewById<SSTextView>(R.id.tv_head_name)?.text = businessUserInfo.name
            findViewById<TextView>(R.id.tv_head_label)?.apply {
                // A null or blank service type hides the label instead of showing it empty.
                if (businessUserInfo.serviceType.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = businessUserInfo.serviceType
                }
            }
        } else {
            findViewById<ConstraintLayout>(R.id.businessUserInfoClVg)?.visibility = View.GONE
        }
    }

    private fun bindRating(rate: Double?) {
        if (rate != null) {
            findViewById<ConstraintLayout>(R.id.ratingClLy)?.apply {
                visibility = View.VISIBLE
                setOnClickListener(this@NormalBusinessHeaderLayout)

                // Reported on every bind that shows the rating, so repeated bindData calls report
                // it again; the other sections' shown callbacks behave the same way.
                mNormalBusinessCallback?.onRatingShown()
            }
            findViewById<TextView?>(R.id.ratingTv)?.apply {
                FontUtil.applyDinBold(this)
                text = mDecimalFormat.format(rate)
            }
            // The score layout gets the raw rate, while the text above shows it rounded to one
            // decimal.
            findViewById<ScoreLayout>(R.id.ratingSl)?.updateScore(rate)
        } else {
            findViewById<ConstraintLayout>(R.id.ratingClLy)?.visibility = View.GONE
        }
    }

    fun bindAward(awardIv: AwardLottieView?) {
        // Reads the name and label texts as currently set, so it should run after bindUserInfo has
        // filled them.
        mAwardAnimationUtil.bindViews(awardIv, findViewById<AwardLabelView>(R.id.awardLabelView))
        // Both text views are measured without constraints to get the width their current text
        // needs, regardless of their laid-out size.
        findViewById<SSTextView>(R.id.tv_head_name).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        findViewById<TextView>(R.id.tv_head_label).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val titleWidth = findViewById<SSTextView>(R.id.tv_head_name).measuredWidth + UIUtils.dpToPx(4)
        // The 4dp gap after the label is added only when the label has width, so an empty label
        // takes no space.
        val descriptionWidth = findViewById<TextView>(R.id.tv_head_label).measuredWidth.let {
            if (it > 0) {
                it + UIUtils.dpToPx(4)
            } else {
                it
            }
        }
        // Room left on the line for awards. Example at density 3 on a 1080px screen: with a 300px
        // title plus its 12px gap and an empty label, this is 1080 - 48 - 312 - 0 = 720px.
        val mostWidth = DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(16) - titleWidth - descriptionWidth
        val awardList = dataHelper?.getUserInfo()?.headInfo?.getYearBusinessInfo()
        mAwardAnimationUtil.bind(awardList, mostWidth, mNormalBusinessCallback)
    }

    private fun bindAlliance(businessModule: BusinessModule) {
        // Three cases. A non-alliance business with service info shows the clickable alliance
        // block, an alliance business with score info shows the alliance card, and any other
        // combination hides both, so the block and the card never show together.
        if (businessModule.serviceInfo != null && !isAllianceBusiness) {
            findViewById<ConstraintLayout>(R.id.layout_alliance_card).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.businessAllianceClVg)?.apply {
                visibility = View.VISIBLE
                setOnClickListener(this@NormalBusinessHeaderLayout)

                mNormalBusinessCallback?.onAllianceShown()
            }
            findViewById<LabelsLayout>(R.id.allianceTitleFl)?.setLabels(businessModule.serviceInfo?.businessInfoList)
            // Null or empty guarantees hide the tag row.
            if (businessModule.serviceInfo?.serviceGuarantee.isNullOrEmpty()) {
                findViewById<LabelsLayout>(R.id.allianceTagFl)?.visibility = View.GONE
            } else {
                findViewById<LabelsLayout>(R.id.allianceTagFl)?.visibility = View.VISIBLE
                findViewById<LabelsLayout>(R.id.allianceTagFl)?.setLabels(businessModule.serviceInfo?.serviceGuarantee)
            }
        } else if (businessModule.scoreInfo != null && isAllianceBusiness) {
            findViewById<ConstraintLayout>(R.id.businessAllianceClVg)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layout_alliance_card)?.visibility = View.VISIBLE
            // The card gets its own callback, mAllianceCardCallback, not mNormalBusinessCallback.
            findViewById<AllianceBusinessInfoCard>(R.id.allianceBusinessInfoView)?.bind(businessModule.scoreInfo, mAllianceCardCallback)

            mNormalBusinessCallback?.onAllianceCardShown()
        } else {
            findViewById<ConstraintLayout>(R.id.businessAllianceClVg)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layout_alliance_card)?.visibility = View.GONE
        }
    }

    private fun bindActionBanner(banner: ActionBannerData?) {
        if (banner != null) {
            findViewById<ConstraintLayout>(R.id.businessSecondBannerClVg)?.visibility = View.VISIBLE

            mNormalBusinessCallback?.onBannerShown()

            findViewById<SSTextView>(R.id.bannerTitleTv)?.text = banner.title
            findViewById<TextView>(R.id.bannerDescriptionTv)?.text = banner.subtitle
            // Without button text neither button shows. With text, a null or blank hint picks the
            // plain button and a non-blank hint picks the two-line hint button, so one of the two
            // is visible.
            if (banner.buttonText != null) {
                banner.buttonHint.let { btnHint ->
                    if (btnHint == null || btnHint.isBlank()) {
                        findViewById<SSTextButton>(R.id.actionBannerSTvBtn)?.apply {
                            visibility = View.VISIBLE
                            text = banner.buttonText
                            setOnClickListener(this@NormalBusinessHeaderLayout)
                        }
                        findViewById<SSConstraintLayoutButton>(R.id.hintBtnClVg)?.visibility = View.GONE
                    } else {
                        findViewById<SSConstraintLayoutButton>(R.id.hintBtnClVg)?.apply {
                            visibility = View.VISIBLE
                            setOnClickListener(this@NormalBusinessHeaderLayout)
                        }
                        findViewById<TextView>(R.id.hintBtnTitleTv)?.text = banner.buttonText
                        findViewById<TextView>(R.id.hintBtnHintTv)?.text = banner.buttonHint
                        findViewById<SSTextButton>(R.id.actionBannerSTvBtn)?.visibility = View.GONE
                    }
                    // The whole banner also becomes clickable and is routed to onActionClick like
                    // the buttons; this happens only when there is button text.
                    findViewById<ConstraintLayout>(R.id.businessSecondBannerClVg)?.setOnClickListener(this)
                }
            } else {
                findViewById<SSTextButton>(R.id.actionBannerSTvBtn)?.visibility = View.GONE
                findViewById<SSConstraintLayoutButton>(R.id.hintBtnClVg)?.visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.businessSecondBannerClVg)?.visibility = View.GONE
        }
    }

    private fun bindBrand(brand: BusinessBrand?) {
        if (brand != null) {
            findViewById<ConstraintLayout>(R.id.businessBrandClVg)?.visibility = View.VISIBLE

            mNormalBusinessCallback?.onBrandShown()

            findViewById<SSTextView>(R.id.brandTextTv)?.apply {
                visibility = View.VISIBLE
                text = brand.brandText
                setOnClickListener(this@NormalBusinessHeaderLayout)
            }
            // With a null icon URL the image is left as it was.
            brand.brandIconUrl?.let {
                findViewById<FixSimpleDraweeView>(R.id.brandIconSdv).setImageURI(it)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.businessBrandClVg)?.visibility = View.GONE
        }
    }

    // Returns the position of the first item of the given type; when none matches, the last position (or -1 for no items).
    private fun findItemPosition(list: List<HeadItem>?, layoutKind: Int): Int {
        var position = -1
        list?.forEach { item ->
            position++
            if (item.type == layoutKind) {
                return position
            }
        }
        return position
    }

    /**
     * Shows the toolbar join view for alliance businesses and hides it otherwise.
     */
    private fun updateJoinView(shouldJoin: Boolean) {
        val headLayoutParams = findViewById<RecyclerView>(R.id.rv_head_image_list).layoutParams as? LayoutParams

        if (shouldJoin) {
            findViewById<View>(R.id.toolbar_join_view).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.toolbar_join_view).visibility = View.GONE
        }
    }

    /**
     * Scroll distance for collapsing the header: the media height from the list width over the
     * aspect ratio, plus the status bar, minus TOTAL_RANGE_OFFSET. Example: a 1080px screen with
     * no list padding and a 12px offset gives (1080 - 24) / 1.781915 ≈ 592.6, plus a 72px status
     * bar minus 15, about 649.6. Returns 1 when the list is missing.
     */
    fun getTotalScrollRange(): Float {
        // 1.781915f is the head media's width-to-height ratio
        return if (findViewById<RecyclerView>(R.id.rv_head_image_list) != null) {
            (DimenUtils.getScreenWidth(AppContext2.getApplication2()).toFloat()
                    - (findViewById<RecyclerView>(R.id.rv_head_image_list).paddingLeft + findViewById<RecyclerView>(R.id.rv_head_image_list).paddingRight)
                    - 2 * mHeadMediaItemOffset) / 1.781915f + DimenUtils.getStatusBarHeight(AppContext2.getApplication2()) - TOTAL_RANGE_OFFSET
        } else {
            1f
        }
    }

    fun dispatchDiffResult(diffResult: DiffUtil.DiffResult) {
        // Applies a diff the caller computed as targeted insert, remove, move and change
        // notifications instead of a full refresh; the adapter's data must already match the new
        // list when this runs.
        diffResult.dispatchUpdatesTo(mHeaderAdapter)
    }

    fun refreshItem(index: Int) {
        // Passing a payload lets the adapter's payload-aware onBindViewHolder update the item in
        // place instead of fully rebinding it.
        mHeaderAdapter.notifyItemChanged(index, "payload_rebind")
    }

    override fun onData(t: NormalDataHelper?) {
        // Only stores the helper. Nothing is redrawn until bindData runs, and an adapter created
        // earlier keeps the helper it was given.
        dataHelper = t
    }

    fun checkVisibility() {
        // Asks the exposure manager to recheck which media items are on screen; this layout, an
        // ExposureCallback, was handed to it when it was created.
        mClientShowHelper.checkVisibility()
    }

    fun getCurrentMediaPosition(): Int {
        // Returns -1 while no item is fully visible, for example in the middle of a swipe.
        return mLayoutManager.findFirstCompletelyVisibleItemPosition()
    }

    override fun onClick(v: View?) {
        // Views are matched by reference against fresh lookups; a view that matches none of them
        // is ignored.
        if (v == findViewById<ConstraintLayout>(R.id.ratingClLy)) {
            mNormalBusinessCallback?.onRatingClick()
        } else if (v == findViewById<ConstraintLayout>(R.id.businessAllianceClVg)) {
            mNormalBusinessCallback?.onAllianceClick()
        } else if (v == findViewById<SSTextButton>(R.id.businessSecondBannerHintTv)) {
            mNormalBusinessCallback?.onHeadButtonClick()
        } else if (v == findViewById<SSTextButton>(R.id.actionBannerSTvBtn) || v == findViewById<ConstraintLayout>(R.id.businessSecondBannerClVg) || v == findViewById<SSConstraintLayoutButton>(R.id.hintBtnClVg)) {
            mNormalBusinessCallback?.onActionClick()
        } else if (v == findViewById<SSTextView>(R.id.brandTextTv)) {
            mNormalBusinessCallback?.onBrandClick()
        }
    }

    fun release() {
        // Touches all three lazy fields, so calling this creates any of them that were never used.
        mAwardAnimationUtil.stopAnimation()
        mVideoEngineManager.release()
        mClientShowHelper.clearAll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is undone in onDetachedFromWindow, so lifecycle dispatches reach the header
        // only while it is attached; dispatchResume is sent to this listener right after
        // registering.
        AppLifecycleDispatcher.getInstance().register(this)
        AppLifecycleDispatcher.getInstance().dispatchResume(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLifecycleDispatcher.getInstance().unregister(this)
    }

    override fun matches(action: AppInfoProvider?): Boolean {
        // True for any action whose userId is not the gallery locate action, and also for a null
        // action.
        return "action_gallery_locate_index" != action?.userId
    }

    /**
     * Each gallery locate action with an Int locate_index scrolls the media list, with the scroll
     * posted to the front of the main thread queue. A missing extra gives null and that action is
     * skipped. Returns true whatever the actions were.
     */
    override fun matchesAny(vararg actions: AppInfoProvider?): Boolean {
        actions.forEach {
            if ("action_gallery_locate_index" == it?.userId) {
                val index = it?.getExtra("locate_index") as Int?
                index?.let {
                    ThreadFacade.runOnMainThreadAtFront {
                        // items of layout kind 3 are not counted in the offset
                        val mediaCount = dataHelper?.getBusinessHelper()?.itemList?.count { info ->
                            info.layoutKind != 3 }
                                ?: 0
                        // The target is shifted by the count of items whose kind is not 3: with
                        // index 2 and 5 such items, the list scrolls to position 7.
                        findViewById<RecyclerView>(R.id.rv_head_image_list)?.scrollToPosition(index + mediaCount)
                    }
                }
            }
        }
        return true
    }

    override fun getGroupName() = ""

    override fun getName() = "normal_business_header_layout"

    // No login is required, so the header also takes actions in guest mode.
    override fun isEnabledInGuestMode() = true

    override fun isEnabledInBackground() = true

    override fun isEnabledByDefault() = false

    /**
     * Exposure types 3 and 4 go to the head and media callbacks, and every other type goes to
     * onOtherExposed, each with the exposed index.
     */
    override fun onExposed(type: Long, index: Int) {
        when (type) {
            3L -> mNormalBusinessCallback?.onHeadExposed(index)
            4L -> mNormalBusinessCallback?.onMediaExposed(index)
            else -> mNormalBusinessCallback?.onOtherExposed(index)
        }
    }
    /**
     * Selecting and deselecting a tab both report that tab's position to onTabChanged.
     */
    class TabSelectListener(private val businessModule: BusinessModule, private val switchTabList: List<Int>, private val layout: NormalBusinessHeaderLayout): TagSelectionListener {
        override fun onItemSelected(pos: Int) {
            layout.mNormalBusinessCallback?.onTabChanged(pos)
        }

        override fun onItemDeselected(pos: Int) {
            layout.mNormalBusinessCallback?.onTabChanged(pos)
        }
    }

    /**
     * Maps between list positions and tabs using switchTabList, which holds the start position of
     * each tab.
     */
    class HeadMediaPageMapper(private val businessModule: BusinessModule, private val switchTabList: List<Int>, private val layout: NormalBusinessHeaderLayout): TagDimensionProvider {
        override fun getTagWidth(pos: Int): Int {
            // Gives the tab for a list position, which is the last tab whose start is at or before
            // pos. With starts [0, 3, 5], pos 4 gives tab 1 and pos 6 gives tab 2; when no tab
            // qualifies, the answer is 0.
            return switchTabList.indexOfLast { index -> pos >= index }.takeIf { it != -1 } ?: 0
        }

        override fun getTagHeight(pos: Int): Int {
            // Start position of tab pos, or 0 when pos is out of range.
            return switchTabList.getOrNull(pos) ?: 0
        }
    }

}
