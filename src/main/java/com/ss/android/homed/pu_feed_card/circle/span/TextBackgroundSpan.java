/*
 * Draws a span of text as a label on a rounded rectangle filled with backgroundColor, in its own
 * textColor. getSize reserves the measured text width plus 60 pixels. draw fills a rectangle that
 * covers the text plus 20 pixels on each side and draws the text 20 pixels in, which leaves a
 * 20-pixel gap after the label. For text 100 pixels wide, the span takes 160 pixels, the rectangle
 * runs from x to x+140 and the text starts at x+20.
 */
package com.ss.android.homed.pu_feed_card.circle.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 带圆角背景的文字 span
 */
public class TextBackgroundSpan extends ReplacementSpan {

    public static ChangeQuickRedirect patchRedirect;

    private int textColor;


    private int backgroundColor;

    private int cornerRadius;


    public TextBackgroundSpan(int backgroundColor, int textColor,int radius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, patchRedirect, false, 65667);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return ((int) paint.measureText(text, start, end)) + 60;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (com.bytedance.hotfix.PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, patchRedirect, false, 65666).isSupported) {
            return;
        }
        // The paint is shared with the rest of the line, so its current color is saved here and
        // restored at the end; otherwise the following text would take on the label color.
        int textColor = paint.getColor();
        paint.setColor(this.backgroundColor);
        // Insets the rectangle by one pixel at the top and bottom of the line so that labels on
        // adjacent lines do not touch.
        RectF rectF = new RectF(x, top + 1, ((int) paint.measureText(text, start, end)) + 40 + x, bottom - 1);
        canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, paint);
        paint.setColor(this.textColor);
        // The baseline is raised 3 pixels from y to shift the text up inside the rectangle.
        canvas.drawText(text, start, end, 20.0f + x, y - 3, paint);
        paint.setColor(textColor);
    }


}
