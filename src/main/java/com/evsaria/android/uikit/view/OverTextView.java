/*
 * A text view that cuts its text at the maximum line count and ends the last visible line with an
 * expand label, coloured and optionally bold. setTextWithExpand and setTextWithStyle store the
 * label settings and pass the text to setMyText, which trims surrounding whitespace, keeps a plain
 * and a spanned copy, and marks the view for refresh. On the next onMeasure, once the layout
 * exists, appendExpandText measures the label and asks findTruncateIndex where the last line must
 * be cut for it to fit. It then replaces the text with the kept prefix followed by the label.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 支持更精细文字裁剪，"更多" 显示控制
 */

public class OverTextView extends AccuratePaddingTextView {
    /**
     * Passed to each PatchProxy.proxy call; when that reports isSupported, the method returns its
     * result or returns early.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Trimmed styled text kept by setMyText; appendExpandText copies its prefix so the kept part
     * retains its spans.
     */
    private Spanned spannedText;

    private String expandText = "... 查看全文";
    /**
     * 0 means the built-in default colour is used.
     */
    private int expandColor;
    private boolean bold;
    /**
     * When true, colour and bold cover the whole label; when false they start three characters in.
     */
    private boolean suffixInline;
    /**
     * Set by appendExpandText: true only when a cut was made at an index above 0.
     */
    private boolean truncated;
    /**
     * Trimmed text as a String; findTruncateIndex indexes it with the layout's line offsets, so it
     * must match the characters given to super.setText.
     */
    private CharSequence plainText = "";

    /**
     * Set by setMyText and cleared by the next onMeasure, so the label is appended once per text
     * change.
     */
    private volatile boolean needsRefresh = true;

    public OverTextView(Context context) {
        super(context);
    }

    public OverTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getTruncated() {
        return truncated;
    }

    private int findTruncateIndex(String suffix, float suffixWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suffix, suffixWidth}, this, patchRedirect, false, 80827);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // -1 means no cut, returned for an empty label, text that stays under the line limit, or
        // empty text.
        if (TextUtils.isEmpty(suffix)) {
            return -1;
        }

        int line = getLineCount();
        int maxLine = getMaxLines();
        if (line < maxLine) {
            return -1;
        }

        String fullText = plainText.toString();
        if (TextUtils.isEmpty(fullText)) {
            return -1;
        }

        // Only the last allowed line is cut; earlier lines stay whole.
        int index = maxLine - 1;
        Layout layout = getLayout();

        int start = layout.getLineStart(index);
        int end = getLayout().getLineEnd(index);
        // Offsets outside the plain text give an empty line and therefore no cut.
        String text = (start >= 0 && start < end && end <= fullText.length()) ? fullText.substring(start, end) : "";
        if (TextUtils.isEmpty(text)) {
            return -1;
        }

        int textWidth = getLayout().getWidth();
        TextPaint paint = getPaint();

        // If the last allowed line ends exactly at the end of the text nothing is hidden, so no
        // label is needed; a trailing newline is dropped so it is not counted as visible width.
        if (end == fullText.length()) {
            return -1;
        } else if (text.endsWith("\n")) {
            text = text.substring(0, text.length() - 1);
            end = end - 1;
        }

        // breakText counts how many leading characters fit in the layout width less the label
        // width; for a 20-character line of which 14 fit, the result is end minus 6.
        int setIndex = paint.breakText(text, true, textWidth - suffixWidth, null);

        return end - (text.length() - setIndex);
    }

    private float measureTextWidth(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 80821);
        if (result.isSupported) {
            return (Float) result.result;
        }

        TextPaint paint = getPaint();
        if (!TextUtils.isEmpty(text) && paint != null) {
            // 复制一份画笔测量，避免修改控件自身的画笔
            TextPaint paintStandard = new TextPaint(paint);
            if (bold) {
                paintStandard.setTypeface(Typeface.DEFAULT_BOLD);
            }

            return paintStandard.measureText(text);
        }

        return 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, 80825).isSupported) {
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so getLayout and getLineCount reflect the new text; clearing
        // the flag stops the label being added again on later measures.
        if (needsRefresh) {
            appendExpandText(expandText);
            needsRefresh = false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 80828).isSupported) {
            return;
        }

        super.onDraw(canvas);
    }

    public void appendExpandText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 80826).isSupported) {
            return;
        }

        try {
            if (TextUtils.isEmpty(text)) {
                text = expandText;
            }

            float width = measureTextWidth(text);
            int index = findTruncateIndex(text, width);
            // An index of 0 counts as no cut as well.
            truncated = index > 0;
            if (index > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Copying from spannedText rather than plainText keeps the original styling on the
                // kept part.
                builder.append(spannedText.subSequence(0, index));

                int expandStart;
                if (!suffixInline) {
                    // 跳过开头的省略号，不对其着色
                    expandStart = builder.length() + 3;
                } else {
                    expandStart = builder.length();
                }

                builder.append(text);
                int expandEnd = builder.length();
                if (expandStart < expandEnd) {
                    // Spans cover only expandStart to expandEnd, and a fixed fallback colour is
                    // used when expandColor is 0.
                    builder.setSpan(new ForegroundColorSpan((expandColor != 0) ? expandColor : Color.parseColor("#FF7D90FF")), expandStart, expandEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (bold) {
                        builder.setSpan(new StyleSpan(Typeface.BOLD), expandStart, expandEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // LinkMovementMethod lets clickable spans in the text receive taps.
                setMovementMethod(LinkMovementMethod.getInstance());
                // Plain setText, not setMyText, so needsRefresh stays false and the cut text is
                // not cut a second time.
                setText(builder);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * 不设置TextStyle实此方法
     */
    public void setTextWithExpand(Spanned spanned, String expandText) {
        if (PatchProxy.proxy(new Object[]{spanned, expandText}, this, patchRedirect, false, 80822).isSupported) {
            return;
        }

        // An empty label keeps the previous one.
        if (!TextUtils.isEmpty(expandText)) {
            this.expandText = expandText;
        }
        setMyText(spanned);
    }

    /**
     * 设置文本，同时设置展开文案的样式和最大行数
     */
    public void setTextWithStyle(Spanned spanned, String expandText, int expandColor, boolean bold, boolean suffixInline, int maxLines) {
        if (PatchProxy.proxy(new Object[]{spanned, expandText, expandColor, new Byte(bold ? (byte) 1 : (byte) 0),
                new Byte(suffixInline ? (byte) 1 : (byte) 0), maxLines}, this, patchRedirect, false, 80823).isSupported) {
            return;
        }

        // Assigned even when empty; appendExpandText then falls back to this same empty value, and
        // findTruncateIndex reports no cut.
        this.expandText = expandText;
        this.expandColor = expandColor;
        this.bold = bold;
        this.suffixInline = suffixInline;
        // setMaxLines runs before setMyText so the next measure lays the text out against the new
        // limit.
        setMaxLines(maxLines);
        setMyText(spanned);
    }

    /**
     * 去除首尾空白后设置文本
     */
    public void setMyText(Spanned text) {
        if (PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 80824).isSupported) {
            return;
        }

        try {
            if (text != null) {
                String plainText = text.toString();
                if (!TextUtils.isEmpty(plainText)) {
                    plainText = plainText.trim();
                    // When trimming shortened the text, the same range is cut from the spanned
                    // text so spans stay aligned with plainText: "  ab " trims to "ab", found at
                    // 2, keeping subSequence(2, 4).
                    if (plainText.length() != text.length()) {
                        int startIndex = text.toString().indexOf(plainText);
                        if (startIndex >= 0) {
                            text = (Spanned) text.subSequence(startIndex, startIndex + plainText.length());
                        }
                    }
                }
                this.plainText = plainText;
                this.spannedText = text;
            } else {
                this.plainText = null;
                this.spannedText = null;
            }

            // The flag is set before super.setText so the measure that follows appends the label.
            needsRefresh = true;
            super.setText(text);
        } catch (Throwable e) {
        }
    }
}
