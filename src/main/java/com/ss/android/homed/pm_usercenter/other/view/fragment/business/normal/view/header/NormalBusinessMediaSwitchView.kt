/*
 * Keeps a row of title tabs and a RecyclerView in step in both directions. setTitles builds
 * MediaSwitchItem tabs into tabsContainer. bindRecyclerView stores the list and a
 * TagDimensionProvider, then listens for scrolls: getTagWidth maps the first visible item to a tab
 * to select. A tab click does the reverse, using getTagHeight to map the tab to an item and
 * smooth-scrolling there. The shared ignoreScroll flag stops scroll callbacks from changing the
 * selection during that click-driven scroll. Before bindRecyclerView, clicks only change the
 * selection and notify the listener.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.tablayout.TopSmoothScroller
import com.ss.android.homed.pm_usercenter.R

class NormalBusinessMediaSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** 当前选中Tab的索引 */
    private var currentTab = 0
    /** Tab选择监听器 */
    private var tabSelectListener: TagSelectionListener? = null
    /** 是否忽略滚动事件 */
    private var ignoreScroll = false
    /** 位置与Tab索引的映射策略 */
    private var positionSwitchStrategy: TagDimensionProvider? = null
    /** 需要跟随切换的RecyclerView */
    private lateinit var recyclerView: RecyclerView
    /** 线性布局管理器 */
    private val layoutManager by lazy { recyclerView.layoutManager as? LinearLayoutManager }
    /** Tab容器 */
    private val tabsContainer: MutableList<MediaSwitchItem> = mutableListOf()

    init {
        setBackgroundResource(R.drawable.bg_media_switch_tab_top_bg)
    }

    fun setTitles(titles: List<String>?) {
        // A null list keeps the existing tabs, while an empty list removes them all.
        if (titles == null) return
        removeAllViews()
        tabsContainer.clear()
        // Reset to 0 to match addTab, which marks only index 0 as selected.
        currentTab = 0
        for ((index, item) in titles.withIndex()) {
            addTab(index, item)
        }
    }

    fun bindRecyclerView(
        recyclerView: RecyclerView?,
        positionSwitchStrategy: TagDimensionProvider
    ) {
        // A null RecyclerView leaves any earlier binding and strategy unchanged.
        recyclerView ?: return

        // 保存位置与Tab索引的映射策略
        this.positionSwitchStrategy = positionSwitchStrategy

        // 监听RecyclerView的滚动事件以更新Tab的选择
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 重置ignoreScroll标志
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ignoreScroll) {
                    // A click sets the flag, and it is cleared here once scrolling settles, so the
                    // selection follows the list again only after the click-driven scroll ends.
                    ignoreScroll = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 如果忽略滚动，则无需处理Tab的选择
                if (ignoreScroll) return

                // 根据当前可见的第一个item位置来更新Tab的选择
                val currentPosition = layoutManager?.findFirstVisibleItemPosition()
                // For example, if item 7 is first visible and getTagWidth(7) returns 2, tab 2 is
                // selected; negative results are ignored.
                currentPosition?.let { position ->
                    this@NormalBusinessMediaSwitchView.positionSwitchStrategy?.getTagWidth(position)?.let { tabIndex ->
                        if (tabIndex >= 0) {
                            updateSelection(tabIndex)
                        }
                    }
                }
            }
        })

        // 保存RecyclerView引用
        this.recyclerView = recyclerView
    }

    fun setOnTabSelectListener(onTabSelectListener: TagSelectionListener) {
        this.tabSelectListener = onTabSelectListener
    }

    /**
     * 选中指定位置的 Tab
     */
    private fun updateSelection(postion: Int) {
        // An equal index is a no-op, and an index at or beyond the tab count is dropped, so a
        // mapping past the titles leaves the selection as it is.
        if (postion == currentTab) return
        if (postion >= tabsContainer.size) return

        currentTab = postion
        for (i in tabsContainer.indices) {
            tabsContainer[i].let {
                it.setIsSelected(i == currentTab)
            }
        }
        invalidate()
    }

    private fun setCurrentTab(index: Int) {
        // Records whether a smooth scroll was launched; without one, no idle state would follow to
        // clear ignoreScroll, so it is cleared at the end.
        var started = false
        positionSwitchStrategy?.getTagHeight(index)?.let { yPosition ->
            if (yPosition >= 0) {
                layoutManager?.let {
                    val topSmoothScroller = TopSmoothScroller(context)
                    topSmoothScroller.targetPosition = yPosition
                    it.startSmoothScroll(topSmoothScroller)
                    started = true
                    // After the next animation frame, clears the flag if the list is already idle,
                    // which covers a scroll that ended or never moved.
                    recyclerView.postOnAnimation {
                        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            ignoreScroll = false
                        }
                    }
                }
            }
        }
        if (!started) {
            ignoreScroll = false
        }
    }

    private fun addTab(position: Int, title: String) {
        val item = MediaSwitchItem(context)
        item.setTitle(title)
        item.setIsSelected(position == 0)
        item.setOnClickListener(TabClickListener(item,this,title,position))
        tabsContainer.add(item)
        addView(item)
    }

    class TabClickListener(
        private val item: MediaSwitchItem,
        private val host: NormalBusinessMediaSwitchView,
        private val title: String,
        private val index: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The position comes from the clicked view's place in tabsContainer at click time, not
            // from the stored index.
            val position = host.tabsContainer.indexOf(v)  // 找到被点击的Tab的位置
            if (position < 0) return

            if (host.currentTab != position) {
                // Set before scrolling starts so that onScrolled cannot replace the clicked
                // selection with an intermediate one.
                host.ignoreScroll = true  // 点击时忽略滚动事件
                host.currentTab = position
                host.setCurrentTab(position)  // 切换到被点击的Tab
                item.setIsSelected(true)
                host.tabSelectListener?.onItemSelected(position)

                // 取消未被选中的Tab的选中状态
                host.tabsContainer.forEachIndexed { index, girdTabItem ->
                    if (index != position) {
                        girdTabItem.setIsSelected(false)
                    }
                }
            } else {
                // Clicking the already selected tab scrolls nothing and only reports
                // onItemDeselected with its index.
                host.tabSelectListener?.onItemDeselected(position)
            }
        }
    }
}
