/*
 * Holds a corner radius and a stroke width. The radius reaches a view only when applyRoundCorner
 * is called with it: that sets the view's outline to a rounded rect and turns outline clipping on
 * or off. dispatchDraw draws a white stroke over the children using the same radius. Setting the
 * radius alone clips nothing and triggers no redraw.
 */
package com.ss.android.videoweb.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose content is clipped to rounded corners of the set radius once applied, with a
 * stroke of the set width drawn around it.
 */
public class RoundCornerLayout extends RelativeLayout {
    private int roundCorner;
    private int strokeWidth;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
    }

    public void setRoundCorner(int radius) {
        this.roundCorner = radius;
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        strokePaint.setStrokeWidth(width);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /** Clips the view to this layout's corner radius (none when the radius is 0) and redraws. */
    public void applyRoundCorner(View view) {
        // Copied into a final local so the outline provider keeps this call's radius; a later
        // setRoundCorner needs another applyRoundCorner to reach the view.
        final int radius = roundCorner;
        if (radius > 0) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        } else {
            // With no radius, the outline falls back to the background's shape and clipping is
            // turned off.
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            view.setClipToOutline(false);
        }
        view.invalidateOutline();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (strokeWidth > 0) {
            // The stroke is centred on its path, so insetting by half the width keeps it inside
            // the bounds, e.g. width 4 draws from 2 to width − 2.
            float half = strokeWidth / 2f;
            canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, roundCorner, roundCorner, strokePaint);
        }
    }
}
