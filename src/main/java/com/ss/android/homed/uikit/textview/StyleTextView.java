/*
 * Gives a text view a GradientDrawable background built from a corner radius, a fill color, a
 * stroke and a shape. Each public setter stores one value and then calls applyBackground. That
 * method builds a new drawable from all stored values and replaces the background, so the setters
 * may be called in any order.
 */
package com.ss.android.homed.uikit.textview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class StyleTextView extends androidx.appcompat.widget.AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private float radius;
    private float strokeWidth;
    private int solidColor;
    private int strokeColor;
    private int shape;

    protected StyleTextView() {
        super(null);
    }

    public StyleTextView(Context context) {
        super(context);
    }

    public StyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int r) {
        if(PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 70076).isSupported) {
            return;
        }
        this.radius = r;
        applyBackground();
    }

    public void setSolidColor(int color) {
        if(PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 70075).isSupported) {
            return;
        }
        this.solidColor = color;
        applyBackground();
    }

    public void setStrokeColor(int color) {
        if(PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 70078).isSupported) {
            return;
        }
        this.strokeColor = color;
        applyBackground();
    }

    private void applyBackground() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70074).isSupported) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A radius or fill color of 0 counts as unset and keeps the drawable's default, so 0
        // cannot be used to set a transparent fill.
        if (radius != 0) {
            gradientDrawable.setCornerRadius(radius);
        }
        if (solidColor != 0) {
            gradientDrawable.setColor(solidColor);
        }
        // The stroke is added only for a positive width, cut down to whole pixels; e.g. 2.7
        // becomes 2.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke((int) strokeWidth, strokeColor);
        }
        // Shape codes 0 to 3 map to rectangle, oval, line and ring; any other value keeps the
        // drawable's default shape.
        switch (shape) {
            case 0:
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case 1:
                gradientDrawable.setShape(GradientDrawable.OVAL);
                break;
            case 2:
                gradientDrawable.setShape(GradientDrawable.LINE);
                break;
            case 3:
                gradientDrawable.setShape(GradientDrawable.RING);
                break;
            default:
                break;
        }
        setBackground(gradientDrawable);

    }
}
