// Stand-in for the RecyclerView variant bundled with the app's patched RecyclerView (outside code): a RecyclerView that survives layout and touch exceptions.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TryRecyclerView extends RecyclerView {
    public TryRecyclerView(Context context) {
        super(context);
    }

    public TryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TryRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        try {
            return super.onTouchEvent(e);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /** RecyclerView keeps this package-private; subclasses outside the package set the state through here. */
    @Override
    public void setScrollState(int state) {
        super.setScrollState(state);
    }
}
