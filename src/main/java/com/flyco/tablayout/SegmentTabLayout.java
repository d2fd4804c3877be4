/*
 * Builds a horizontal row of equal-width text tabs from a title array and keeps one of them marked
 * as current. setTabData rebuilds the child views and gives each one a click handler that either
 * reselects the tab or moves the selection, then tells the listener. Every change of titles,
 * current index or bold mode ends in updateTabs, which repaints all children from currentTab. The
 * children must stay the TextViews added here, since updateTabs casts each one.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A row of segment tabs of equal width; the selected one is filled. Tapping a tab selects it and
 * tells the listener (onTabReselect when it was already selected).
 */
public class SegmentTabLayout extends LinearLayout {
    public static final int TEXT_BOLD_NONE = 0;
    public static final int TEXT_BOLD_WHEN_SELECT = 1;
    public static final int TEXT_BOLD_BOTH = 2;

    private String[] titles = new String[0];
    private int currentTab;
    private int textBold = TEXT_BOLD_NONE;
    private int selectedColor = Color.parseColor("#222222");
    private int unselectedColor = Color.WHITE;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        // A null array becomes empty, so titles.length can always be read in setCurrentTab and
        // getTabCount.
        this.titles = titles == null ? new String[0] : titles;
        removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            // Copied into a final local so each click handler keeps its own index, because the
            // loop variable cannot be captured.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. three tabs in 300px get 100px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the selection inside the new tab count; e.g. current 4 with 3 new titles falls
        // back to 0, and an empty array also leaves 0.
        if (currentTab >= this.titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    /** How tab text is bolded: TEXT_BOLD_NONE, TEXT_BOLD_WHEN_SELECT or TEXT_BOLD_BOTH. */
    public void a(int textBold) {
        this.textBold = textBold;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        // Out-of-range indexes are ignored, leaving the current tab and the styles unchanged.
        if (currentTab < 0 || currentTab >= titles.length) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles.length;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            // The two colours swap between states: the selected tab is filled with selectedColor
            // and has unselectedColor text, and the others are the reverse.
            tab.setBackgroundColor(selected ? selectedColor : unselectedColor);
            tab.setTextColor(selected ? unselectedColor : selectedColor);
            // TEXT_BOLD_BOTH bolds every tab and TEXT_BOLD_WHEN_SELECT bolds only the current one;
            // any other value leaves all text normal.
            boolean bold = textBold == TEXT_BOLD_BOTH || (textBold == TEXT_BOLD_WHEN_SELECT && selected);
            tab.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
