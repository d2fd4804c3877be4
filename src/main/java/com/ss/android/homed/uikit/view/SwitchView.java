/*
 * Draws a fixed-style switch whose whole state is the on flag. Taps go through the click listener
 * set in the constructor, which flips the flag via setOn and then notifies the listener. setOn
 * itself only redraws, and onDraw reads the flag to pick the track colour and thumb side.
 */
package com.ss.android.homed.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap flips it and tells the
 * listener the new state; setOn changes the state without telling the listener.
 */
public class SwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(View view, boolean isOn);
    }

    /**
     * ARGB colours: the on track, the grey off track and the white thumb.
     */
    private static final int COLOR_ON = 0xFF3E72F9;
    private static final int COLOR_OFF = 0xFFE5E5E5;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;
    /**
     * Kept apart from View.isEnabled; a tap acts only when both are true.
     */
    private boolean viewEnable = true;
    private OnSwitchStateChangeListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEnabled() || !viewEnable) {
                    return;
                }
                // The state is flipped before the listener runs, so isOn() inside the listener
                // already returns the new value.
                setOn(!on);
                if (listener != null) {
                    listener.onSwitchStateChange(SwitchView.this, on);
                }
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        // Redraws only on a real change, and never notifies the listener.
        if (this.on != on) {
            this.on = on;
            invalidate();
        }
    }

    /**
     * A switch that is not view-enabled is shown faded and ignores taps.
     */
    public void setViewEnable(boolean enable) {
        this.viewEnable = enable;
        // Fades to 40 percent opacity while taps are ignored, and back to fully opaque.
        setAlpha(enable ? 1f : 0.4f);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp unless the parent's spec fixes or limits the size, e.g. 144 by 84
        // px at density 3.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A radius of half the height makes both track ends fully round.
        float r = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(on ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(COLOR_THUMB);
        // Thumb radius is 0.4 of the height, e.g. 33.6 px for an 84 px tall view; its centre sits
        // one radius from the left edge when off and from the right edge when on.
        float inset = h * 0.1f;
        canvas.drawCircle(on ? w - r : r, r, r - inset, paint);
    }
}
