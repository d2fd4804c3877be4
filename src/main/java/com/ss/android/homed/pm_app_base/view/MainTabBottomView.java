package com.ss.android.homed.pm_app_base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.homed.pm_app_base.R;

/**
 * The main screen's bottom bar: four tabs (home feed, decoration, the switchable third tab, mine),
 * each with an icon, a label, a red dot and a number badge. Taps go through the
 * OnItemSelectedListener, which may veto a switch in onItemPreSelected.
 */
public class MainTabBottomView extends LinearLayout {

    /**
     * Receives tab taps and programmatic selections.
     */
    public interface OnItemSelectedListener {
        /**
         * Called before a tap switches tabs; returning true keeps the current tab.
         */
        boolean onItemPreSelected(int position);

        /**
         * isManual is true for taps and false for selectTab; reselect is true when the tapped tab
         * still showed its red dot, which the tap clears.
         */
        void onItemSelected(int index, boolean isManual, boolean reselect);

        /**
         * A tap on the tab that is already selected.
         */
        void onItemReselected(int oldPosition);
    }

    /**
     * Reports the home tab's back-to-top state: shown when the selected home tab is tapped again,
     * hidden when the home tab is selected from another tab.
     */
    public interface HomeRefreshLogListener {
        void onHomeRefreshShown();

        void onHomeRefreshHidden();
    }

    private static final int TAB_COUNT = 4;
    private static final String[] DEFAULT_TEXTS = {"首页", "装修服务", "圈子", "我的"};
    private static final int[] TAB_IDS = {R.id.feed, View.NO_ID, View.NO_ID, R.id.collect};

    private final Tab[] tabs = new Tab[TAB_COUNT];
    private int curSelectedPosition = -1;
    private OnItemSelectedListener onItemSelectedListener;
    private HomeRefreshLogListener homeRefreshLogListener;
    private DecorRedPointObserver redPointNotify;

    public MainTabBottomView(Context context) {
        this(context, null);
    }

    public MainTabBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < TAB_COUNT; i++) {
            tabs[i] = new Tab(context, i);
            addView(tabs[i].root, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateSelection();
    }

    public void setOnItemSelected(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnHomeRefreshLogListener(HomeRefreshLogListener listener) {
        this.homeRefreshLogListener = listener;
    }

    /**
     * Told of every red dot that appears or disappears, with the tab index.
     */
    public void setRedPointNotify(DecorRedPointObserver observer) {
        this.redPointNotify = observer;
    }

    /**
     * -1 until the first selection.
     */
    public int getCurSelectedPosition() {
        return curSelectedPosition;
    }

    /**
     * Selects a tab without a tap: the pre-select veto is not asked and isManual is false. An
     * invalid or already selected position does nothing.
     */
    public void selectTab(int position) {
        if (!isValid(position) || position == curSelectedPosition) {
            return;
        }
        curSelectedPosition = position;
        hideTabDot(position);
        updateSelection();
        if (position == 0 && homeRefreshLogListener != null) {
            homeRefreshLogListener.onHomeRefreshHidden();
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position, false, false);
        }
    }

    public String getTabText(int position) {
        if (!isValid(position)) {
            return "";
        }
        CharSequence text = tabs[position].text.getText();
        return text == null ? "" : text.toString();
    }

    public void setTabText(int position, String text) {
        if (isValid(position)) {
            tabs[position].text.setText(text);
        }
    }

    /**
     * Sets the label colour, the still icon and the animation played when the tab is selected.
     * Ids that do not resolve in this build's resources are skipped one by one.
     */
    public void setTabStyle(int position, int textColorRes, int iconRes, int animRes) {
        if (!isValid(position)) {
            return;
        }
        Tab tab = tabs[position];
        try {
            ColorStateList colors = ContextCompat.getColorStateList(getContext(), textColorRes);
            if (colors != null) {
                tab.text.setTextColor(colors);
            }
        } catch (Resources.NotFoundException ignored) {
        }
        try {
            tab.icon.setImageResource(iconRes);
            tab.iconRes = iconRes;
        } catch (Resources.NotFoundException ignored) {
        }
        tab.animRes = animRes;
    }

    public boolean isTabDotShown(int position) {
        return isValid(position) && tabs[position].dot.getVisibility() == VISIBLE;
    }

    /**
     * Returns whether the dot is now drawn: false for an invalid position or a tab that is
     * selected, since a selected tab never carries a dot.
     */
    public boolean showTabDot(int position) {
        if (!isValid(position) || position == curSelectedPosition) {
            return false;
        }
        if (tabs[position].dot.getVisibility() != VISIBLE) {
            tabs[position].dot.setVisibility(VISIBLE);
            notifyRedPoint(position, true);
        }
        return true;
    }

    public void hideTabDot(int position) {
        if (isValid(position) && tabs[position].dot.getVisibility() == VISIBLE) {
            tabs[position].dot.setVisibility(GONE);
            notifyRedPoint(position, false);
        }
    }

    /**
     * Shows number on the tab's badge; a number below 1 hides it.
     */
    public void showTabNumber(int position, int number) {
        if (!isValid(position)) {
            return;
        }
        if (number < 1) {
            hideTabNumber(position, number);
            return;
        }
        TextView badge = tabs[position].number;
        badge.setText(number > 99 ? "99+" : String.valueOf(number));
        if (badge.getVisibility() != VISIBLE) {
            badge.setVisibility(VISIBLE);
            notifyRedPoint(position, true);
        }
    }

    /**
     * Hides the tab's number badge, whatever number it shows.
     */
    public void hideTabNumber(int position, int number) {
        if (isValid(position) && tabs[position].number.getVisibility() == VISIBLE) {
            tabs[position].number.setVisibility(GONE);
            notifyRedPoint(position, false);
        }
    }

    private void onTabClick(int position) {
        if (position == curSelectedPosition) {
            if (position == 0 && homeRefreshLogListener != null) {
                homeRefreshLogListener.onHomeRefreshShown();
            }
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemReselected(position);
            }
            return;
        }
        if (onItemSelectedListener != null && onItemSelectedListener.onItemPreSelected(position)) {
            return;
        }
        boolean hadDot = isTabDotShown(position);
        curSelectedPosition = position;
        hideTabDot(position);
        updateSelection();
        if (position == 0 && homeRefreshLogListener != null) {
            homeRefreshLogListener.onHomeRefreshHidden();
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position, true, hadDot);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < TAB_COUNT; i++) {
            Tab tab = tabs[i];
            boolean selected = i == curSelectedPosition;
            tab.root.setSelected(selected);
            if (selected && tab.animRes != 0) {
                try {
                    tab.icon.setAnimation(tab.animRes);
                    tab.icon.playAnimation();
                } catch (Exception ignored) {
                    // An animation id that does not resolve leaves the still icon in place.
                }
            } else if (!selected && tab.iconRes != 0) {
                tab.icon.cancelAnimation();
                tab.icon.setImageResource(tab.iconRes);
            }
        }
    }

    private void notifyRedPoint(int position, boolean shown) {
        if (redPointNotify != null) {
            redPointNotify.onRedPointChanged(position, shown);
        }
    }

    private static boolean isValid(int position) {
        return position >= 0 && position < TAB_COUNT;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * One tab: a clickable frame holding the icon over the label, with the dot and badge pinned to
     * the top right.
     */
    private final class Tab {
        final FrameLayout root;
        final LottieAnimationView icon;
        final TextView text;
        final View dot;
        final TextView number;
        int iconRes;
        int animRes;

        Tab(Context context, final int position) {
            root = new FrameLayout(context);
            if (TAB_IDS[position] != View.NO_ID) {
                root.setId(TAB_IDS[position]);
            }
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            icon = new LottieAnimationView(context);
            content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            text = new TextView(context);
            text.setText(DEFAULT_TEXTS[position]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            text.setGravity(Gravity.CENTER);
            content.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            dot = new View(context);
            GradientDrawable dotShape = new GradientDrawable();
            dotShape.setShape(GradientDrawable.OVAL);
            dotShape.setColor(Color.RED);
            dot.setBackground(dotShape);
            dot.setVisibility(GONE);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dotParams.leftMargin = dp(14);
            dotParams.topMargin = dp(4);
            root.addView(dot, dotParams);

            number = new TextView(context);
            GradientDrawable badgeShape = new GradientDrawable();
            badgeShape.setCornerRadius(dp(8));
            badgeShape.setColor(Color.RED);
            number.setBackground(badgeShape);
            number.setTextColor(Color.WHITE);
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            number.setGravity(Gravity.CENTER);
            number.setMinWidth(dp(16));
            number.setPadding(dp(4), 0, dp(4), 0);
            number.setVisibility(GONE);
            FrameLayout.LayoutParams numberParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            numberParams.leftMargin = dp(18);
            numberParams.topMargin = dp(2);
            root.addView(number, numberParams);
        }
    }

    /**
     * A tab's red dot as MainTabRedPoint (its only user) builds on it:
     * showDot and hideDot show and hide dotView.
     */
    public static class BottomTab {
        protected View dotView;

        public BottomTab(View tabView, int position, View dotView) {
            this.dotView = dotView;
        }

        public void showDot() {
            if (dotView != null) {
                dotView.setVisibility(View.VISIBLE);
            }
        }

        public void hideDot() {
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }
}
