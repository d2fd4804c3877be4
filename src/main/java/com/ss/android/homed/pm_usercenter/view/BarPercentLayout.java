/*
 * Draws a horizontal progress bar as two rounded rectangles: a background across the full measured
 * width and a foreground whose width is the stored fraction of it. Colors, bar height, corner
 * radius and whether the foreground uses a gradient come from XML attributes with defaults and can
 * be changed through setters. onMeasure records the width and height that onDraw uses,
 * onSizeChanged builds the gradient, and setPercentage stores the fraction and asks for a redraw.
 */
package com.ss.android.homed.pm_usercenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BarPercentLayout extends RelativeLayout {
    public static ChangeQuickRedirect quickRedirect;
    private RectF bgRect;
    private RectF progressRect;
    private int radius;
    private int bgColor;
    private int progressColor;
    private int startColor;
    private int endColor;
    /**
     * When true the foreground is painted with gradient instead of progressColor.
     */
    private boolean gradientEnabled;
    private int height;
    /**
     * Fraction from setPercentage, capped at 1.
     */
    private float percentage;
    private Paint paint;
    /**
     * Width recorded in onMeasure; it stays 0 until a measure pass with an EXACTLY or AT_MOST
     * width, and until then the bar is drawn with no width.
     */
    private int measuredWidth;
    private LinearGradient gradient;

    public BarPercentLayout(Context context) {
        this(context, null);
    }

    public BarPercentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Needed because a RelativeLayout skips onDraw by default; the other constructors
        // delegate here so every instance draws the bar.
        setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{
                        2130968684,
                        2130968685,
                        2130968686,
                        2130968687,
                        2130968689,
                        2130968690,
                        2130968691
                }, defStyleAttr, 0);
        // Indices given to typedArray are positions in the attribute array above; each value falls
        // back to its default when the attribute is absent, with height defaulting to 16dp and
        // radius to 15px.
        this.bgColor = typedArray.getColor(0, -855310);
        this.progressColor = typedArray.getColor(4, -14007564);
        this.height = typedArray.getDimensionPixelSize(2, (int) DimenUtils.dip2Px(getContext(), 16.0f));
        this.gradientEnabled = typedArray.getBoolean(3, false);
        this.startColor = typedArray.getColor(6, -14007564);
        this.endColor = typedArray.getColor(1, -14007564);
        this.radius = typedArray.getDimensionPixelSize(5, 15);
        typedArray.recycle();
        init();
    }

    public BarPercentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64286).isSupported) {
            return;
        }
        // Both rects start at the top-left with the bar height; onDraw sets their right and bottom
        // edges on every draw.
        this.bgRect = new RectF(0.0F, 0.0F, 0.0F, this.height);
        this.progressRect = new RectF(0.0F, 0.0F, 0.0F, this.height);
        Paint localPaint = new Paint();
        this.paint = localPaint;
        localPaint.setAntiAlias(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, quickRedirect, false, 64287).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Under an UNSPECIFIED width, measuredWidth keeps its previous value.
        if ((widthMode == MeasureSpec.EXACTLY) || (widthMode == MeasureSpec.AT_MOST))
            this.measuredWidth = widthSize;
        if ((heightMode == MeasureSpec.EXACTLY) || (heightMode == MeasureSpec.AT_MOST)) {
            // The measured height replaces the attribute or setHeight value whenever the parent
            // bounds the height.
            this.height = getMeasuredHeight();
        }
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(newWidth), new Integer(newHeight), new Integer(oldWidth), new Integer(oldHeight)}, this, quickRedirect, false, 64289).isSupported) {
            return;
        }
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // The gradient is built here and rebuilt when setStartColor or setEndColor changes a
        // color.
        this.gradient = new LinearGradient(0.0F, 0.0F, getWidth(), this.height, this.startColor, this.endColor, Shader.TileMode.CLAMP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, quickRedirect, false, 64290).isSupported) {
            return;
        }
        // The shader is cleared first so the background is filled with bgColor and not with a
        // gradient left on the shared paint by the previous draw.
        this.paint.setShader(null);
        this.paint.setColor(this.bgColor);
        this.bgRect.right = this.measuredWidth;
        this.bgRect.bottom = this.height;
        canvas.drawRoundRect(this.bgRect, this.radius, this.radius, this.paint);
        // E.g. a width of 600 and percentage 0.45 give a right edge of 270.
        this.progressRect.right = (this.measuredWidth * this.percentage);
        this.progressRect.bottom = this.height;
        if (this.gradientEnabled) {
            this.paint.setShader(this.gradient);
        } else {
            this.paint.setColor(this.progressColor);
        }
        // Keep a small non-zero progress visible beyond the corner radius
        if (this.percentage > 0.0F) {
            // With the default radius of 15, a right edge below 15 becomes 25.
            if (this.progressRect.right < this.radius) {
                this.progressRect.right = (this.radius + 10);
            }
        }
        canvas.drawRoundRect(this.progressRect, this.radius, this.radius, this.paint);
        // The bar is drawn before super.onDraw, and the layout's children are drawn afterwards, on
        // top of it.
        super.onDraw(canvas);
    }

    public void setPercentage(float percent) {
        if (PatchProxy.proxy(new Object[]{new Float(percent)}, this, quickRedirect, false, 64288).isSupported) {
            return;
        }
        // The input is a percent: 45 becomes 0.45, and 150 is capped at 1.0.
        float fraction = percent / 100.0F;
        if (fraction >= 1.0F) {
            this.percentage = 1.0F;
        } else {
            this.percentage = fraction;
        }
        invalidate();
    }

    public void setHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, quickRedirect, false, 64285).isSupported) {
            return;
        }
        this.height = height;
        // Only redraws; a later measure pass can overwrite this height as onMeasure does.
        invalidate();
    }

    public void setBgColor(int color) {
        // No invalidate here or in the other color setters, so the change shows at the next
        // redraw.
        this.bgColor = color;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void setStartColor(int color) {
        this.startColor = color;
        // Built with the current getWidth, which is 0 before layout; onSizeChanged rebuilds it
        // with the real width.
        this.gradient = new LinearGradient(0.0F, 0.0F, getWidth(), this.height, this.startColor, this.endColor, Shader.TileMode.CLAMP);
    }

    public void setEndColor(int color) {
        this.endColor = color;
        this.gradient = new LinearGradient(0.0F, 0.0F, getWidth(), this.height, this.startColor, this.endColor, Shader.TileMode.CLAMP);
    }

    public void setGradient(boolean enabled) {
        // Takes effect at the next redraw.
        this.gradientEnabled = enabled;
    }
}
