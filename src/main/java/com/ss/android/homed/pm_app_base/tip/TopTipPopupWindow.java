/*
 * Popup that shows a tip below an anchor view, sized to its measured content and shifted sideways
 * so it stays inside the screen edges while its content lines up with the anchor. showTip
 * positions and shows it only when the tag differs from the one already shown, setText hides it
 * for a matching tag, and getText and isVisible report the current tag and state. With the close
 * option, a click anywhere on the content dismisses it and tells callback through
 * TopTipClickListener. A layout-change listener, added on show and removed in onDismiss, keeps the
 * window size in step with the content.
 */
package com.ss.android.homed.pm_app_base.tip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.ss.android.homed.pi_basemodel.input.InputPanel;
import com.ss.android.homed.pm_app_base.R;

public class TopTipPopupWindow extends PopupWindow implements View.OnLayoutChangeListener, PopupWindow.OnDismissListener, InputPanel {

    public static ChangeQuickRedirect quickRedirect;

    private LinearLayout container;              //自定义view
    private TextView tipTextView;
    private View arrowView;  //箭头view
    private ImageView closeButton;
    public Listener callback;

    private int screenWidth;   //屏幕宽度
    private int xOffset;     //X偏移，（默认居中）
    /**
     * Reused buffer for anchor.getLocationOnScreen; index 0 holds the anchor's left edge on
     * screen.
     */
    private int[] anchorLocation = new int[2];   //选择控件位置
    /**
     * 16 dp kept free at both screen edges by computeOffsetX.
     */
    private int edgeMargin;
    private int yOffset;     //Y偏移
    /**
     * Tag of the tip currently shown, or null after setText cleared it; showTip compares new tags
     * against it.
     */
    private String tipText;
    private String shownTipText;

    public TopTipPopupWindow(Context act, int yOffset) {
        super(act);
        edgeMargin = (int) DimenUtils.dip2Px(act, 16.0f);
        this.yOffset = (int) DimenUtils.dip2Px(act, yOffset);
        screenWidth = DimenUtils.getScreenWidth(act);
        LayoutInflater layoutInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = layoutInflater.inflate(R.layout.pm_app_base_layout_social_tip_top, null);
        tipTextView = popupWindow.findViewById(R.id.tv_title);
        arrowView = popupWindow.findViewById(R.id.view_arrow);
        container = popupWindow.findViewById(R.id.ll_text_viewgroup);
        closeButton = popupWindow.findViewById(R.id.iv_close);
        setContentView(popupWindow);
        // measure(0, 0) passes unspecified specs, so the window takes the content's natural size.
        getContentView().measure(0, 0);
        setWidth(getContentView().getMeasuredWidth());
        setHeight(getContentView().getMeasuredHeight());
        // Not focusable, so showing the tip does not take input focus from the screen beneath.
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));   //透明背景
    }

    @Override
    public void show(String tag, View anchor, String tipContent, boolean showDelete) {
        if (PatchProxy.proxy(new Object[]{tag, anchor, tipContent, new Byte(showDelete ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 41912).isSupported) {
            return;
        }
        // Wraps the plain text in a SpannableString so both entry points share showTip.
        showTip(tag, anchor, new SpannableString(tipContent), showDelete);
    }

    public void showTip(String tag, View anchor, Spanned tipContent, boolean showDelete) {
        // Does nothing when the anchor is null, not attached to a window (no window token) or
        // without a context.
        if (!PatchProxy.proxy(new Object[]{tag, anchor, tipContent, new Byte(showDelete ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 41920).isSupported && anchor != null && anchor.getWindowToken() != null && anchor.getContext() != null) {
            // Added on every show and removed in onDismiss, so the window size follows later
            // content size changes.
            getContentView().addOnLayoutChangeListener(this);
            if (showDelete) {
                // 显示关闭按钮
                closeButton.setVisibility(View.VISIBLE);
                // The whole content view, not only the close icon, gets the click handler.
                getContentView().setOnClickListener(new TopTipClickListener(this, tag, anchor));
            } else {
                // 禁止点击整个弹窗区域
                closeButton.setVisibility(View.GONE);
                getContentView().setOnClickListener(null);
            }
            // A tag equal to the one already stored is ignored, so calling again with it neither
            // updates the text nor repositions.
            if (!TextUtils.equals(this.tipText, tag)) {
                // setText gets the current tipText, which always matches, so a tip still showing
                // is dismissed and tipText is cleared before the new tag is stored.
                setText(tipText);
                tipText = tag;
                shownTipText = tipText;
                // Empty content keeps whatever text the view last held.
                if (!TextUtils.isEmpty(tipContent)) {
                    tipTextView.setText(tipContent);
                    tipTextView.requestLayout();
                }
                // Measured again after the text change so the width, height and arrow width are
                // current before positioning.
                getContentView().measure(0, 0);
                setWidth(getContentView().getMeasuredWidth());
                setHeight(getContentView().getMeasuredHeight());
                anchor.getLocationOnScreen(anchorLocation);
                if (anchorLocation != null && anchorLocation.length > 0) {
                    // computeOffsetX also sets the container's left padding as a side effect.
                    final int offset = computeOffsetX(anchorLocation[0], anchor.getMeasuredWidth(), arrowView.getMeasuredWidth(), getContentView().getMeasuredWidth());
                    showAsDropDown(anchor, offset, yOffset, 8);
                }
            }
        }
    }

    /**
     * Returns the x offset for showAsDropDown: centred under the anchor, clamped to keep
     * edgeMargin from both screen edges, then xOffset added. Example with edgeMargin 48, screen
     * 1080 and xOffset 0: anchor at 950 with width 100 and popup width 300 gives -100; the left
     * edge 850 needs no clamp, but the right edge 1150 passes 1032, so the offset becomes -218.
     */
    private int computeOffsetX(int anchorLocationX, int anchorWidth, int arrowWidth, int popwindowWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(anchorLocationX), new Integer(anchorWidth), new Integer(arrowWidth), new Integer(popwindowWidth)}, this, quickRedirect, false, 41915);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int offset = (anchorWidth - popwindowWidth) / 2;

        if (anchorLocationX + offset < edgeMargin) {
            offset = edgeMargin - anchorLocationX;
        }

        // Checked after the left clamp, so when the popup plus both margins is wider than the
        // screen, the right edge wins and the left margin is lost.
        if (anchorLocationX + offset + popwindowWidth > screenWidth - edgeMargin) {
            offset = offset - (anchorLocationX + offset + popwindowWidth - screenWidth + edgeMargin);
        }

        offset = xOffset + offset;

        // Shifts the container's content toward the anchor's centre: anchor width 200, offset -50
        // and arrow width 20 give 100 + 50 - 10 - 10 = 130. A large positive offset can make the
        // padding negative.
        final int leftPadding = (int) (anchorWidth / 2.0F) - offset - (int) (arrowWidth / 2.0F) - 10;

        container.setPadding(leftPadding, 0, 0, 0);

        return offset;
    }

    @Override
    public void setText(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, quickRedirect, false, 41921).isSupported) {
            return;
        }
        // Only the tag currently stored is affected; any other tag is ignored.
        if (TextUtils.equals(tag, tipText)) {
            if (isShowing()) {
                dismissPopup();
            }
            tipText = null;
        }
    }

    final void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41910).isSupported) {
            return;
        }
        // Exceptions from dismiss are printed and swallowed, so callers such as the click handler
        // still go on to the callback.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41918);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isShowing();
    }

    @Override
    public String getText() {
        return tipText;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, quickRedirect, false, 41919).isSupported) {
            return;
        }
        // Copies the content's measured size onto the window on each layout change.
        int newWidth = v.getMeasuredWidth();
        int newHeight = v.getMeasuredHeight();
        setWidth(newWidth);
        setHeight(newHeight);
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41911).isSupported) {
            return;
        }
        // Removes the layout listener added in showTip.
        this.getContentView().removeOnLayoutChangeListener(this);
    }

    @Override
    public void setListener(Listener listener) {
        // Read by TopTipClickListener after a click dismisses the tip; when it is null, clicks
        // only dismiss.
        this.callback = listener;
    }
}
