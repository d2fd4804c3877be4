/*
 * Draws a horizontally scrollable row of tabs inside one LinearLayout and paints a small bar under
 * the current tab. When bound to a ViewPager it registers itself as the page-change listener, so
 * pager scrolling drives mCurrentTab and mCurrentPositionOffset, which scrollToCurrentTab and
 * onDraw read to keep the strip centred and slide the bar between tabs. Without a pager,
 * setCurrentTab updates selection, scroll and bar directly. Tab widths are chosen only when a tab
 * is added, so notifyDataSetChanged has to run after layout settings change.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动 Tab 条：一排文字 tab（可横向滚动），选中的 tab 下方画指示条。
 * Tabs come from a ViewPager's page titles (setViewPager) or from subclasses through addTab;
 * the strip follows the pager's scrolling and a tap selects the tab's page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** A tap on a tab is first offered here; true stops it (no selection, no listener). */
    public interface OnTabClickInterceptor {
        boolean a(int position);
    }

    protected Context mContext;
    protected ViewPager mViewPager;
    protected List<String> mTitles;
    protected LinearLayout mTabsContainer;
    protected int mCurrentTab;
    /**
     * Fraction of the swipe from mCurrentTab towards the next tab, as last reported by
     * onPageScrolled; both the scroll target and the indicator position use it.
     */
    protected float mCurrentPositionOffset;
    protected int mTabCount;
    /** A fixed tab width in px; 0 or less lets the tabs wrap (or share the width equally). */
    protected float mTabWidth;
    /**
     * Read by addTab only when mTabWidth is not positive; true gives each tab an equal share of
     * the container width.
     */
    protected boolean mTabSpaceEqual;
    protected OnTabSelectListener mListener;
    protected OnTabClickInterceptor o;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIndicatorColor = Color.parseColor("#FF5B4D");
    private float mIndicatorHeight;
    private float mIndicatorWidth;
    private int mTextSelectColor = Color.parseColor("#222222");
    private int mTextUnselectColor = Color.parseColor("#999999");
    private float mTabPadding;
    /**
     * Last scroll target, kept so an unchanged target does not restart smoothScrollTo on every
     * scroll frame.
     */
    private int mLastScrollX;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab container to at least the view's width, so equal-share tabs fill the
        // strip when they fit.
        setFillViewport(true);
        // Makes sure onDraw runs, since that is where the indicator is painted.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mContext = context;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Defaults converted to px: a 2dp-high, 16dp-wide indicator and 12dp of side padding per
        // tab; dp2px needs mContext, which is why mContext is set before these lines.
        mIndicatorHeight = dp2px(2);
        mIndicatorWidth = dp2px(16);
        mTabPadding = dp2px(12);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        // Removing before adding keeps a second setViewPager call with the same pager from
        // registering this listener twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's page titles (or the titles set before). */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        // With no pager the previous mTitles are reused (e.g. titles set by a subclass); if there
        // are none either, the strip ends up empty.
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter != null) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                // A missing page title becomes an empty string, so every page still gets a tab.
                titles.add(title == null ? "" : title.toString());
            }
            mTitles = titles;
        }
        mTabCount = mTitles == null ? 0 : mTitles.size();
        for (int i = 0; i < mTabCount; i++) {
            // Each tab is inflated from layout_normal_tab; its title TextView is found by
            // tv_tab_title in addTab and in both styling loops.
            View tabView = View.inflate(mContext, R.layout.layout_normal_tab, null);
            addTab(i, mTitles.get(i), tabView);
        }
        if (mViewPager != null) {
            // Takes the pager's page as current so the rebuilt tabs and the indicator start on it.
            mCurrentTab = mViewPager.getCurrentItem();
        }
        updateTabStyles();
    }

    protected void addTab(final int position, String title, View tabView) {
        TextView titleView = tabView.findViewById(R.id.tv_tab_title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        tabView.setOnClickListener(v -> {
            // The index is read from the container at click time rather than from the position
            // argument, so it stays right if tabs are added or removed later; -1 means the view is
            // no longer in the strip.
            int index = mTabsContainer.indexOfChild(v);
            if (index == -1) {
                return;
            }
            // When an interceptor is set it sees the tap first; if it returns true, nothing is
            // selected and the listener is not told.
            if (o != null && o.a(index)) {
                return;
            }
            if (mCurrentTab != index) {
                setCurrentTab(index);
                if (mListener != null) {
                    mListener.onTabSelect(index);
                }
            } else if (mListener != null) {
                mListener.onTabReselect(index);
            }
        });
        LinearLayout.LayoutParams lp;
        // Width rules in order: a positive mTabWidth wins, then equal share (width 0, weight 1),
        // otherwise each tab wraps its content; e.g. 4 equal-share tabs in a 360px container get
        // 90px each.
        if (mTabWidth > 0) {
            lp = new LinearLayout.LayoutParams((int) mTabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        } else if (mTabSpaceEqual) {
            lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        } else {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        mTabsContainer.addView(tabView, position, lp);
    }

    /** Applies the padding and the selected/unselected text colours to every tab. */
    protected void updateTabStyles() {
        // Bounded by both mTabCount and the child count, so a mismatch between them cannot read
        // past the children.
        for (int i = 0; i < mTabCount && i < mTabsContainer.getChildCount(); i++) {
            View tabView = mTabsContainer.getChildAt(i);
            tabView.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            TextView titleView = tabView.findViewById(R.id.tv_tab_title);
            if (titleView != null) {
                titleView.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
            }
        }
    }

    protected void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tabView = mTabsContainer.getChildAt(i);
            boolean isSelect = i == position;
            TextView titleView = tabView.findViewById(R.id.tv_tab_title);
            if (titleView != null) {
                titleView.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            }
            // Also sets the view's selected state, so selector drawables or colours inside the tab
            // layout follow the selection.
            tabView.setSelected(isSelect);
        }
    }

    /** Scrolls so the current tab (plus the pager's offset) sits in the middle of the strip. */
    protected void scrollToCurrentTab() {
        // Nothing to scroll when there are no tabs or the index is beyond the children.
        if (mTabCount <= 0 || mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        // Example: tab left 300, width 100 and offset 0.5 give an offset of 50 and a start of 350;
        // in a 400px strip with no padding, subtracting 200 and adding 50 scrolls to 200. That
        // places the tab's centre, shifted halfway along the swipe, in the middle of the strip.
        int offset = (int) (mCurrentPositionOffset * current.getWidth());
        int newScrollX = current.getLeft() + offset;
        // The first tab at rest is not centred, so the scroll target stays at its left edge and
        // the strip starts unscrolled.
        if (mCurrentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            newScrollX += current.getWidth() / 2;
        }
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            smoothScrollTo(newScrollX, 0);
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            // With a pager only the page is changed; the pager's onPageScrolled and onPageSelected
            // callbacks then update scroll, indicator and selection.
            mViewPager.setCurrentItem(currentTab);
        } else {
            updateTabSelection(currentTab);
            scrollToCurrentTab();
            invalidate();
        }
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab, smoothScroll);
        } else {
            // Without a pager there is no animation to choose, so smoothScroll is ignored.
            setCurrentTab(currentTab);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setOnTabClickInterceptor(OnTabClickInterceptor interceptor) {
        o = interceptor;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
    }

    /** Horizontal padding of each tab, in dp. */
    public void setTabPadding(float tabPaddingDp) {
        mTabPadding = dp2px(tabPaddingDp);
        // Rebuilds the tabs so the new padding is applied; setTabWidth and setTabSpaceEqual do not
        // rebuild, and they only affect tabs added afterwards.
        notifyDataSetChanged();
    }

    public void setTabWidth(float tabWidthPx) {
        mTabWidth = tabWidthPx;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page and positionOffset the fraction towards the next
        // one; both feed the scroll target and the indicator drawn on the next frame.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Text colours and selected states follow the page the pager reports as selected.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount <= 0 || mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        float left = current.getLeft();
        float right = current.getRight();
        // Mid-swipe, the bar's edges move linearly towards the next tab's edges: current edges 0
        // and 100, next edges 100 and 250 and offset 0.4 give 40 and 160, centred at 100.
        if (mCurrentPositionOffset > 0f && mCurrentTab < mTabCount - 1 && mCurrentTab + 1 < mTabsContainer.getChildCount()) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        // Child positions are relative to the container, which sits after the left padding, so
        // that padding is added; the bar is mIndicatorWidth wide, centred there, and rises
        // mIndicatorHeight from the bottom edge.
        float center = (left + right) / 2 + getPaddingLeft();
        float height = getHeight();
        mIndicatorPaint.setColor(mIndicatorColor);
        canvas.drawRect(center - mIndicatorWidth / 2, height - mIndicatorHeight, center + mIndicatorWidth / 2, height, mIndicatorPaint);
    }

    protected float dp2px(float dp) {
        // Converts using the display density, e.g. 2dp becomes 6px at density 3.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
