/*
 * A RecyclerView that, on every touch event, stops its nearest ViewPager ancestor from
 * intercepting touches, so the pager does not take over swipes inside the list.
 */
package com.evsaria.android.uikit.view;

import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class InterceptViewPagerRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 80746);
        if (fix.isSupported) {
            return (boolean) fix.result;
        }

        ViewParent parent = this;
        // Walks up getParent() from this view until it reaches a ViewPager. The disallow request
        // goes to that ViewPager, which also passes it on to its own parents.
        while (true) {
            parent = parent.getParent();
            if (parent instanceof ViewPager) {
                break;
            }
        }
        parent.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    protected InterceptViewPagerRecyclerView() {
        super(null);
    }
}
