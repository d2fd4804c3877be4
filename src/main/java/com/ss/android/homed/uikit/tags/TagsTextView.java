/*
 * Draws one row of rounded tags onto a text view, from left to right, each either filled or
 * outlined. setTags stores the list and requests layout. onMeasure then fits tags into the
 * measured width, caches each visible text's width and hides the view when none fit. onDraw resets
 * the shared rect to x = 0 and draws each visible tag followed by a margin block, each one
 * starting at the previous rect.right, so rect carries the drawing position between drawTag calls.
 * Text widths come from a copy of the view's own paint, while drawing uses separate paints.
 */
package com.ss.android.homed.uikit.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.uikit.textview.SSTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** 在一行内从左向右绘制圆角标签的文本控件 */
public class TagsTextView extends SSTextView {

    public static ChangeQuickRedirect changeQuickRedirect;
    // region 属性
    /** 标签默认背景颜色*/
    private int selectedBackgroundColor;
    /** 标签之间分隔块的颜色*/
    private int borderColor;
    /** 标签圆角大小*/
    private int cornerRadius;
    /** 标签之间的边距*/
    private float tagMargin;
    /** 标签内容内边距 */
    private float tagPadding;
    /** 标签内容字号 */
    private float textSize;
    /** 字体*/
    private Typeface typeface;
    /** 标签内容文本颜色 */
    private int textColor;
    /** 字号居中后Y轴的偏移*/
    private int textOffsetY;
    // endregion 属性

    // region 绘图
    /** 画笔*/
    private Paint backgroundPaint;
    /**
     * Draws the centered label; drawTag sets its style, typeface, size and color again for every
     * tag.
     */
    private Paint textPaint;
    /**
     * Fills the tagMargin-wide block drawn after each tag, using borderColor.
     */
    private Paint borderPaint;
    /** 绘制用的圆角矩形*/
    private RectF rect;
    // endregion 绘图

    /** 全部标签*/
    private List<TagInfo> tags;
    /** 可以显示完整的集合*/
    private List<TagInfo> visibleTags;
    /** 标签内容宽度集合*/
    private Map<String, Float> textWidths;

    /**
     * No attributes are read here, so colors, radius, margin, padding and the Y offset all stay 0;
     * only text size, typeface and color come from the view.
     */
    public TagsTextView(Context context) {
        super(context);
        applyStrokeWidth();
        textSize = getTextSize();
        typeface = getTypeface();
        textColor = getCurrentTextColor();

    }

    public TagsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super, so getTextSize, getTypeface and getCurrentTextColor return the view's
        // styled values.
        loadAttributes(context, attrs);
        applyStrokeWidth();
    }

    public TagsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        applyStrokeWidth();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 70038).isSupported) return;
        final int[] s = new int[]{
                2130969505,
                2130969506,
                2130969508,
                2130969509,
                2130969510,
                2130969651
        };
        // Each index read below is a position in s, not an attribute id: 0 background, 1 corner
        // radius, 2 margin, 3 text Y offset, 4 padding, and the last entry the separator color.
        // obtainStyledAttributes expects the ids in ascending order, which s keeps.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, s);
        borderColor = typedArray.getColor(s.length - 1, 268435455);
        selectedBackgroundColor = typedArray.getColor(0, 268435455);
        cornerRadius = typedArray.getDimensionPixelSize(1, 0);
        tagMargin = typedArray.getDimensionPixelSize(2, 0);
        tagPadding = typedArray.getDimensionPixelSize(4, 0);
        textOffsetY = typedArray.getDimensionPixelSize(3, 0);
        // Typed arrays are pooled, so this one must be recycled once all values are read.
        typedArray.recycle();
        textSize = getTextSize();
        typeface = getTypeface();
        textColor = getCurrentTextColor();
    }

    private void applyStrokeWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70043).isSupported) return;
        // 三个画笔
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        // If this method is skipped, rect stays null and onDraw draws no tags.
        rect = new RectF(0, 0, 0, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec
    ) {
        if(PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 70044).isSupported) {
            return;
        }
        // Runs after super so that getMeasuredWidth is the real width the tags must fit in.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustLineSpacing();
        // Visibility is decided after fitting, so a list in which no tag fits hides the view.
        if (visibleTags == null || visibleTags.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /** 重新计算可以显示完整的标签集合*/
    private void adjustLineSpacing() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70039).isSupported) {
            return;
        }
        // An empty or unset tag list leaves any earlier visibleTags untouched.
        if (tags == null || tags.isEmpty()) {
            return;
        }
        float tagsLength = 0;
        // Both caches are cleared, not replaced, and refilled on every measure pass.
        if (visibleTags != null) {
            visibleTags.clear();
        }
        if (textWidths != null) {
            textWidths.clear();
        }
        for (int i = 0; i < tags.size(); i++) {
            TagInfo item = tags.get(i);
            if (item == null || TextUtils.isEmpty(item.getText())) {
                continue;
            }
            float textWidth = measureText2(item.getText());
            // Each tag adds its margin plus its text and padding on both sides; e.g. width 300,
            // margin 8, padding 10 and texts 60, 80, 90 give 88, then 196, then 314, so only the
            // first two fit.
            tagsLength += tagMargin + textWidth + (2 * tagPadding);
            if (tagsLength > getMeasuredWidth()) {
                // Stops at the first tag that overflows, so later, shorter tags are never tried.
                return;
            } else {
                if (visibleTags == null) {
                    visibleTags = new ArrayList<>();
                }
                visibleTags.add(item);
                if (textWidths == null) {
                    textWidths = new HashMap<>();
                }
                // Widths are keyed by text, so tags with the same label share one entry.
                if (!textWidths.containsKey(item.getText())) {
                    textWidths.put(item.getText(), textWidth);
                }
            }
        }
    }

    /** 精确测量文本宽度*/
    private float measureText2(String text) {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 70040);
        if(r.isSupported) {
            return (float) r.result;
        }
        TextPaint mTextPaint = getPaint();
        if (TextUtils.isEmpty(text) || mTextPaint == null) {
            return 0;
        }
        // Measuring with a copy leaves the view's own paint unchanged; an empty text or a missing
        // paint yields width 0.
        TextPaint copy = new TextPaint(mTextPaint);
        return copy.measureText(text);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 70048).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (rect == null) {
            return;
        }
        if (visibleTags == null || visibleTags.isEmpty()) {
            return;
        }
        // Setting left and right to 0 makes the first tag start at the left edge on every draw.
        updateRect();
        for (int i = 0; i < visibleTags.size(); i++) {
            TagInfo item = visibleTags.get(i);
            drawTag(canvas, item);
        }
    }

    private void updateRect() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70046).isSupported) {
            return;
        }
        rect.bottom = getMeasuredHeight();
        rect.left = 0;
        rect.right = 0;
    }

    /** 绘制纯色的标签，从左向右绘制
     * textWidth + 2 * tagPadding + tagMargin*/
    private void drawTag(Canvas canvas, TagInfo tagInfo) {
        if(PatchProxy.proxy(new Object[]{canvas, tagInfo}, this, changeQuickRedirect, false, 70045).isSupported) {
            return;
        }
        if (tagInfo == null || TextUtils.isEmpty(tagInfo.getText())) {
            return;
        }
        float textWidth = 0f;
        if (textWidths != null) {
            Float v = textWidths.get(tagInfo.getText());
            if (v != null) {
                textWidth = v;
            }
        }
        // Skips a tag whose cached width is missing or 0; it draws nothing and leaves rect where
        // it was.
        if (textWidth == 0) {
            return;
        }
        // 背景
        backgroundPaint.setShader(null);
        // With isNeedDefaultColor the shared background color is used; otherwise the tag's own
        // getBorderColor fills or outlines it.
        if (tagInfo.isNeedDefaultColor()) {
            backgroundPaint.setColor(selectedBackgroundColor);
        } else {
            backgroundPaint.setColor(tagInfo.getBorderColor());
        }
        // With a border, the rect is inset by half the stroke at top and bottom and shifted right
        // by half, so a stroke centered on the rect edge stays inside the view height.
        if (tagInfo.getBorderWidth() > 0) {
            // 有边框
            float borderWidth = tagInfo.getBorderWidth() / 2.0F;
            rect.left = rect.right + borderWidth;
            rect.right = rect.left + textWidth + 2 * tagPadding;
            rect.top = borderWidth;
            rect.bottom = getMeasuredHeight() - borderWidth;
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setStrokeWidth(tagInfo.getBorderWidth());
        } else {
            // 无边框
            rect.left = rect.right;
            rect.right = rect.left + textWidth + 2 * tagPadding;
            rect.top = 0;
            rect.bottom = getMeasuredHeight();
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setStrokeWidth(0);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        // 内容
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(0);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        if (tagInfo.isNeedDefaultColor()) {
            textPaint.setColor(textColor);
        } else {
            textPaint.setColor(tagInfo.getTextColor());
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Offset from the rect's vertical center to a baseline that centers the font box; e.g. top
        // -40 and bottom 10 give 25 - 10 = 15, so with centerY 30 the baseline is 45, then raised
        // by textOffsetY.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        baseline = rect.centerY() + baseline - textOffsetY;
        canvas.drawText(tagInfo.getText(), rect.centerX(), baseline, textPaint);
        // 分割边框
        borderPaint.setShader(null);
        borderPaint.setColor(borderColor);
        if (tagInfo.getBorderWidth() > 0) {
            // 有边框
            float borderWidth = tagInfo.getBorderWidth() / 2.0F;
            // The separator starts where the tag's rect ends and keeps its top and bottom; the
            // next tag then begins at this block's right edge.
            rect.left = rect.right + borderWidth;
        } else {
            // 无边框
            rect.left = rect.right;
        }
        rect.right = rect.left + tagMargin;
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);

    }

    public void setTags(List<TagInfo> data) {
        if(PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 70041).isSupported) {
            return;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        // Re-measuring is skipped only for a different list with equal content; a null
        // or empty list leaves the old tags in place.
        if (data == tags || !Objects.equals(data, tags)) {
            this.tags = data;
            setVisibility(VISIBLE);
            // requestLayout runs onMeasure again to refit the new tags, and invalidate redraws
            // them.
            requestLayout();
            invalidate();
        }
    }
}
