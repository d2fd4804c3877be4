/*
 * Helpers that attach size, color, bold and click spans to rich text. The apply methods put spans
 * over a given range of text that already exists. The append methods and SpanOptions instead
 * append new text to a builder and style only that new range, found from the builder length before
 * and after appending. SpanOptions gathers settings through chained setters, and its
 * buildSpannable is the only route into the private buildLinkText. A textSize of 0 means no size
 * span, and in the apply methods a color of 0 means no color span.
 */
package com.evsaria.android.uikit.richtext;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptNone;
import com.evsaria.android.uikit.span.LinkSpan;

public class SpanUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 应用不可点击的Style
     *
     * @param text            文本
     * @param start           Start
     * @param end             End
     * @param textSize        TextSize
     * @param color           Color
     * @param isBold          是否加粗
     */
    public static void applySpanStyle(SpannableString text, int start, int end, int textSize, @ColorInt int color, boolean isBold) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(end), new Integer(textSize), new Integer(color),
                new Byte(isBold ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80462).isSupported) {
            return;
        }
        // Delegates with a null listener, so only size, color and bold spans can be added; the
        // range checks live in the delegate.
        applySpanStyleWithClick(text, start, end, textSize, color, isBold, null);
    }

    /**
     * 应用可点击的Style
     *
     * @param text        文本
     * @param textSize    TextSize
     * @param color       Color
     * @param isBold      是否加粗
     * @param clickListener 点击事件
     */
    private static void applySpanStyleWithClick(SpannableString text, int start, int end, int textSize, @ColorInt
    int color, boolean isBold, View.OnClickListener clickListener){
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(end), new Integer(textSize), new Integer(color),
                new Byte(isBold ? (byte) 1 : (byte) 0), clickListener}, null, changeQuickRedirect, true, 80461).isSupported) {
            return;
        }
        // Returns without touching text when it is null or empty, when end runs past its length,
        // or when start comes after end. Example: on "hello world" (length 11), start 6 with end
        // 11 passes, while end 12 returns early.
        if (TextUtils.isEmpty(text) || end > text.length() || start > end) {
            return;
        }
        // The caller's listener is wrapped in an anonymous listener that forwards each click to
        // it, and the wrapper carries the DoubleClickInterceptNone annotation.
        if (clickListener != null){
            text.setSpan(new LinkSpan.Builder()
                    .setClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        @DoubleClickInterceptNone
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 80456).isSupported) {
                                return;
                            }
                            clickListener.onClick(v);
                        }
                    }).build(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textSize != 0){
            // The second argument true gives the size in density-independent pixels, so 14 means
            // 14dp on any screen. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either
            // edge outside the span.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
            text.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A color of 0 is taken as unset, so fully transparent black cannot be applied through
        // this method.
        if (color != 0){
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            text.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isBold) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            text.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 应用可编辑文本的Span
     * @param builder builder
     * @param start
     * @param end
     * @param textSize
     * @param color
     * @param isBold
     */
    public static void applyEditableStyle(Editable builder, int start, int end, int textSize, @ColorInt int color, boolean isBold){
        if (PatchProxy.proxy(new Object[]{builder, new Integer(start), new Integer(end), new Integer(textSize), new Integer(color),
                new Byte(isBold ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80464).isSupported) {
            return;
        }
        builder = builder == null? new SpannableStringBuilder() : builder;
        // There is no range check here, unlike applySpanStyleWithClick, so start and end must
        // already lie within builder or setSpan throws.
        if (textSize != 0){
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
            builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != 0){
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isBold) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * These deprecated wrappers all funnel into appendStyledTextFull with fixed defaults; this one
     * passes size 0 and false for both bold and underline.
     */
    @Deprecated
    public static SpannableStringBuilder appendClickableText(SpannableStringBuilder builder, String text, @ColorInt int textColor,
                                                             boolean isUnderline, View.OnClickListener clickListener) {
        return appendStyledTextFull(builder, text, 0, textColor, false, false, clickListener);
    }

    @Deprecated
    public static SpannableStringBuilder appendStyledText(SpannableStringBuilder builder, String text,
                                                          int textSize, @ColorInt int textColor, boolean isBold){
        // Passes a null listener, so the appended text still gets a LinkSpan, but one with no
        // click action.
        return appendStyledTextFull(builder, text, textSize, textColor, isBold, false, null);
    }

    @Deprecated
    public static SpannableStringBuilder appendClickableStyledText(SpannableStringBuilder builder, String text,
                                                                   int textSize, @ColorInt int textColor, boolean isBold,
                                                                   View.OnClickListener clickListener) {
        return appendStyledTextFull(builder, text, textSize, textColor, isBold, false, clickListener);
    }

    @Deprecated
    public static SpannableStringBuilder appendStyledTextFull(SpannableStringBuilder builder, String text,
                                                              int textSize, @ColorInt int textColor, boolean isBold,
                                                              boolean isUnderline, View.OnClickListener clickListener) {
        // A null builder is replaced by a new one, and that new builder is what gets returned, so
        // callers must use the return value.
        if (builder == null) {
            builder = new SpannableStringBuilder();
        }
        // Null or empty text appends nothing and adds no span; the builder comes back as it is.
        if (TextUtils.isEmpty(text)) {
            return builder;
        }
        // start and end bracket just the appended text: appending "cd" to "ab" gives start 2 and
        // end 4, and every span below covers only that range.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();

        // A LinkSpan is attached even when clickListener is null. It also carries textColor,
        // passed on even when 0, because this method adds no ForegroundColorSpan.
        LinkSpan.Builder linkBuilder = new LinkSpan.Builder();
        if (clickListener != null){
            linkBuilder.setClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @DoubleClickInterceptNone
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 80457).isSupported) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }
        linkBuilder.setTextColor(textColor);
        linkBuilder.setUnderline(isUnderline);
        builder.setSpan(linkBuilder.build(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (textSize != 0) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
            builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isBold) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static SpannableStringBuilder buildLinkText(SpannableStringBuilder builder, SpanOptions spanOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, spanOptions}, null, changeQuickRedirect, true, 80463);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // With no options a new empty builder is returned, and the builder passed in is not
        // returned.
        if (spanOptions == null) {
            return new SpannableStringBuilder();
        }
        builder = builder != null ? builder : new SpannableStringBuilder();
        int start = builder.length();

        // A non-empty url always produces visible text: the options text if set, otherwise a fixed
        // fallback label. Without a url only non-empty text is appended, and with neither nothing
        // is appended.
        if (!TextUtils.isEmpty(spanOptions.url)){
            builder.append(TextUtils.isEmpty(spanOptions.text) ? "网页链接" : spanOptions.text);
        } else if (!TextUtils.isEmpty(spanOptions.text)){
            builder.append(spanOptions.text);
        }

        int end = builder.length();
        // end equals start only when nothing was appended, and then no spans are added. Example:
        // builder "See " (length 4) plus text "docs" gives start 4 and end 8.
        if (end > start) {
            // One LinkSpan carries color, underline, listener and url together; unlike
            // applySpanStyleWithClick, the listener goes in without a wrapper and may be null.
            LinkSpan clickSpan = new LinkSpan.Builder().setTextColor(spanOptions.color)
                    .setUnderline(spanOptions.underline)
                    .setClickListener(spanOptions.clickListener)
                    .setUrl(spanOptions.url)
                    .build();
            builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spanOptions.textSize != 0){
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(spanOptions.textSize, true);
                builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanOptions.bold) {
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                builder.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Mutable option set filled through setters that return this for chaining, as in new
     * SpanOptions().setText(t).setUrl(u).buildSpannable(b); the fields are public and can also be
     * set directly.
     */
    public static class SpanOptions{
        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;
        public String url;
        public int textSize;
        public @ColorInt int color;
        public boolean underline;
        public boolean bold;
        public View.OnClickListener clickListener;

        public SpanOptions setText(String text) {
            this.text = text;
            return this;
        }
        public SpanOptions setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }
        public SpanOptions setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }
        public SpanOptions setUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }

        public SpanOptions setUrl(String url) {
            this.url = url;
            return this;
        }

        public SpanOptions setBold(boolean bold) {
            this.bold = bold;
            return this;
        }
        public SpanOptions setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Appends and styles this option set through buildLinkText. Pass null to start a fresh
         * builder, and use the returned builder, since it is not always the one passed in.
         */
        public SpannableStringBuilder buildSpannable(SpannableStringBuilder builder){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 80459);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            return buildLinkText(builder, this);
        }

    }
}
