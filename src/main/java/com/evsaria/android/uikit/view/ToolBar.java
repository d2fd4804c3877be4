package com.evsaria.android.uikit.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsaria.android.uikit.R;

/**
 * The top bar of the app's pages: a back button on the left, a centred title, icons added on the
 * right and a thin shadow line along the bottom. The back button finishes the page through
 * onBackPressed unless another listener is set.
 */
public class ToolBar extends FrameLayout {

    private static final int BAR_HEIGHT_DP = 44;

    private final ImageView backView;
    private final TextView titleView;
    private final LinearLayout rightContainer;
    private final View shadowView;
    private boolean adjustedForStatusBar;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(BAR_HEIGHT_DP));

        backView = new ImageView(context);
        backView.setImageResource(R.drawable.uikit_toolbar_back);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = getContext();
                if (ctx instanceof Activity) {
                    ((Activity) ctx).onBackPressed();
                }
            }
        });
        addView(backView, new LayoutParams(dp(BAR_HEIGHT_DP), dp(BAR_HEIGHT_DP), Gravity.START | Gravity.BOTTOM));

        titleView = new TextView(context);
        titleView.setTextColor(0xFF222222);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(BAR_HEIGHT_DP), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        titleParams.leftMargin = dp(BAR_HEIGHT_DP);
        titleParams.rightMargin = dp(BAR_HEIGHT_DP);
        addView(titleView, titleParams);

        rightContainer = new LinearLayout(context);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(BAR_HEIGHT_DP), Gravity.END | Gravity.BOTTOM));

        shadowView = new View(context);
        shadowView.setBackgroundColor(0x1A000000);
        addView(shadowView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)), Gravity.BOTTOM));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void hideTitle() {
        titleView.setVisibility(GONE);
    }

    public void setBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setBackVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    public void showBackButton() {
        backView.setVisibility(VISIBLE);
    }

    public void showBackIcon() {
        showBackButton();
    }

    public void setNavigationIcon(int resId) {
        backView.setImageResource(resId);
        backView.setVisibility(VISIBLE);
    }

    public void setShadowVisibility(int visibility) {
        shadowView.setVisibility(visibility);
    }

    /**
     * Adds an icon on the right, after the ones already added, and returns its view so the caller
     * can show or hide it later.
     */
    public ImageView addIcon(int resId, OnClickListener listener) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setOnClickListener(listener);
        rightContainer.addView(icon, new LinearLayout.LayoutParams(dp(BAR_HEIGHT_DP), dp(BAR_HEIGHT_DP)));
        return icon;
    }

    public void hideRightButton() {
        rightContainer.setVisibility(GONE);
    }

    /**
     * Back button shown, shadow line hidden, white background.
     */
    public void applyDefaultStyle() {
        setBackgroundColor(Color.WHITE);
        backView.setVisibility(VISIBLE);
        shadowView.setVisibility(GONE);
    }

    /**
     * For pages whose header image shows through the bar: no background, no shadow line.
     */
    public void makeTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
        shadowView.setVisibility(GONE);
    }

    public void initStyle() {
        applyDefaultStyle();
    }

    /**
     * For pages drawn under the status bar: the bar grows by the status bar height and keeps its
     * content below it. Only the first call has an effect.
     */
    public void adjustForStatusBar() {
        if (adjustedForStatusBar) {
            return;
        }
        adjustedForStatusBar = true;
        int statusBarHeight = 0;
        Resources resources = getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = resources.getDimensionPixelSize(id);
        }
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
        setMinimumHeight(dp(BAR_HEIGHT_DP) + statusBarHeight);
    }
}
