/*
 * Horizontally scrolling tab strip bound to a ViewPager: a TabAdapter creates and binds one view
 * per page inside mContainerLayout, and a gradient round-rect indicator is drawn under the tabs.
 * The page-change listener writes scroll position and offset into shared fields, scrolls the strip
 * so the point between the two visible tabs stays centered, and calls invalidate; onDraw then
 * rebuilds the indicator rectangle and shader from those same fields. Tab taps go through
 * selectTab to the pager, and selection changes come back through onPageSelected, which rebinds
 * the old and new tabs. Nothing shows until setupWithViewPager builds the tabs, and exposure
 * tracking needs setClientShowCallBack before that, because tabs are queued for tracking only
 * while they are populated.
 */
package com.ss.android.homed.uikit.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.tag.ExposureTracker
import com.evsaria.android.utils.debug.DebugUtils
import kotlinx.android.extensions.LayoutContainer
import kotlin.math.max
import kotlin.math.min

open class SlidingTabLayoutV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Supplies tab views: createTabView is called once per page in populateTabs, bindTabView on
     * populate and on each selection change, and updateTabProgress with a value clamped to 0..1
     * while the pager scrolls.
     */
    abstract class TabAdapter {
        abstract fun createTabView(parent: ViewGroup, position: Int): TabViewHolder
        abstract fun bindTabView(holder: TabViewHolder, position: Int, isTabSelected: Boolean)
        /**
         * By default the clamped progress is simply forwarded to the holder's onScrollProgress.
         */
        open fun updateTabProgress(holder: TabViewHolder, progress: Float) {
            if (PatchProxy.proxy(arrayOf(holder, progress), this, changeQuickRedirect, false, 70005).isSupported) {
                return
            }
            holder.onScrollProgress(progress)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * populateTabs stores the holder as its view's tag, so later code recovers the holder from a
     * child of mContainerLayout.
     */
    open class TabViewHolder(val mTabView: View) : LayoutContainer {

        override val containerView: View
            get() = mTabView

        /**
         * Pixels added to this tab's horizontal center when the indicator is positioned (see
         * adjustTabCenter).
         */
        var tabOffset = 0

        /**
         * Progress is 1 for the left of the two visible pages when fully settled and falls toward
         * 0 as the pager scrolls; the next tab gets the complementary value.
         */
        open fun onScrollProgress(progress: Float) {}
    }

    /**
     * onPageChanged is reported for selections made while the user drags the pager; onTabSwitched
     * and onTabReselected are reported for taps on a tab.
     */
    interface TabChangeListener {

        fun onPageChanged(oldPosition: Int, newPosition: Int)
        fun onTabSwitched(oldPosition: Int, newPosition: Int)
        fun onTabReselected(position: Int) {}
    }

    // 容器，存放所有的Tab
    val mContainerLayout = LinearLayout(context)

    // 当前Tab在Viewpager中的位置
    var currentTab = 0
        private set

    // 当前滚动到的位置，滚动时可能不等于currentTab
    private var currentPosition = 0

    // 当前的偏移量(+0.0-+1.0)
    private var positionOffset = 0f

    // 当前的偏移量(像素)
    private var positionOffsetPixels = 0

    //指示器距底部margin
    private var indicatorMarginBottom = 0

    //指示器高度
    private var indicatorHeight = 0

    //指示器颜色数组
    private var indicatorColors: IntArray = intArrayOf(Color.parseColor("#FF911C"), Color.parseColor("#FF911C"))

    /**
     * The colors run left to right across the indicator from the next draw on; fewer than two
     * colors makes LinearGradient throw, which onDraw catches.
     */
    fun setIndicatorColor(colors: IntArray) {
        if (PatchProxy.proxy(arrayOf(colors), this, changeQuickRedirect, false, 70036).isSupported) return
        indicatorColors = colors
    }

    //page是否已经选择
    private var isPageSelected = false

    //显示曝光立即上报
    var reportClientShowImmediately = false

    //用户手势是否正在滑动ViewPager
    private var isUserDragging = false

    private var adapter: TabAdapter? = null

    var mOnTabClickChangePageListener: TabChangeListener? = null

    /**
     * Created only by setClientShowCallBack; while null, tabs are not queued for exposure and
     * scrolling reports nothing.
     */
    private var clientShowTag: ExposureTracker? = null
    /**
     * Read in readAttributes; when true each tab gets zero width and weight 1 so tabs share the
     * width evenly, and the scroll view fills its viewport.
     */
    private var isEqualWidth = false

    /**
     * The Paint is built once, on first access from onDraw.
     */
    private val mBitmapPaintLazy = lazy(BitmapPaintProvider)

    private val mBitmapPaint: Paint
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70019)
            return (if (result.isSupported) result.result else mBitmapPaintLazy.value) as Paint
        }

    // 指示器的起始宽度
    private var indicatorBaseWidth = 0
    // 指示器的宽度的变化区间
    private var indicatorExtraWidth = 0

    /**
     * top and bottom use the height at first access, but updateIndicatorRect resets them on every
     * draw; left and right stay 0 until updateIndicatorShader sets them.
     */
    private val mDstRectLazy = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70010)
        if (result.isSupported) return@lazy result.result as RectF
        RectF(0f, height * 1.0f - indicatorMarginBottom - indicatorHeight, 0f, height * 1.0f - indicatorMarginBottom)
    }

    private val mDstRect: RectF
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70021)
            return (if (result.isSupported) result.result else mDstRectLazy.value) as RectF
        }

    /**
     * The same singleton is added to every pager, so removing it from a previous pager finds it by
     * identity.
     */
    private val mOnAdapterChangeListener: ViewPager.OnAdapterChangeListener = AdapterChangeListener

    private var viewPager: ViewPager? = null
    private val mOnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 70013).isSupported) return
            // Once onPageSelected sets isPageSelected, tab progress updates stay off until the
            // next user drag starts.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isPageSelected = false
            }
            // SETTLING leaves isUserDragging unchanged, so a selection that lands while a swipe
            // settles still counts as user-driven.
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    isUserDragging = false
                }
                ViewPager.SCROLL_STATE_DRAGGING -> {
                    isUserDragging = true
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (PatchProxy.proxy(arrayOf(position, positionOffset, positionOffsetPixels), this, changeQuickRedirect, false, 70014).isSupported) return

            // position is the left of the two pages currently visible; onDraw reads these fields
            // to place the indicator.
            this@SlidingTabLayoutV2.currentPosition = position
            this@SlidingTabLayoutV2.positionOffset = positionOffset
            this@SlidingTabLayoutV2.positionOffsetPixels = positionOffsetPixels

            val count = mContainerLayout.childCount

            //更新Tab视图偏移
            if (!isPageSelected) {
                // Example: position 2 at offset 0.3 gives tab 2 progress 0.7 and tab 3 progress
                // 0.3.
                dispatchTabOffset(position, 1 - positionOffset)
                // position + 1 may equal count here; updateTabOffset then does nothing because of
                // its childCount check.
                if (position + 1 <= count && this@SlidingTabLayoutV2.positionOffset > 0) {
                    dispatchTabOffset(position + 1, positionOffset)
                }
            }

            //更新Tab容器滚动
            val halfWidth = (measuredWidth / 2)
            val tabCount = mContainerLayout.childCount
            // Centering needs both neighbours, so on the last page the strip scroll is left as is.
            if ((position + 1) < tabCount) {
                val selectedChild = mContainerLayout.getChildAt(position)
                val nextSelectedChild = mContainerLayout.getChildAt(position + 1)
                val group_center = (selectedChild.left + selectedChild.right) / 2
                val next_group_center = (nextSelectedChild.left + nextSelectedChild.right) / 2
                // Interpolates between the two tab centers: centers 100 and 300 at offset 0.25
                // give 150, and with a 400 px wide view scrollTo(-200 + 150) = -50, which
                // HorizontalScrollView clamps to 0.
                val centerScrollX = group_center + (next_group_center - group_center) * positionOffset
                scrollTo(-halfWidth + centerScrollX.toInt(), 0)
            }

            // Redraw so onDraw moves the indicator with the new offset.
            invalidate()
        }

        // Rebinds the previous and the new tab, each taking its selected flag from
        // viewPager.currentItem; currentTab is overwritten last so the listener call above still
        // receives the old value.
        override fun onPageSelected(position: Int) {
            if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 70015).isSupported) return
            if (isUserDragging) {
                mOnTabClickChangePageListener?.onPageChanged(this@SlidingTabLayoutV2.currentTab, position)
            }
            isPageSelected = true
            updateSelectedTab(currentTab)
            updateSelectedTab(position)
            currentTab = position
        }
    }

    /**
     * The tapped view's index in the container is its page; taps outside the pager's current item
     * count are ignored, and reselecting the current tab still calls selectTab.
     */
    private val tabViewClickListener = OnClickListener { v ->
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 70012).isSupported) return@OnClickListener
        val position = mContainerLayout.indexOfChild(v)
        val count = viewPager?.adapter?.count ?: 0
        if (position in 0 until count) {
            if (position != currentTab) {
                mOnTabClickChangePageListener?.onTabSwitched(currentTab, position)
            } else {
                mOnTabClickChangePageListener?.onTabReselected(position)
            }
            selectTab(position, false)
        }
    }

    /**
     * readAttributes must run before isFillViewport reads isEqualWidth; with no attrs the
     * indicator sizes stay 0, so the indicator has no visible area.
     */
    init {
        mContainerLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mContainerLayout.orientation = LinearLayout.HORIZONTAL
        addView(mContainerLayout)

        // Makes sure onDraw runs, since the indicator is drawn there rather than by a child.
        setWillNotDraw(false)

        // Children may draw past their own bounds and into the padding.
        clipChildren = false
        clipToPadding = false
        readAttributes(attrs)
        isFillViewport = isEqualWidth
    }

    /**
     * 读取装饰属性。
     */
    private fun readAttributes(attrs: AttributeSet?) {
        if (PatchProxy.proxy(arrayOf(attrs), this, changeQuickRedirect, false, 70026).isSupported) return
        attrs?.let {
            // Indices are positions in R.styleable.SlidingTabLayoutV2; the 2, 12, 24 and 4 dp
            // defaults apply only when attrs is non-null.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayoutV2)
            try {
                indicatorMarginBottom = typedArray.getDimensionPixelSize(1, UIUtils.dpToPx(2))
                isEqualWidth = typedArray.getBoolean(4, false)
                indicatorBaseWidth = typedArray.getDimensionPixelSize(3, UIUtils.dpToPx(12))
                // Stored as growth above the base: with defaults, 24 dp maximum minus 12 dp base
                // leaves 12 dp of extra width.
                indicatorExtraWidth = typedArray.getDimensionPixelSize(2, UIUtils.dpToPx(24)) - indicatorBaseWidth
                indicatorHeight = typedArray.getDimensionPixelSize(0, UIUtils.dpToPx(4))
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun dispatchTabOffset(position: Int, offset: Float) {
        if (PatchProxy.proxy(arrayOf(position, offset), this, changeQuickRedirect, false, 70025).isSupported) return
        updateTabOffset(position, offset)
    }

    /**
     * Removes the listeners from any previously bound pager before adding them to the new one, so
     * repeated calls don't register twice; with a null pager populateTabs returns early and
     * existing tab views stay in place.
     */
    open fun setupWithViewPager(viewPager: ViewPager?, tabAdapter: TabAdapter) {
        if (PatchProxy.proxy(arrayOf(viewPager, tabAdapter), this, changeQuickRedirect, false, 70024).isSupported) return
        this.viewPager?.removeOnAdapterChangeListener(mOnAdapterChangeListener)
        this.viewPager?.removeOnPageChangeListener(mOnPageChangeListener)
        viewPager?.addOnAdapterChangeListener(mOnAdapterChangeListener)
        viewPager?.addOnPageChangeListener(mOnPageChangeListener)
        this.viewPager = viewPager
        this.adapter = tabAdapter
        populateTabs()
    }

    /**
     * Needs both a TabAdapter and a pager with an adapter, otherwise it returns before touching
     * any views; scroll state is reset to the pager's current item and every tab is rebuilt from
     * scratch.
     */
    private fun populateTabs() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70020).isSupported) return
        val adapter = this.adapter ?: return
        val currentItem = viewPager?.currentItem ?: 0
        val adapterCount = viewPager?.adapter?.count ?: return
        currentTab = currentItem
        currentPosition = currentItem
        positionOffset = 0f

        mContainerLayout.removeAllViews()

        for (i in 0 until adapterCount) {
            val holder = adapter.createTabView(mContainerLayout, i)
            // updateSelectedTab, updateTabOffset and adjustTabCenter find the holder through this
            // tag.
            holder.mTabView.tag = holder
            if (isEqualWidth) {
                // Zero width with weight 1 splits the container evenly among the tabs.
                mContainerLayout.addView(holder.mTabView, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f))
            } else {
                mContainerLayout.addView(holder.mTabView)
            }
            holder.mTabView.setOnClickListener(tabViewClickListener)
            if (currentItem == i) {
                adapter.bindTabView(holder, i, true)
            } else {
                adapter.bindTabView(holder, i, false)
            }
            // Queued only if setClientShowCallBack has already created a tracker.
            postClientShow(holder.mTabView, i)
        }
    }

    /**
     * The selected flag comes from viewPager.currentItem, not from whether position was passed;
     * positions beyond the child count are ignored.
     */
    fun updateSelectedTab(position: Int) {
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 70022).isSupported) return
        val adapter = this.adapter ?: return
        val currentItem = viewPager?.currentItem ?: 0
        val adapterCount = viewPager?.adapter?.count ?: return
        if (position < mContainerLayout.childCount) {
            val tabView = mContainerLayout.getChildAt(position)
            val holder = tabView.tag
            if (holder is TabViewHolder) {
                adapter.bindTabView(holder, position, currentItem == position)
            }
        }
    }

    private fun updateTabOffset(position: Int, offset: Float) {
        if (PatchProxy.proxy(arrayOf(position, offset), this, changeQuickRedirect, false, 70028).isSupported) return
        val adapter = this.adapter ?: return
        val adapterCount = viewPager?.adapter?.count ?: return
        if (position < mContainerLayout.childCount) {
            val tabView = mContainerLayout.getChildAt(position)
            val holder = tabView.tag
            if (holder is TabViewHolder) {
                // Offset is clamped into 0..1 before reaching the adapter, e.g. 1.2 becomes 1.0
                // and -0.1 becomes 0.
                adapter.updateTabProgress(holder, min(1.0f, max(0.0f, offset)))
            }
        }
    }

    /**
     * The second argument goes to ViewPager.setCurrentItem as its smoothScroll flag: true
     * animates, false jumps straight to the page.
     */
    fun selectTab(position: Int, immediate: Boolean) {
        if (PatchProxy.proxy(arrayOf(position, immediate), this, changeQuickRedirect, false, 70030).isSupported) return
        viewPager?.setCurrentItem(position, immediate)
    }

    /**
     * 更新指示器矩形的范围。
     * 向上偏移indicatorMarginBottom个高度，再向上平移indicatorHeight个高度
     */
    private fun updateIndicatorRect() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70034).isSupported) return
        // Recomputed from the current height on every draw, so a size change after the lazy rect
        // was created is still applied.
        mDstRect.top = height * 1.0f - indicatorMarginBottom - indicatorHeight
        mDstRect.bottom = height * 1.0f - indicatorMarginBottom
    }

    private fun updateIndicatorShader() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70033).isSupported) return
        updateIndicatorRect()

        //计算指示器长度
        val width = if (positionOffset <= 0.5f) {
            // Width grows from base at offset 0 to base + extra at 0.5 and shrinks back to base at
            // 1; e.g. base 12 and extra 12 at offset 0.25 give 12 + 12 * 2 * 0.25 = 18.
            indicatorBaseWidth + (indicatorExtraWidth * 2 * positionOffset)
        } else {
            indicatorBaseWidth + (indicatorExtraWidth * 2 * (1 - positionOffset))
        }

        val tabViewCount = mContainerLayout.childCount

        // Between two tabs the indicator center slides from one adjusted center to the next;
        // paddingStart is added because child positions are relative to mContainerLayout.
        if (currentPosition + 1 < tabViewCount) {
            val currentTab = mContainerLayout.getChildAt(currentPosition)
            val nextTabView = mContainerLayout.getChildAt(currentPosition + 1)
            val left = adjustTabCenter((currentTab.left + currentTab.right) / 2, currentTab).toFloat()
            val right = adjustTabCenter((nextTabView.left + nextTabView.right) / 2, nextTabView).toFloat()
            val leftOffset = left + (right - left) * positionOffset + paddingStart
            mDstRect.left = leftOffset - width / 2
            mDstRect.right = leftOffset + width / 2
        } else if (currentPosition + 1 == tabViewCount && positionOffset == 0.0f) {
            val currentTab = mContainerLayout.getChildAt(currentPosition)
            val center = adjustTabCenter((currentTab.left + currentTab.right) / 2, currentTab) + paddingStart
            mDstRect.left = center - width / 2
            mDstRect.right = center + width / 2
        }

        // The gradient spans exactly the indicator, so the colors stretch with its width; CLAMP
        // holds the end colors past either edge.
        val shader = LinearGradient(mDstRect.left, 0f, mDstRect.right, 0f, indicatorColors, null, Shader.TileMode.CLAMP)
        mBitmapPaint.shader = shader
    }

    /**
     * Views without a TabViewHolder tag keep their raw center.
     */
    private fun adjustTabCenter(center: Int, view: View): Int {
        val holder :PatchProxyResult = PatchProxy.proxy(arrayOf(center,view),this,changeQuickRedirect,false,70023)
        if (holder.isSupported) return holder.result as Int
        val tabHolder = view.tag
        if (tabHolder is TabViewHolder) {
            return center + tabHolder.tabOffset
        }
        return center
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 70035).isSupported) return
        super.onDraw(canvas)
        try {
            val tabViewCount = mContainerLayout.childCount
            // Skips the indicator when currentPosition has no matching tab, e.g. before
            // populateTabs or after the tab count shrinks.
            if (currentPosition < 0 || tabViewCount <= currentPosition) {
                return
            }
            updateIndicatorShader()
            // A corner radius of half the height gives fully rounded ends, e.g. a 4 px indicator
            // gets a 2 px radius.
            canvas?.drawRoundRect(mDstRect, indicatorHeight / 2f, indicatorHeight / 2f, mBitmapPaint)
        } catch (throwable: Throwable) {
            // Any error while updating or drawing the indicator goes to DebugUtils.throwIfDebug.
            DebugUtils.throwIfDebug(throwable)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (PatchProxy.proxy(arrayOf(l, t, oldl, oldt), this, changeQuickRedirect, false, 70027).isSupported) return
        super.onScrollChanged(l, t, oldl, oldt)
        // Every scroll of the strip calls notifyExposure on the tracker, when one exists.
        reportClientShow()
    }

    fun setClientShowCallBack(callBack: ExposureTracker.ExposureCallback?) {
        if (PatchProxy.proxy(arrayOf(callBack), this, changeQuickRedirect, false, 70037).isSupported) return
        // A null callback leaves any existing tracker in place, while a non-null one replaces it;
        // tabs already populated are not queued for the new tracker.
        if (callBack != null) {
            clientShowTag = ExposureTracker(callBack, true)
        }
    }

    fun reportClientShow(){
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70017).isSupported) return
        clientShowTag?.notifyExposure()
    }

    private fun postClientShow(tabView: View, position: Int) {
        if (PatchProxy.proxy(arrayOf(tabView, position), this, changeQuickRedirect, false, 70032).isSupported) return
        clientShowTag?.let {
            // Posting defers addItem until the runnable runs on the view's message queue.
            post(ClientShowRunnable(it, this, tabView, position))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
