/*
 * Lays out up to maxCount tag strings in one horizontal row of TextViews separated by thin
 * vertical lines. It stops adding tags once the running measured width passes 220dp. The style
 * setters only store values, so they affect the row only when called before setTags. setTags
 * clears the children and totalWidth. addTagViews then measures each tag, appends it and a
 * divider, and finally removes the last child, which is the trailing divider.
 */
package com.ss.android.homed.pu_feed_card.follow.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;

public class TagsLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 间隔
     */
    private int dividerWidth;
    /**
     * Gap in pixels, set to 6dp in applyAttributes. It serves as each divider's left and right
     * margin and is added to totalWidth once per tag and once per divider.
     */
    private int itemSpacing;
    private int maxCount = 4;
    /**
     * Used for both the tag text and the divider lines.
     */
    private int textColor = Color.parseColor("#FF999999");
    private boolean bold = false;
    private int totalWidth = 0;
    /**
     * Stored in dp and converted to pixels for each tag. At 3x density the default 12 gives 36px
     * text.
     */
    private int textSize = 12;

    public TagsLayout(Context context) {
        super(context);
        applyAttributes(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context);
    }

    public TagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context);
    }

    private void applyAttributes(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 67425).isSupported) {
            return;
        }
        dividerWidth = (int) DimenUtils.dip2Px(context, 1f);
        itemSpacing = (int) DimenUtils.dip2Px(context, 6f);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTags(List<String> tags) {
        if (PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 67423).isSupported) {
            return;
        }
        // A null or empty list returns before removeAllViews, so the previously shown tags stay on
        // screen.
        if (tags == null || tags.size() == 0) {
            return;
        }
        removeAllViews();
        totalWidth = 0;
        addTagViews(tags, maxCount);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    private void addTagViews(List<String> tags, int count) {
        if (PatchProxy.proxy(new Object[]{tags, new Integer(count)}, this, changeQuickRedirect, false, 67424).isSupported) {
            return;
        }
        if (tags == null || tags.size() == 0) {
            return;
        }
        // The loop ends at whichever comes first: the list size or count (maxCount from setTags).
        for (int i = 0; i < tags.size() && i < count; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(tags.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimenUtils.dip2Px(getContext(), textSize));
            tv.setTextColor(textColor);
            if (bold) {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The tag's width plus one itemSpacing is counted before the limit check, so the
            // spacing after the tag is included in the check.
            totalWidth += tv.getMeasuredWidth() + itemSpacing;
            // Example at density 1 with 90px tags: after the second tag totalWidth is 198 plus the
            // first divider's measured width. The third tag pushes it past the 220px limit, so
            // only two tags are shown.
            if (totalWidth > (int) DimenUtils.dip2Px(getContext(), 220f)) {
                break;
            }
            addView(tv);
            View vLine = new View(getContext());
            vLine.setBackgroundColor(textColor);
            // Bold rows get a divider 1.5 times as wide, truncated to int; at 3x density 3px
            // becomes 4px.
            LayoutParams lp = new LayoutParams(bold ? ((int) (dividerWidth * 1.5)) : dividerWidth, (int) DimenUtils.dip2Px(getContext(), 10f));
            lp.leftMargin = lp.rightMargin = itemSpacing;
            vLine.setLayoutParams(lp);
            vLine.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            totalWidth += vLine.getMeasuredWidth() + itemSpacing;
            addView(vLine);
        }
        totalWidth -= dividerWidth + itemSpacing;
        // 去掉末尾多余的分隔线
        if (getChildCount() >= 1) {
            // If the first tag alone exceeds the limit, no child was added, and this check leaves
            // the row empty.
            removeViewAt(getChildCount() - 1);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void enableBold() {
        bold = true;
    }
}
