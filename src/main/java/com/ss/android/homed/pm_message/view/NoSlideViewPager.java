/*
 * A view pager whose swiping can be switched off: both touch hooks refuse the event when there is
 * no adapter or it has no pages, and otherwise pass it to the parent pager only while canSlide is
 * true. Each hook first asks the patch proxy, and returns the proxy's answer when it reports
 * support.
 */
package com.ss.android.homed.pm_message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.DefaultPositionViewPager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class NoSlideViewPager extends DefaultPositionViewPager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts true, so a new pager swipes like its parent until setCanSlide(false) is called.
     */
    private boolean canSlide = true;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 48908);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (getAdapter() == null || getAdapter().getCount() == 0) {
            return false;
        } else {
            // The && short-circuits: with canSlide false the parent never sees the event, so it
            // can't start a drag.
            return canSlide && super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 48909);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (getAdapter() == null || getAdapter().getCount() == 0) {
            return false;
        } else {
            return canSlide && super.onTouchEvent(event);
        }
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }
}
