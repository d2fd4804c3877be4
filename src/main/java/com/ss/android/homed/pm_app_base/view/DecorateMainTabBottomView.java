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
 * The decoration main page's bottom bar: four tabs (main, the Flutter home tab, message, mine),
 * each a label, with an unread badge on the message tab. Taps go through the
 * OnItemSelectedListener, which may block a switch in onTabSelectIntercept.
 */
public class DecorateMainTabBottomView extends LinearLayout {

    /**
     * Receives tab taps and programmatic selections.
     */
    public interface OnItemSelectedListener {
        /**
         * Called before a tap switches tabs; returning true keeps the current tab.
         */
        boolean onTabSelectIntercept(int tab);

        /**
         * clickEvent is true for taps and false for selectTab; isSelected is true when the tab is
         * now the selected one.
         */
        void onItemSelected(int index, boolean clickEvent, boolean isSelected);

        /**
         * A tap on the tab that is already selected.
         */
        void onItemReselected(int tab);
    }

    private static final int TAB_COUNT = 4;
    private static final int MESSAGE_TAB = 2;
    private static final String[] TAB_NAMES = {"首页", "新家", "消息", "我的"};
    // The Flutter home tab is the anchor of the main page's migration tip.
    private static final int[] TAB_IDS = {View.NO_ID, R.id.home_main_view, View.NO_ID, View.NO_ID};

    private final TextView[] texts = new TextView[TAB_COUNT];
    private TextView unreadBadge;
    private int curSelectedPosition = -1;
    private OnItemSelectedListener onItemSelectedListener;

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
            addView(createTab(context, i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateSelection();
    }

    public void setOnItemSelected(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Selects a tab without a tap: the intercept is not asked and clickEvent is false. An invalid
     * or already selected position does nothing.
     */
    public void selectTab(int position) {
        if (!isValid(position) || position == curSelectedPosition) {
            return;
        }
        curSelectedPosition = position;
        updateSelection();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position, false, true);
        }
    }

    /**
     * The tab's label, used as the controls id of tab click logs; empty for an invalid position.
     */
    public String getTabName(int position) {
        return isValid(position) ? TAB_NAMES[position] : "";
    }

    /**
     * Shows count on the message tab's badge; a count below 1 hides it.
     */
    public void setUnreadMessageCount(int count) {
        if (count < 1) {
            unreadBadge.setVisibility(GONE);
            return;
        }
        unreadBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        unreadBadge.setVisibility(VISIBLE);
    }

    private void onTabClick(int position) {
        if (position == curSelectedPosition) {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemReselected(position);
            }
            return;
        }
        if (onItemSelectedListener != null && onItemSelectedListener.onTabSelectIntercept(position)) {
            return;
        }
        curSelectedPosition = position;
        updateSelection();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position, true, true);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < TAB_COUNT; i++) {
            boolean selected = i == curSelectedPosition;
            texts[i].setSelected(selected);
            texts[i].setTextColor(selected ? Color.BLACK : Color.GRAY);
        }
    }

    private View createTab(Context context, final int position) {
        FrameLayout root = new FrameLayout(context);
        if (TAB_IDS[position] != View.NO_ID) {
            root.setId(TAB_IDS[position]);
        }
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        TextView text = new TextView(context);
        text.setText(TAB_NAMES[position]);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setGravity(Gravity.CENTER);
        root.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        texts[position] = text;

        if (position == MESSAGE_TAB) {
            unreadBadge = new TextView(context);
            GradientDrawable badgeShape = new GradientDrawable();
            badgeShape.setCornerRadius(dp(8));
            badgeShape.setColor(Color.RED);
            unreadBadge.setBackground(badgeShape);
            unreadBadge.setTextColor(Color.WHITE);
            unreadBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            unreadBadge.setGravity(Gravity.CENTER);
            unreadBadge.setMinWidth(dp(16));
            unreadBadge.setPadding(dp(4), 0, dp(4), 0);
            unreadBadge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = dp(18);
            badgeParams.topMargin = dp(2);
            root.addView(unreadBadge, badgeParams);
        }
        return root;
    }

    private static boolean isValid(int position) {
        return position >= 0 && position < TAB_COUNT;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
