// Stand-in for the Lynx engine's view-backed UI element (outside code): holds its Android view
package com.lynx.tasm.behavior.ui;

import android.graphics.Rect;
import android.view.View;

import com.lynx.tasm.behavior.LynxContext;

public class LynxUI<T extends View> extends LynxBaseUI {
    protected T mView;

    public LynxUI(LynxContext context) {
        super(context);
    }

    public LynxUI(android.content.Context context) {
        this(context == null || context instanceof LynxContext ? (LynxContext) context : new LynxContext(context));
    }

    public T getView() { return mView; }

    /** Makes the element's Android view. */
    protected T createView(android.content.Context context) { return null; }

    /** Overflow flags: 0 clips on both axes, bit 1 lets content overflow on x, bit 2 on y. */
    public static final int OVERFLOW_HIDDEN = 0;
    public static final int OVERFLOW_X = 1;
    public static final int OVERFLOW_Y = 2;
    public static final int OVERFLOW_XY = 3;

    private int mOverflow = OVERFLOW_HIDDEN;

    public void setOverflow(int overflow) { mOverflow = overflow; }

    public int getOverflow() { return mOverflow; }

    /** The clip bounds for the overflow setting: the view's own box, opened up on each overflowing axis; null when nothing clips. */
    public Rect getBoundRectForOverflow() {
        if (mView == null || mOverflow == OVERFLOW_XY) {
            return null;
        }
        Rect rect = new Rect(0, 0, mView.getWidth(), mView.getHeight());
        if ((mOverflow & OVERFLOW_X) != 0) {
            rect.left = -Short.MAX_VALUE;
            rect.right = Short.MAX_VALUE;
        }
        if ((mOverflow & OVERFLOW_Y) != 0) {
            rect.top = -Short.MAX_VALUE;
            rect.bottom = Short.MAX_VALUE;
        }
        return rect;
    }
}
