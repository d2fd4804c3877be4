// Stand-in for the imbryk LoopViewPager library (outside code): a ViewPager whose page moves wrap around its adapter's pages.
package com.imbryk.viewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves to a page; a position past either end wraps around to the other end. */
    public void a(int position, boolean smoothScroll) {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        setCurrentItem(((position % count) + count) % count, smoothScroll);
    }
}
