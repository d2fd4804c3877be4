/*
 * A white RelativeLayout row for the mine page that inflates its own layout into itself and caches
 * the child views once in initView. Callers then fill the row through setters. The icon, title and
 * tip setters hide their view with GONE on null or empty input. The arrow and the bottom line
 * switch to INVISIBLE, so their space stays reserved. Every public method except getRightIconUrl
 * first offers its call to PatchProxy with a fixed id, and when a patch supports the call it
 * returns early or returns the patch result instead.
 */
package com.bytedance.android.homed.decoration.bm_decoration.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.homed.decoration.bm_decoration.R;
import com.bytedance.android.homed.decoration.bm_decoration.report.ViewVisibilityUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.image.FixSimpleDraweeView;

/**
 * 我的模块通用类
 */
public class MineItemView extends RelativeLayout {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Kept from the constructor so that initView can inflate with it.
     */
    private Context context;
    private FixSimpleDraweeView iconView;
    private TextView titleView;
    private TextView tipView;
    private ImageView arrowView;
    private ImageView rightIconView;
    private View bottomLineView;
    private String rightIconUrl;
    private View rightDotView;

    public MineItemView(Context context) {
        super(context);
        // initView must run here, before any setter, because the setters dereference the cached
        // child views.
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 598).isSupported) {
            return;
        }

        this.context = context;
        // Inflating with this as the root attaches the layout's views as children of this row, so
        // the findViewById calls below search those children.
        inflate(this.context, R.layout.decoration_bean_mine_item, this);
        setBackgroundColor(Color.WHITE);

        iconView = findViewById(R.id.item_icon);
        titleView = findViewById(R.id.item_title_text_view);
        tipView = findViewById(R.id.item_tip_text_view);
        arrowView = findViewById(R.id.item_arrow_image_view);
        rightIconView = findViewById(R.id.item_right_icon);
        bottomLineView = findViewById(R.id.item_bottom_line);
        rightDotView = findViewById(R.id.item_right_red_dot);
    }

    public String getRightIconUrl() {
        return rightIconUrl;
    }

    public void setIcon(String iconUrl) {
        if (PatchProxy.proxy(new Object[]{iconUrl}, this, patchRedirect, false, 595).isSupported) {
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so either one hides the icon with GONE and
        // frees its space.
        if (!TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageURI(iconUrl);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, patchRedirect, false, 596).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    public void setTip(String tip) {
        if (PatchProxy.proxy(new Object[]{tip}, this, patchRedirect, false, 607).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty(tip)) {
            tipView.setVisibility(VISIBLE);
            tipView.setText(tip);
        } else {
            tipView.setVisibility(GONE);
        }
    }

    public String getTip() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 608);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // This reads back from the TextView rather than from a field, so after setTip(null) it
        // still returns the last non-empty tip, even while the view is GONE.
        return tipView.getText().toString();
    }

    public String getTitle() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 602);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Follows the same read-back rule as getTip: setTitle(null) hides the view but keeps its
        // earlier text.
        return titleView.getText().toString();
    }

    public void setTipColor(int color) {
        // The color is a packed ARGB int, as TextView.setTextColor expects, and it is boxed into
        // an Integer for the patch argument array.
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, patchRedirect, false, 594).isSupported) {
            return;
        }

        tipView.setTextColor(color);
    }

    /***
     * 是否显示右端箭头
     */
    public void setHasArrow(boolean hasArrow) {
        // The boolean is passed to the patch as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(hasArrow ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 600).isSupported) {
            return;
        }

        if (hasArrow) {
            arrowView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the arrow's space reserved in the layout.
            arrowView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 是否显示底边分割线
     */
    public void setHasBottomLine(boolean hasBottomLine) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasBottomLine ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 599).isSupported) {
            return;
        }

        if (hasBottomLine) {
            bottomLineView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the line's space reserved instead of removing it the way GONE would.
            bottomLineView.setVisibility(INVISIBLE);
        }
    }

    /**
     * The visible argument takes View.VISIBLE, INVISIBLE or GONE. For example, calling this with
     * GONE while the dot is already GONE returns at the check below without touching the view.
     */
    public void setRightDotVisible(int visible) {
        if (PatchProxy.proxy(new Object[]{new Integer(visible)}, this, patchRedirect, false, 604).isSupported) {
            return;
        }

        // Nothing to do when the dot already has the requested visibility.
        if (rightDotView.getVisibility() == visible) {
            return;
        }

        ViewVisibilityUtils.setVisibilitySafe(rightDotView, visible);
    }

}
