/*
 * Keeps a rounded-rectangle path sized to the host view and clips the view's drawing to it.
 * setRadius and onSizeChanged rebuild the path from the stored radius and the current size. A
 * radius of zero or less leaves the path empty and turns clipping off, but each before call still
 * saves the canvas.
 */
package com.ss.android.videoweb.sdk.widget.roundcorner;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Clips a view's drawing to a rounded rectangle of its size: each before step saves the canvas and
 * clips, the matching after step restores it.
 */
public class RoundCornerHelper {
    private final View view;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundCornerHelper(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.view = view;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Uses the view's current size so a new radius takes effect at once. Before the first
        // layout that size is 0 by 0, and onSizeChanged rebuilds the path later.
        updatePath(view.getWidth(), view.getHeight());
        view.invalidate();
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        updatePath(w, h);
    }

    private void updatePath(int w, int h) {
        // Reset first so the old rounded rectangle is not added to again on each rebuild.
        clipPath.reset();
        bounds.set(0, 0, w, h);
        if (radius > 0) {
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
    }

    private void clip(Canvas canvas) {
        // Saved even when nothing is clipped, so each after call's restore has a save to pair
        // with.
        canvas.save();
        if (radius > 0) {
            canvas.clipPath(clipPath);
        }
    }

    public void beforeDraw(Canvas canvas) {
        clip(canvas);
    }

    public void afterDraw(Canvas canvas) {
        canvas.restore();
    }

    public void beforeOnDraw(Canvas canvas) {
        clip(canvas);
    }

    public void afterOnDraw(Canvas canvas) {
        canvas.restore();
    }

    public void beforeDispatchDraw(Canvas canvas) {
        clip(canvas);
    }

    public void afterDispatchDraw(Canvas canvas) {
        canvas.restore();
    }
}
