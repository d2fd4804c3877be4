/*
 * Frame layout that clips its drawing, children included, to a rounded rectangle and lets one
 * listener see every touch before normal dispatch. Corner radii are read from four styled
 * attributes in the constructors that receive attributes, and the clip path is rebuilt from them
 * whenever the size changes and applied at the start of each draw. A listener set through
 * setOnFrameTouchEventListener gets each event in dispatchTouchEvent, and a true result consumes
 * it so children never see it.
 */
package com.ss.android.adlpwebview.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 具备圆角和触摸监听的 FrameLayout
 */

public class RoundSlidableFrameLayout extends FrameLayout {

    /**
     * Returning true ends dispatch for that event; false lets it continue to the frame's children.
     */
    public interface FrameTouchListener {
        boolean onFrameTouch(MotionEvent event);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Indexed top-left, top-right, bottom-right, bottom-left, the corner order Path.addRoundRect
     * uses; 0 gives a square corner.
     */
    private float[] cornerRadii = new float[4];
    /**
     * Null until the first size change or draw; after that it always matches the current size.
     */
    private Path clipPath;
    private FrameTouchListener touchListener;

    public RoundSlidableFrameLayout(Context context) {
        super(context);
        // A ViewGroup that will not draw skips draw(), so without this the clipping override would
        // never run.
        setWillNotDraw(false);
    }

    public RoundSlidableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        applyAttributes(context, attrs);
    }

    public RoundSlidableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        applyAttributes(context, attrs);
    }

    /**
     * Missing attributes default to 0, giving square corners.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 33471).isSupported) {
            return;
        }
        // The array indices below follow the order of this id list, not the corner order of
        // cornerRadii.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{2130968719, 2130968722, 2130969610, 2130969612});
        cornerRadii[0] = array.getDimensionPixelSize(2, 0);
        cornerRadii[1] = array.getDimensionPixelSize(3, 0);
        cornerRadii[2] = array.getDimensionPixelSize(0, 0);
        cornerRadii[3] = array.getDimensionPixelSize(1, 0);
        // The TypedArray must be recycled after reading.
        array.recycle();
    }

    /**
     * Rebuilding here keeps the rounded rectangle equal to the new bounds.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 33475).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath();
    }

    /**
     * Clipping before super.draw clips the background, onDraw and the children alike.
     */
    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 33474).isSupported) {
            return;
        }
        if (clipPath != null) {
            canvas.clipPath(clipPath);
        } else {
            // The first draw before any size change only builds the path and draws that frame
            // unclipped.
            updateClipPath();
        }
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 33476).isSupported) {
            return;
        }
        super.onDraw(canvas);
    }


    /**
     * The listener sees every event, including those meant for children, before the frame's normal
     * dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33470);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (touchListener != null && touchListener.onFrameTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33472);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.onTouchEvent(event);
    }

    public void setOnFrameTouchEventListener(FrameTouchListener listener) {
        touchListener = listener;
    }

    /**
     * With a zero width or height the new path stays empty, and onSizeChanged builds the real one
     * once a size arrives.
     */
    private void updateClipPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33477).isSupported) {
            return;
        }
        clipPath = new Path();
        if (getWidth() > 0 && getHeight() > 0) {
            float[] radii = new float[4 * 2];
            for (int i = 0; i < 4; i++) {
                // Each corner gets the same x and y radius, so corners are circular arcs;
                // cornerRadii[1] becomes entries 2 and 3.
                radii[i * 2] = cornerRadii[i];
                radii[i * 2 + 1] = cornerRadii[i];
            }
            clipPath.setFillType(Path.FillType.EVEN_ODD);
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        }

    }
}
