package com.ss.android.homed.pm_app_base.tip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.input.InputBar;
import com.ss.android.homed.pm_app_base.R;

/**
 * Tip popup shown below an anchor view, with an arrow pointing at the anchor.
 */
public class BottomTipPopupWindow extends PopupWindow implements View.OnLayoutChangeListener, PopupWindow.OnDismissListener, InputBar {
    public static ChangeQuickRedirect patchRedirect;

    private LinearLayout normalTipLayout;
    private TextView tipText;
    private View arrowView;
    private ImageView closeIcon;
    private LinearLayout arrowLayout;
    private String currentKey;
    public InputBar.Callback2 clickListener;
    private boolean dismissed;
    private int[] location = new int[2]; // anchor view location on screen
    private int edgeMargin;
    private int verticalOffset;
    private int screenWidth;

    private LinearLayout richTipLayout;
    private View richArrowView;
    private LinearLayout richContentLayout;

    public BottomTipPopupWindow(Context context) {
        super(context);
        edgeMargin = (int) DimenUtils.dip2Px(context, 16);
        verticalOffset = (int) DimenUtils.dip2Px(context, 8);
        screenWidth = DimenUtils.getScreenWidth(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pm_app_base_bottom_tips, null);
        normalTipLayout = contentView.findViewById(R.id.tip_ll);
        tipText = normalTipLayout.findViewById(R.id.tv_tip);
        arrowView = normalTipLayout.findViewById(R.id.arrow_iv);
        arrowLayout = normalTipLayout.findViewById(R.id.arrow_ll);
        closeIcon = normalTipLayout.findViewById(R.id.iv_close);

        // richTip layout
        richTipLayout = contentView.findViewById(R.id.tip_rich_ll);
        richArrowView = richTipLayout.findViewById(R.id.arrow_rich_iv);
        richContentLayout = richTipLayout.findViewById(R.id.tip_container);

        setContentView(contentView);
        // The content is measured with no size limit, so the popup starts out exactly as big as
        // its wrapped content.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(getContentView().getMeasuredWidth());
        setHeight(getContentView().getMeasuredHeight());
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        // A transparent drawable is set, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void show(final String key, final View anchor, String text, boolean icon) {
        if (PatchProxy.proxy(new Object[]{key, anchor, text, new Byte(icon ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 41761).isSupported) {
            return;
        }
        // An anchor with no window token is not attached to a window. Showing a popup against it
        // would fail, so the call is ignored.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        {
            richTipLayout.setVisibility(View.GONE);
            normalTipLayout.setVisibility(View.VISIBLE);
            // Layout changes while showing resize the popup. The listener is removed again in
            // unregisterLayoutListener.
            getContentView().addOnLayoutChangeListener(this);
            if (icon) {
                closeIcon.setVisibility(View.VISIBLE);
                // The click listener and close icon are updated even when the key is unchanged,
                // before the key check below.
                getContentView().setOnClickListener(new BottomTipClickListener(this, key, anchor));
            } else {
                closeIcon.setVisibility(View.GONE);
                getContentView().setOnClickListener(null);
            }
            // only a tip for a different key is (re)laid out and shown
            if (!TextUtils.equals(currentKey, key)) {
                // Dismisses the tip for the previous key, if one is showing, and clears currentKey
                // before the new key is stored.
                setHint(currentKey);
                currentKey = key;
                // Empty or null text leaves the previous tip text in place.
                if (!TextUtils.isEmpty(text)) {
                    tipText.setText(text);
                    tipText.requestLayout();
                }
                // The popup is measured again after the text changes, so width and height match
                // the new content before showing.
                getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                setWidth(getContentView().getMeasuredWidth());
                setHeight(getContentView().getMeasuredHeight());
                anchor.getLocationOnScreen(location);
                if (location != null && location.length > 0) {
                    int offset = alignArrow(arrowLayout, location[0], anchor.getMeasuredWidth(), arrowView.getMeasuredWidth(), getContentView().getMeasuredWidth());
                    try {
                        // Any failure to show is printed and swallowed, so show never throws here.
                        // currentKey still holds the new key, though.
                        showAsDropDown(anchor, offset, -verticalOffset, 8);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the x offset that centres the popup under the anchor, clamped to edgeMargin from
     * each screen edge. The arrow's left padding is then set so the arrow stays over the anchor
     * centre. Example: anchor at x=10, width 100, popup 300, margin 48 gives offset -100. Since
     * -90 < 48, offset becomes 38, and the padding is 50 - 38 - arrowWidth/2.
     */
    private int alignArrow(View arrowLayout, int anchorPosition, int anchorWidth, int arrowWidth, int rightViewWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrowLayout, Integer.valueOf(anchorPosition), Integer.valueOf(anchorWidth), Integer.valueOf(arrowWidth), Integer.valueOf(rightViewWidth)}, this, patchRedirect, false, 41755);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int offset = (anchorWidth - rightViewWidth) / 2;
        if (offset + anchorPosition < edgeMargin) {
            offset += (edgeMargin - offset - anchorPosition);
        }
        // The right-edge clamp runs last, so it wins when the popup is wider than the screen minus
        // both margins.
        if (offset + anchorPosition + rightViewWidth > screenWidth - edgeMargin) {
            offset -= (offset + anchorPosition + rightViewWidth - screenWidth + edgeMargin);
        }
        arrowLayout.setPadding((int) (anchorWidth / 2f) - offset - (int) (arrowWidth / 2f), 0, 0, 0);
        return offset;
    }

    @Override
    public void setHint(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 41762).isSupported) {
            return;
        }
        // only the tip currently shown for this key is dismissed
        if (TextUtils.equals(key, currentKey)) {
            if (isShowing()) {
                dismiss();
            }
            currentKey = null;
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, patchRedirect, false, 41758).isSupported) {
            return;
        }
        PopupWindow popup = this;
        // popup wraps content, so view change will cause popup change
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        popup.setWidth(width);
        popup.setHeight(height);
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41760).isSupported) {
            return;
        }
        unregisterLayoutListener();
    }

    private void unregisterLayoutListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41756).isSupported) {
            return;
        }
        if (getContentView() != null) {
            getContentView().removeOnLayoutChangeListener(this);
        }
        dismissed = true;
    }

    @Override
    public void setCallback(InputBar.Callback2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean isShowing2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41757);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isShowing();
    }

}
