/*
 * Drives a sliding tab strip from a RecyclerView instead of a ViewPager, keeping the selected tab
 * and the list's scroll position in step both ways. Calling a() stores the position strategy and
 * attaches a scroll listener: as the list scrolls, the first visible item goes through the
 * strategy's a() to a tab index, and updateCurrentTab() moves the selection. A tab click goes the
 * other way, passing the tab through the strategy's b() to an item index and smooth-scrolling that
 * item to the top. The smoothScrolling flag links the two paths so a click-started scroll does not
 * re-select tabs while it runs. a() must be called with a non-null RecyclerView before scrolling
 * or selecting, because both read lateinit fields it sets.
 */
package com.flyco.tablayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

class RecyclerViewSlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0) : SlidingTabLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by a() with a non-null list; reading mLayoutManager before then throws.
     */
    private lateinit var mRecyclerView: RecyclerView

    /**
     * True while a tab-click smooth scroll runs; onScrolled skips tab updates then, and the idle
     * scroll state clears it.
     */
    private var smoothScrolling = false
    private lateinit var mPositionSwitchStrategy: a_2

    private var onTabClickListener: b_2? = null

    /**
     * Null when the list uses a layout manager other than LinearLayoutManager, which turns off
     * both scroll sync and setCurrentTab.
     */
    val mLayoutManager
        get() = mRecyclerView.layoutManager as? LinearLayoutManager

    fun a(recyclerView: RecyclerView?, positionSwitchStrategy: a_2) {
        if (recyclerView != null) {
            this.mPositionSwitchStrategy = positionSwitchStrategy

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (smoothScrolling) {
                        return
                    }

                    val firstVisibleItemPosition = mLayoutManager?.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition != null) {
                        // A result below zero means the item has no tab, and the selection stays.
                        val tabPosition = mPositionSwitchStrategy.a(firstVisibleItemPosition)

                        if (tabPosition >= 0) {
                            updateCurrentTab(tabPosition)
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (smoothScrolling) {
                            smoothScrolling = false
                        }
                    }
                }
            })

            this.mRecyclerView = recyclerView
        }
    }

    fun setTitles(titles: List<String>?) {
        // A null or empty list leaves the current tabs as they are.
        if (!titles.isNullOrEmpty()) {
            mTitles = titles
            mTabsContainer.removeAllViews()
            mTabCount = titles.size

            for (i in 0 until mTabCount) {
                addTab(i, titles[i], View.inflate(mContext, R.layout.layout_normal_tab, null))
            }

            updateTabStyles()
        }
    }

    fun setTitlesWithDrawable(titles: List<String>?, tag: String, drawable: Drawable) {
        if (!titles.isNullOrEmpty()) {
            mTitles = titles
            mTabsContainer.removeAllViews()
            mTabCount = titles.size

            for (i in 0 until mTabCount) {
                val tabView = View.inflate(mContext, R.layout.layout_tab_with_image, null)

                // Every title equal to tag gets the drawable; other tabs keep the layout's default
                // image visibility.
                if (titles[i] == tag) {
                    val imageView = tabView.findViewById<ImageView>(R.id.image)
                    imageView?.visibility = View.VISIBLE
                    imageView?.setImageDrawable(drawable)
                }

                addTab(i, titles[i], tabView)
            }

            updateTabStyles()
        }
    }

    fun updateCurrentTab(currentTab: Int?) {
        // Skips null, the already selected tab and indexes at or past mTabCount, so repeated
        // scroll events for the same tab cause no redraw.
        if (currentTab != null && currentTab != this.mCurrentTab && currentTab < mTabCount) {
            this.mCurrentTab = currentTab
            this.mCurrentPositionOffset = 0f
            updateTabSelection(currentTab)
            scrollToCurrentTab()
            invalidate()
        }
    }

    /**
     * The ViewPager-driven overrides here do nothing, since the list is bound through a().
     */
    @Deprecated(message = "不适用于RecyclerView")
    override fun notifyDataSetChanged() {
        // 不适用于RecyclerView
    }

    override fun setCurrentTab(currentTab: Int) {
        setCurrentTab(currentTab, true)
    }

    @Deprecated(message = "不适用于RecyclerView")
    override fun setViewPager(vp: ViewPager?) {
        // 不适用于RecyclerView
    }

    /**
     * smooth is ignored and the list always smooth-scrolls, e.g. if b(2) gives 5, item 5 slides to
     * the top; the tab selection itself is changed by the click handler or by onScrolled.
     */
    override fun setCurrentTab(position: Int, smooth: Boolean) {
        val recyclerPosition = mPositionSwitchStrategy.b(position)
        if (recyclerPosition >= 0) {
            mLayoutManager?.let {
                val smoothScroller: LinearSmoothScroller = TopSmoothScroller(context)
                smoothScroller.targetPosition = recyclerPosition
                it.startSmoothScroll(smoothScroller)
            }
        }
    }

    @Deprecated(message = "不适用于RecyclerView")
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 不适用于RecyclerView
    }

    @Deprecated(message = "不适用于RecyclerView")
    override fun onPageScrollStateChanged(state: Int) {
        // 不适用于RecyclerView
    }

    @Deprecated(message = "不适用于RecyclerView")
    override fun onPageSelected(position: Int) {
        // 不适用于RecyclerView
    }

    protected override fun addTab(position: Int, title: String?, tabView: View?) {
        if (title != null && tabView != null) {
            val tv_tab_title = tabView.findViewById<TextView>(R.id.tv_tab_title)
            tv_tab_title?.text = title
        }

        tabView?.setOnClickListener(object : OnClickListener {
            override fun onClick(clickedView: View) {
                // The index is read at click time from the container, not taken from the position
                // argument.
                val position = mTabsContainer.indexOfChild(clickedView)

                if (position != -1) {
                    if (o?.a(position) == true) {
                        return
                    }

                    if (mCurrentTab != position) {
                        // Set before the currentTab assignment, which goes through setCurrentTab
                        // and starts the scroll, so that scroll does not re-select tabs; then
                        // reset to whether a smooth scroll actually began, so onScrolled resumes
                        // at once if none did.
                        smoothScrolling = true
                        currentTab = position
                        smoothScrolling = mLayoutManager?.isSmoothScrolling == true
                        updateCurrentTab(position)

                        if (mListener != null) {
                            mListener.onTabSelect(position)
                        }

                        onTabClickListener?.a(position, title)
                    } else {
                        if (mListener != null) {
                            mListener.onTabReselect(position)
                        }

                        onTabClickListener?.b(position, title)
                    }

                    // The image is hidden on any click, whether a new selection or a reselect.
                    val imageView = tabView.findViewById<ImageView>(R.id.image)
                    imageView?.visibility = View.INVISIBLE
                }
            }
        })

        // A fixed mTabWidth wins, then equal weights when mTabSpaceEqual is set; otherwise tabs
        // wrap their content.
        val lp_tab = (
                if (mTabWidth > 0) LinearLayout.LayoutParams(mTabWidth.toInt(), LinearLayout.LayoutParams.MATCH_PARENT)
                else if (mTabSpaceEqual) LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                else LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                )

        mTabsContainer.addView(tabView, position, lp_tab)
    }

    fun setOnTabClickListener(onTabClickListener: b_2) {
        this.onTabClickListener = onTabClickListener
    }
}
