// Stand-in for the gaia slide-back SDK's SlideFrameLayout (outside code): a layout whose content is dragged right from the
// left edge to go back, showing the previous screen's view behind it.
package com.bytedance.android.gaia.activity.slideback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A drag is taken only when the touch went down in the left tenth of the width and then moves
 * right. The content follows the finger, never left of 0. On release it snaps to full width if
 * dragged past half, else back to 0, and listeners hear percent 1 or 0, then the drag end, then
 * STATE_IDLE.
 */
public class SlideFrameLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;

    private final List<SlideListener> listeners = new ArrayList<>();
    private final Preview preview;
    private boolean slideable = true;
    private float scaleProportion;
    private int shadowResource;
    private float downX;
    private boolean dragging;

    public SlideFrameLayout(Context context) {
        super(context);
        preview = new Preview(context);
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    public void addSlideListener(SlideListener listener) {
        listeners.add(listener);
    }

    public void setActivityTransitionScaleProportion(float proportion) {
        scaleProportion = proportion;
    }

    public Preview getPreview() {
        return preview;
    }

    public void setShadowResource(int resId) {
        shadowResource = resId;
    }

    /** Shows the previous screen's view (its background behind it) moved by offset px; a null view clears it. */
    public void showPreview(View view, float offset, Drawable background) {
        preview.view = view;
        preview.setTranslationX(offset);
        preview.setBackground(background);
        preview.setVisibility(view == null ? View.GONE : View.VISIBLE);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideable) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && downX < getWidth() / 10f && ev.getX() - downX > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!slideable || content == null || getWidth() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    dragging = true;
                    for (SlideListener l : listeners) l.onSlideStateChanged(STATE_DRAGGING);
                    for (SlideListener l : listeners) l.onPanelDragStateChanged(content, true);
                }
                float dx = Math.max(0, ev.getX() - downX);
                content.setTranslationX(dx);
                float percent = Math.min(1f, dx / getWidth());
                for (SlideListener l : listeners) l.onPanelSlide(content, percent);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging) {
                    dragging = false;
                    // Example: with a width of 1080, a release at 600 px completes the slide,
                    // while one at 500 springs back.
                    boolean done = content.getTranslationX() > getWidth() / 2f;
                    content.setTranslationX(done ? getWidth() : 0);
                    for (SlideListener l : listeners) l.onPanelSlide(content, done ? 1f : 0f);
                    for (SlideListener l : listeners) l.onPanelDragStateChanged(content, false);
                    for (SlideListener l : listeners) l.onSlideStateChanged(STATE_IDLE);
                }
                return true;
            }
            default:
                return true;
        }
    }

    /** The previous screen's view shown behind the sliding content. */
    public static class Preview extends View {
        View view;
        private boolean shadowColorAlpha = true;

        public Preview(Context context) {
            super(context);
        }

        public void setShadowColorAlpha(boolean alpha) {
            shadowColorAlpha = alpha;
        }
    }
}
