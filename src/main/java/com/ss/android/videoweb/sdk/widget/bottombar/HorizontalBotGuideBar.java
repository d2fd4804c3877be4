/*
 * The horizontal-video bar: it inflates its own layout, pins itself to the app bar through
 * BottomBarBehavior, rounds the icon, and takes the convert-button colour from the UI config. The
 * constructor chain always ends in initViews, so each instance wires its views exactly once.
 */
package com.ss.android.videoweb.sdk.widget.bottombar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ss.android.videoweb.sdk.R;
import com.ss.android.videoweb.sdk.domain.config.VideoWebBottomBarUIConfig;
import com.ss.android.videoweb.sdk.widget.DownloadProgressView2;

public class HorizontalBotGuideBar extends AbsBottomGuideBar {

    public HorizontalBotGuideBar(Context context) {
        this(context, null);
    }

    public HorizontalBotGuideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBotGuideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    @Override
    public void applyUIConfig(VideoWebBottomBarUIConfig config) {
        super.applyUIConfig(config);
        if (config != null) {
            // An empty or null colour string keeps the layout's default look. The cast assumes
            // this layout's action view is a DownloadProgressView2. The same colour is used for
            // both the idle and the finished background.
            if (!TextUtils.isEmpty(config.getConvertBtnColorStr())) {
                ((DownloadProgressView2)actionView).setIdleBackgroundColor(config.getConvertBtnColorStr());
                ((DownloadProgressView2)actionView).setFinishBackgroundColorStr(config.getConvertBtnColorStr());
            }
        }
    }

    @Override
    public void initViews(Context context, AttributeSet attrs) {
        // The layout has to be inflated into this view before super.initViews, or the lookups by
        // id find nothing.
        inflate(context, R.layout.wv_sdk_layout_horizontal_bottom_guide_bar, this);
        super.initViews(context, attrs);
        behavior = new BottomBarBehavior(context, attrs);
        iconView.setRadius(getResources().getDimensionPixelSize(R.dimen.wv_sdk_landing_page_wattpad_logo_radius));
    }
}
