/*
 * Shows a horizontal strip of tab views that follows a ViewPager and paints a bitmap indicator
 * under it. setupWithViewPager attaches page and adapter listeners and calls populateTabs, which
 * builds one tab per pager page through TabAdapterHelper and tags each tab view with its holder.
 * While the pager scrolls, onPageScrolled stores the page and offset, scrolls the strip and
 * invalidates so onDraw moves the indicator. onPageSelected then rebinds the old and new tabs. Tab
 * clicks go to the pager through selectTab, so the selection changes by way of the pager's
 * callbacks.
 */
package com.ss.android.homed.uikit.tablayout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

open class SlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var mViewPager: ViewPager? = null
    var mTabAdapterHelper: TabAdapterHelper<*>? = null
    val mContainerLayout: LinearLayout
    /**
     * Index of the tab bound as selected; onPageSelected reads it to unselect the previous tab
     * before overwriting it.
     */
    var mCurSelectedPosition = 0
    val mBitmapPaint = Paint()
    var mIndicatorBitmap: Bitmap? = null
    /**
     * Page the pager is scrolled from; together with mScrollPositionOffset (fraction toward the
     * next page) it places the indicator in onDraw.
     */
    var mScrollPosition = 0
    var mScrollPositionOffset = 0f
    var mScrollPositionOffsetPixels = 0
    /**
     * Pixels from the bottom of the view to the indicator's top edge; defaults to 6 dp.
     */
    var mIndicatorDrawMarginBottom = 0
    /**
     * When true, tabs get zero width and weight 1 so they share the width equally, and the scroll
     * view fills its viewport.
     */
    var mTabSpaceEqual = false
    /**
     * Called only when a click moves the selection to a different tab.
     */
    var mOnTabClickChangePageListener: OnTabClickChangePageListener? = null

    init {
        mContainerLayout = LinearLayout(context)
        mContainerLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        mContainerLayout.orientation = LinearLayout.HORIZONTAL
        // The container is the single child that HorizontalScrollView allows; all tab views go
        // into it.
        addView(mContainerLayout)
        // Without this, onDraw would not run and no indicator would be painted.
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false
        loadAttributes(attrs)

        // Must follow loadAttributes, because mTabSpaceEqual is only set there.
        setFillViewport(mTabSpaceEqual)
    }

    /**
     * With null attrs both fields keep their defaults; the indices passed to the getters are
     * positions in styleAttrs.
     */
    private fun loadAttributes(attrs: AttributeSet?) {
        if (PatchProxy.proxy(arrayOf<Any?>(attrs), this, changeQuickRedirect, false, 69998).isSupported) {
            return
        }
        attrs?.let {
            // R.styleable.V2_SlidingTabLayout
            val styleAttrs = intArrayOf(
                2130969008,
                2130969009,
                2130969503
            )
            val typeArry = context.obtainStyledAttributes(attrs, styleAttrs)
            try {
                mIndicatorDrawMarginBottom = typeArry.getDimensionPixelSize(
                    1,
                    UIUtils.dpToPx(6)
                )
                mTabSpaceEqual = typeArry.getBoolean(2, false)
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                typeArry.recycle()
            }
        }
    }

    /**
     * Listeners are removed from the previous pager before being added to the new one, so an old
     * pager stops driving this strip. With a null pager, populateTabs finds no pager adapter and
     * does nothing.
     */
    open fun setupWithViewPager(viewPager: ViewPager?, tabAdapter: TabAdapter<*>) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewPager,tabAdapter), this, changeQuickRedirect, false, 70000).isSupported) {
            return
        }
        this.mViewPager?.removeOnAdapterChangeListener(mOnAdapterChangeListener)
        this.mViewPager?.removeOnPageChangeListener(mOnPageChangeListener)
        viewPager?.addOnAdapterChangeListener(mOnAdapterChangeListener)
        viewPager?.addOnPageChangeListener(mOnPageChangeListener)
        this.mViewPager = viewPager
        mTabAdapterHelper = TabAdapterHelper(tabAdapter)
        populateTabs()
    }

    /**
     * Rebuilds every tab from scratch, one per pager page, passing the position as viewType.
     * Example: count 4 and currentItem 2 give four tabs, only tab 2 bound as selected, and
     * indicator state reset to page 2 with offset 0.
     */
    private fun populateTabs() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 70003).isSupported) {
            return
        }
        val tabAdapter = mTabAdapterHelper
        val curSelectedIndex = mViewPager?.currentItem ?: 0
        val pagerAdapter = mViewPager?.adapter
        if (tabAdapter != null && pagerAdapter != null) {
            mCurSelectedPosition = curSelectedIndex
            mScrollPosition = curSelectedIndex
            mScrollPositionOffset = 0.0f
            mContainerLayout.removeAllViews()
            val count = pagerAdapter.count
            for (i in 0 until count) {
                val tab = tabAdapter.createViewHolder(mContainerLayout, i)
                // The tag links view to holder; updateTabSelection relies on it to rebind.
                tab.mTabView.tag = tab
                if (mTabSpaceEqual) {
                    val params = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                    )
                    mContainerLayout.addView(tab.mTabView,params)
                } else {
                    mContainerLayout.addView(tab.mTabView)
                }
                // One shared listener serves all tabs; it finds the position with indexOfChild.
                tab.mTabView.setOnClickListener(onTabClickListener)
                if (curSelectedIndex == i) {
                    tabAdapter.bindViewHolder(tab,i,true)
                } else {
                    tabAdapter.bindViewHolder(tab,i,false)
                }
            }
        }
    }

    /**
     * Rebinds one tab, marking it selected only if it equals the pager's currentItem. Positions
     * past the child count, and views whose tag is not a TabViewHolder, are ignored.
     */
    fun updateTabSelection(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 69997).isSupported) {
            return
        }
        val adapter = mTabAdapterHelper
        val curSelectedPosition = mViewPager?.currentItem ?: 0
        val pagerAdapter = mViewPager?.adapter
        if (adapter != null && pagerAdapter != null && position < mContainerLayout.childCount) {
            val tabView = mContainerLayout.getChildAt(position)
            val viewHolder = tabView.tag
            if (viewHolder is TabViewHolder) {
                adapter.bindViewHolder(
                    viewHolder, position,
                    curSelectedPosition == position
                )
            }
        }
    }

    /**
     * Returns the value recorded by populateTabs or onPageSelected, not one read live from the
     * pager.
     */
    fun getCurrentTab(): Int {
        return mCurSelectedPosition
    }

    /**
     * Only forwards to the pager; tabs are rebound afterwards in onPageSelected when the pager
     * reports the change.
     */
    fun selectTab(position: Int, smoothScroll: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(position,(if (smoothScroll) 1 else 0).toByte()), this, changeQuickRedirect, false, 70001).isSupported) {
            return
        }
        mViewPager?.setCurrentItem(position, smoothScroll)
    }

    /**
     * Example: tab 0 spans 0–100 and tab 1 spans 100–300, with offset 0.5. The centres are 50 and
     * 200, so centerX = 50 + 150 × 0.5 = 125. A 40-pixel-wide bitmap is then drawn at left =
     * paddingStart + 105, with its top at measuredHeight minus the margin.
     */
    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 70004).isSupported) {
            return
        }
        super.onDraw(canvas)
        val tabPosition = mScrollPosition
        val tabCount = mContainerLayout.childCount
        // Nothing is drawn until the scroll position indexes an existing tab, for example before
        // tabs are built.
        if (tabPosition < 0 || tabCount <= tabPosition) {
            return
        }

        val offset = mScrollPositionOffset
        // Decoded once and cached for later draws.
        if (mIndicatorBitmap == null){
            mIndicatorBitmap = BitmapFactory.decodeResource(resources,
                2131232704)
        }

        mIndicatorBitmap?.let {
            if (tabPosition + 1 < tabCount) {
                val tabView = mContainerLayout.getChildAt(tabPosition)
                val nextTabView = mContainerLayout.getChildAt(tabPosition + 1)
                // Indicator slides between the centres of the current and the next tab.
                val centerX = ((tabView.left + tabView.right) / 2 + ((nextTabView.left + nextTabView.right) / 2 - (tabView.left + tabView.right) / 2) * offset).toInt()
                val left = (paddingStart + centerX).toFloat() - it.width / 2
                canvas?.drawBitmap(it, left, measuredHeight - mIndicatorDrawMarginBottom.toFloat(), mBitmapPaint)
            } else if (tabPosition + 1== tabCount && offset == 0f){
                val tabView = mContainerLayout.getChildAt(tabPosition)
                val centerX = (tabView.left + tabView.right) / 2
                val left = (centerX + paddingStart - it.width / 2).toFloat()
                canvas?.drawBitmap(it, left, measuredHeight - mIndicatorDrawMarginBottom.toFloat(), mBitmapPaint)
            }
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        // Intentionally empty.
    }

    private val mOnAdapterChangeListener =
        ViewPager.OnAdapterChangeListener { viewPager, oldAdapter, newAdapter ->
            if (PatchProxy.proxy(arrayOf<Any?>(viewPager, oldAdapter, newAdapter), this, changeQuickRedirect, false, 69992).isSupported) {
                return@OnAdapterChangeListener
            }
        }

    /**
     * Drives both the strip's scroll and the tab selection state from the pager.
     */
    private val mOnPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            if (PatchProxy.proxy(arrayOf<Any?>(position,positionOffset,positionOffsetPixels), this, changeQuickRedirect, false, 69994).isSupported) {
                return
            }
            this@SlidingTabLayout.mScrollPosition = position
            this@SlidingTabLayout.mScrollPositionOffset = positionOffset
            this@SlidingTabLayout.mScrollPositionOffsetPixels = positionOffsetPixels
            // Half the view width, subtracted below so the target point lands in the middle.
            val targetScrollX = this@SlidingTabLayout.measuredWidth / 2
            val tabCount = mContainerLayout.childCount
            if (position + 1 < tabCount) {
                val curTab = mContainerLayout.getChildAt(position)
                val nextTab = mContainerLayout.getChildAt(position + 1)
                val curCenterX = (curTab.left + curTab.right) / 2
                val nextCenterX = (nextTab.left + nextTab.right) / 2
                // Example: centres 50 and 200 with offset 0.4 give 110. In a 360-wide view that is
                // scrollTo(110 − 180 = −70), and HorizontalScrollView clamps that to its scroll
                // range.
                val targetOffsetX = curCenterX + (nextCenterX - curCenterX) * positionOffset
                // Keep the position between the two tabs in the middle of the view.
                this@SlidingTabLayout.scrollTo(-targetScrollX + targetOffsetX.toInt(), 0)
            }
            // Runs on the last page too, so the indicator still redraws there.
            this@SlidingTabLayout.invalidate()
        }

        // The old tab is rebound first; the pager's currentItem is already the new page, so it
        // comes out unselected. The new tab is bound next, and the field is updated last, because
        // updating it first would lose the old index.
        override fun onPageSelected(position: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 69995).isSupported) {
                return
            }
            this@SlidingTabLayout.updateTabSelection(this@SlidingTabLayout.mCurSelectedPosition)
            this@SlidingTabLayout.updateTabSelection(position)
            this@SlidingTabLayout.mCurSelectedPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    interface OnTabSelectListener {

    }

    /**
     * Supplies tab holders; onCreateViewHolder receives the tab position as viewType.
     */
    interface TabAdapter<VH : TabViewHolder> {
        fun onBindViewHolder(viewHolder: VH, position: Int, isSelected: Boolean)
        fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
    }


    /**
     * Exposes mTabView as the LayoutContainer container view for its synthetic view lookups.
     */
    open class TabViewHolder(val mTabView: View) : LayoutContainer {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override val containerView: View?
            get() = rootView

        private val rootView: View = mTabView
    }

    /**
     * Wraps a typed adapter so the layout, which stores it as TabAdapterHelper<*>, can still
     * create and bind holders.
     */
    class TabAdapterHelper<VH : TabViewHolder>(mTabAdapter: TabAdapter<VH>) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        private val tabAdapter: TabAdapter<VH> = mTabAdapter

        fun createViewHolder(parent: ViewGroup, viewType: Int): VH {
            // When the proxy reports a supported result, that result is returned as the holder
            // instead of calling the adapter.
            val patchReturn = PatchProxy.proxy(arrayOf<Any?>(parent,viewType), this, changeQuickRedirect, false, 69989)
            if (patchReturn.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return patchReturn.result as VH
            }
            return tabAdapter.onCreateViewHolder(parent, viewType)
        }

        fun bindViewHolder(viewHolder: TabViewHolder, position: Int, isSelected: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(viewHolder,position,(if (isSelected) 1 else 0).toByte()), this, changeQuickRedirect, false, 69988).isSupported) {
                return
            }
            // Holders reach here without their concrete type, so the adapter is used unchecked.
            @Suppress("UNCHECKED_CAST")
            (tabAdapter as TabAdapter<TabViewHolder>).onBindViewHolder(viewHolder, position, isSelected)
        }
    }

    interface OnTabClickChangePageListener {
        fun onTabClickChangePage(fromPosition: Int, toPosition: Int)
    }

    /**
     * Views outside the container (index −1) and positions at or beyond the pager count are
     * ignored.
     */
    private val onTabClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 69993).isSupported) {
                return
            }
            val position = mContainerLayout.indexOfChild(v)
            val adapter = mViewPager?.adapter
            val tabCount = adapter?.count ?: 0
            if (position >= 0 && tabCount > position) {
                // Captured before selectTab, because the pager's onPageSelected may overwrite
                // mCurSelectedPosition during that call.
                val oldSelectedPosition = mCurSelectedPosition
                selectTab(position, false)
                if (position!=oldSelectedPosition) {
                    mOnTabClickChangePageListener?.onTabClickChangePage(oldSelectedPosition,position)
                }
            }
        }
    }

}
