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

/**
 * Rounded bar whose filled part covers percentage of the measured width, drawn in a solid color or
 * a horizontal gradient.
 */
public class BarPercentLayout extends RelativeLayout {
    public static ChangeQuickRedirect quickRedirect;
    private RectF bgRect;
    private RectF progressRect;
    private int radius;
    private int bgColor;
    private int progressColor;
    private int startColor;
    private int endColor;
    private boolean gradientEnabled;
    private int height;
    private float percentage;
    private Paint paint;
    private int measuredWidth;
    private LinearGradient gradient;

    public BarPercentLayout(Context paramContext) {
        this(paramContext, null);
    }

    public BarPercentLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // Needed because a RelativeLayout skips onDraw by default; the other constructors
        // delegate here so every instance draws the bar.
        setWillNotDraw(false);
        TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet,
                new int[]{
                        2130968684,
                        2130968685,
                        2130968686,
                        2130968687,
                        2130968689,
                        2130968690,
                        2130968691
                }, paramInt, 0);
        this.bgColor = localTypedArray.getColor(0, -855310);
        this.progressColor = localTypedArray.getColor(4, -14007564);
        this.height = localTypedArray.getDimensionPixelSize(2, (int) DimenUtils.dip2Px(getContext(), 16.0f));
        this.gradientEnabled = localTypedArray.getBoolean(3, false);
        this.startColor = localTypedArray.getColor(6, -14007564);
        this.endColor = localTypedArray.getColor(1, -14007564);
        // The default radius of 15 is in raw pixels, while the default height is in dp.
        this.radius = localTypedArray.getDimensionPixelSize(5, 15);
        localTypedArray.recycle();
        init();
    }

    public BarPercentLayout(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64286).isSupported) {
            return;
        }
        // The rects get their right and bottom edges set on every draw, so these initial sizes
        // matter only until the first onDraw.
        this.bgRect = new RectF(0.0F, 0.0F, 0.0F, this.height);
        this.progressRect = new RectF(0.0F, 0.0F, 0.0F, this.height);
        Paint localPaint = new Paint();
        this.paint = localPaint;
        localPaint.setAntiAlias(true);
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        if (PatchProxy.proxy(new Object[]{new Integer(paramInt1), new Integer(paramInt2)}, this, quickRedirect, false, 64287).isSupported) {
            return;
        }
        super.onMeasure(paramInt1, paramInt2);
        int widthMode = View.MeasureSpec.getMode(paramInt1);
        int widthSize = View.MeasureSpec.getSize(paramInt1);
        int heightMode = View.MeasureSpec.getMode(paramInt2);
        int heightSize = View.MeasureSpec.getSize(paramInt2);
        // In UNSPECIFIED mode the previous width and height stay in place, and measuredWidth is 0
        // until an EXACTLY or AT_MOST pass happens.
        if ((widthMode == MeasureSpec.EXACTLY) || (widthMode == MeasureSpec.AT_MOST))
            this.measuredWidth = widthSize;
        if ((heightMode == MeasureSpec.EXACTLY) || (heightMode == MeasureSpec.AT_MOST)) {
            // The measured height overrides any value from attributes or setHeight once layout
            // runs.
            this.height = getMeasuredHeight();
        }
    }

    @Override
    public void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        if (PatchProxy.proxy(new Object[]{new Integer(paramInt1), new Integer(paramInt2), new Integer(paramInt3), new Integer(paramInt4)}, this, quickRedirect, false, 64289).isSupported) {
            return;
        }
        super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        // The gradient is built here and rebuilt when setStartColor or setEndColor changes a
        // color.
        this.gradient = new LinearGradient(0.0F, 0.0F, getWidth(), this.height, this.startColor, this.endColor, Shader.TileMode.CLAMP);
    }

    @Override
    public void onDraw(Canvas paramCanvas) {
        if (PatchProxy.proxy(new Object[]{paramCanvas}, this, quickRedirect, false, 64290).isSupported) {
            return;
        }
        // Clearing the shader first stops the gradient from the last frame leaking into the
        // background fill.
        this.paint.setShader(null);
        this.paint.setColor(this.bgColor);
        this.bgRect.right = this.measuredWidth;
        this.bgRect.bottom = this.height;
        paramCanvas.drawRoundRect(this.bgRect, this.radius, this.radius, this.paint);
        this.progressRect.right = (this.measuredWidth * this.percentage);
        this.progressRect.bottom = this.height;
        if (this.gradientEnabled) {
            this.paint.setShader(this.gradient);
        } else {
            this.paint.setColor(this.progressColor);
        }
        // Keep a small non-zero progress visible beyond the corner radius
        if (this.percentage > 0.0F) {
            if (this.progressRect.right < this.radius) {
                // For example, with radius 15 a tiny value gets a right edge of 25px, wide enough
                // to draw both corners.
                this.progressRect.right = (this.radius + 10);
            }
        }
        paramCanvas.drawRoundRect(this.progressRect, this.radius, this.radius, this.paint);
        // Children draw on top of the bar.
        super.onDraw(paramCanvas);
    }

    public void setPercentage(float paramFloat) {
        if (PatchProxy.proxy(new Object[]{new Float(paramFloat)}, this, quickRedirect, false, 64288).isSupported) {
            return;
        }
        // Takes 0 to 100; e.g. 45 becomes 0.45. Values above 100 are capped at 1, but negative
        // values are not clamped.
        float f = paramFloat / 100.0F;
        if (f >= 1.0F) {
            this.percentage = 1.0F;
        } else {
            this.percentage = f;
        }
        invalidate();
    }

    public void setHeight(int paramInt) {
        if (PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, quickRedirect, false, 64285).isSupported) {
            return;
        }
        this.height = paramInt;
        invalidate();
    }

    /**
     * These setters do not call invalidate, so the change shows only on the next redraw.
     */
    public void setBgColor(int paramInt) {
        this.bgColor = paramInt;
    }

    public void setProgressColor(int paramInt) {
        this.progressColor = paramInt;
    }

    public void setStartColor(int paramInt) {
        this.startColor = paramInt;
        this.gradient = new LinearGradient(0.0F, 0.0F, getWidth(), this.height, this.startColor, this.endColor, Shader.TileMode.CLAMP);
    }

    public void setEndColor(int paramInt) {
        this.endColor = paramInt;
        this.gradient = new LinearGradient(0.0F, 0.0F, getWidth(), this.height, this.startColor, this.endColor, Shader.TileMode.CLAMP);
    }

    public void setGradient(boolean paramBoolean) {
        this.gradientEnabled = paramBoolean;
    }
}
