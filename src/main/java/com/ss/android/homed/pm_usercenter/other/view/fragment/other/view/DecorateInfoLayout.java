/*
 * Shows a horizontal row of decoration info strings joined by styled separators over a drawable
 * background, with an optional right arrow. initView sets the sizes, inflates the layout and binds
 * the text and arrow views. setInfo then shows or hides the row and fills the text. When isShow is
 * true, setInfo also makes the row clickable through DecorateInfoLayout$1, which reports taps to
 * onClickCallback.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;

import java.util.ArrayList;

public class DecorateInfoLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int screenWidth;
    private int iconSpacing;
    private TextView infoText;
    private ImageView arrowView;
    private int leftPadding;
    private int rightPadding;
    private int collapsedRightPadding;

    /**
     * Read by DecorateInfoLayout$1 on each tap. It may stay null, in which case a tap only opens
     * the page.
     */
    public DecorateInfoClickCallback onClickCallback;

    public DecorateInfoLayout(Context context) {
        super(context);
        initView(context);
    }

    public DecorateInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DecorateInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 63618).isSupported) {
            return;
        }

        screenWidth = DimenUtils.getScreenWidth(context);
        iconSpacing = (int)DimenUtils.dip2Px(context, 20f);
        // Paddings in pixels: 2dp on the left, 10dp on the right when the arrow shows and 12dp on
        // the right when it does not.
        leftPadding = (int)DimenUtils.dip2Px(context, 2f);
        rightPadding = (int)DimenUtils.dip2Px(context, 10f);
        collapsedRightPadding = (int)DimenUtils.dip2Px(context, 12f);

        LayoutInflater.from(context).inflate(R.layout.user_center_decorate_info_layout, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Starts with the arrow-row padding, which setInfo replaces on each call with data.
        setPadding(leftPadding, 0, rightPadding, 0);
        setBackground(getContext().getResources().getDrawable(R.drawable.user_center_decorate_info_background_layout));

        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63617).isSupported) {
            return;
        }

        infoText = findViewById(R.id.info_text);
        arrowView = findViewById(R.id.right_arrow);
        // The arrow starts hidden, and only setInfo with isShow true shows it.
        arrowView.setVisibility(GONE);
    }
    public void setOnClickCallback(DecorateInfoClickCallback callback) {
        this.onClickCallback = callback;
    }
    public void setInfo(ArrayList<String> info, boolean isShow) {
        // The boolean is boxed as a Byte, 1 or 0, for the PatchProxy argument array.
        if (PatchProxy.proxy(new Object[]{info, new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63619).isSupported) {
            return;
        }

        // Null or empty info hides the whole row and leaves the text and arrow as they were.
        if (info == null || info.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (isShow) {
                arrowView.setVisibility(VISIBLE);
                setPadding(leftPadding, 0, rightPadding, 0);
                // A new listener is created on each such call and replaces any earlier one.
                setOnClickListener(new DecorateInfoLayout$1(this));
            } else {
                arrowView.setVisibility(GONE);
                setPadding(leftPadding, 0,collapsedRightPadding, 0);
            }

            SpannableBuilder spannableBuilder = new SpannableBuilder();
            // Each entry is appended, and a separator span is added only between entries. The
            // break on the last index stops a trailing separator, so ["a", "b", "c"] gives a,
            // separator, b, separator, c.
            for (int i = 0; i < info.size(); i++) {
                spannableBuilder.append(info.get(i));
                if (i == info.size() - 1) break;

                SpanUtils.appendClickableStyledText(spannableBuilder, "", 12, Color.parseColor(""), false, null);
            }

            infoText.setText(spannableBuilder);
        }
    }

    /**
     * Notified after a tap on a clickable row has opened the decoration info page.
     */
    public interface DecorateInfoClickCallback {
        void onInfoClick();
    }

}
