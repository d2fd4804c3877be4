// Stand-in for the ViewPager variant that opens on a given page (outside code): sets the adapter and shows the given page first without scrolling to it.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DefaultPositionViewPager extends ViewPager {

    public DefaultPositionViewPager(Context context) {
        super(context);
    }

    public DefaultPositionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(int position, PagerAdapter adapter) {
        setAdapter(adapter);
        if (adapter != null && position > 0 && position < adapter.getCount()) {
            setCurrentItem(position, false);
        }
    }
}
