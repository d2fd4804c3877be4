/*
 * Builds a four-tab horizontal bar in code, each tab an equal-width frame holding a centered
 * label, with a hidden badge only on the messages tab. Taps go through onTabClick, which reports a
 * reselection, then asks the listener's intercept, and only then calls updateSelection. selectTab
 * skips the intercept and always reapplies the selection. currentTab is the state both paths read
 * and updateSelection writes. labels, tabs and unreadBadge are filled by createTab during
 * construction, and every other method relies on that having happened.
 */
package com.ss.android.homed.pm_app_base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.homed.pm_app_base.R;

/**
 * Bottom bar of the decoration main page: home, the new-home (Flutter) channel, messages and
 * mine. The messages tab carries an unread badge. Taps go through the OnItemSelectedListener,
 * which may block a switch in onTabSelectIntercept.
 */
public class DecorateMainTabBottomView extends LinearLayout {

    public interface OnItemSelectedListener {
        /**
         * Returning true blocks the switch to tab; the current tab stays selected.
         */
        boolean onTabSelectIntercept(int tab);

        /**
         * clickEvent is true for taps and false for selectTab; isSelected is true when the tab was
         * already the selected one.
         */
        void onItemSelected(int index, boolean clickEvent, boolean isSelected);

        /**
         * A tap on the tab that is already selected, reported before onItemSelected.
         */
        void onItemReselected(int tab);
    }

    /**
     * Sizes the view arrays and the build loop; createTab indexes TAB_NAMES by position, so
     * TAB_NAMES must have at least this many entries.
     */
    private static final int TAB_COUNT = 4;
    /**
     * Index of the only tab that gets unreadBadge; setUnreadMessageCount relies on createTab
     * having reached this index, which holds while it is below TAB_COUNT.
     */
    private static final int MESSAGE_TAB = 2;
    private static final String[] TAB_NAMES = {"首页", "新家", "消息", "我的"};

    private final TextView[] labels = new TextView[TAB_COUNT];
    private final View[] tabs = new View[TAB_COUNT];
    private TextView unreadBadge;
    /**
     * -1 means no tab is selected yet, so every label starts gray and the first tap on any tab
     * differs from it and goes through the intercept.
     */
    private int currentTab = -1;
    private OnItemSelectedListener listener;

    public DecorateMainTabBottomView(Context context) {
        this(context, null);
    }

    public DecorateMainTabBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorateMainTabBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < TAB_COUNT; i++) {
            // Width 0 with weight 1 splits the bar's width evenly among the tabs.
            addView(createTab(context, i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public void setOnItemSelected(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a tab without a tap and without asking the intercept; an invalid index is ignored.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= TAB_COUNT) {
            return;
        }
        // Read before updateSelection overwrites currentTab; selecting index 2 while 2 is current
        // reports isSelected true.
        boolean wasSelected = index == currentTab;
        updateSelection(index);
        if (listener != null) {
            listener.onItemSelected(index, false, wasSelected);
        }
    }

    public String getTabName(int index) {
        // An out-of-range index gives an empty string instead of throwing.
        return index >= 0 && index < TAB_COUNT ? labels[index].getText().toString() : "";
    }

    /**
     * Shows the unread count on the messages tab; 0 or less hides the badge.
     */
    public void setUnreadMessageCount(int count) {
        if (count > 0) {
            // Counts above 99 collapse to one fixed text: 150 shows 99+, while 7 shows 7.
            unreadBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadBadge.setVisibility(VISIBLE);
        } else {
            unreadBadge.setVisibility(GONE);
        }
    }

    private void onTabClick(int index) {
        if (index == currentTab) {
            if (listener != null) {
                listener.onItemReselected(index);
                listener.onItemSelected(index, true, true);
            }
            return;
        }
        // Asked only when switching to a different tab; on true, currentTab and the colors stay
        // unchanged and nothing is reported.
        if (listener != null && listener.onTabSelectIntercept(index)) {
            return;
        }
        updateSelection(index);
        if (listener != null) {
            listener.onItemSelected(index, true, false);
        }
    }

    private void updateSelection(int index) {
        currentTab = index;
        // Every tab is rewritten, so the previous selection is cleared without being tracked
        // separately.
        for (int i = 0; i < TAB_COUNT; i++) {
            tabs[i].setSelected(i == index);
            labels[i].setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
    }

    private View createTab(Context context, final int index) {
        FrameLayout tab = new FrameLayout(context);
        // Only the second tab receives a view id; the other frames are left without one.
        if (index == 1) {
            tab.setId(R.id.home_main_view);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is the captured position, so each frame reports its own tab.
                onTabClick(index);
            }
        });
        TextView label = new TextView(context);
        label.setText(TAB_NAMES[index]);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(Color.GRAY);
        label.setGravity(Gravity.CENTER);
        tab.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A red rounded TextView that stays hidden until setUnreadMessageCount gets a positive
        // count; it is pinned to the top center and shifted right by the left margin.
        if (index == MESSAGE_TAB) {
            unreadBadge = new TextView(context);
            GradientDrawable badge = new GradientDrawable();
            badge.setCornerRadius(dp(8));
            badge.setColor(Color.RED);
            unreadBadge.setBackground(badge);
            unreadBadge.setTextColor(Color.WHITE);
            unreadBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            unreadBadge.setGravity(Gravity.CENTER);
            unreadBadge.setMinWidth(dp(16));
            unreadBadge.setPadding(dp(4), 0, dp(4), 0);
            unreadBadge.setVisibility(GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            params.leftMargin = dp(18);
            params.topMargin = dp(2);
            tab.addView(unreadBadge, params);
        }
        // Stored after the views are built; updateSelection and getTabName read these arrays.
        labels[index] = label;
        tabs[index] = tab;
        return tab;
    }

    private int dp(float value) {
        // Converts dp to pixels for the screen density and truncates, so at density 2 dp(8) gives
        // 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
