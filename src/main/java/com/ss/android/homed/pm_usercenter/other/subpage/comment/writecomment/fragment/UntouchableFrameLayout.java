package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A cover shown while something is being submitted: it takes every touch, so nothing under it can
 * be tapped until it is hidden again.
 */
public class UntouchableFrameLayout extends FrameLayout {

    public UntouchableFrameLayout(Context context) {
        super(context);
    }

    public UntouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UntouchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
