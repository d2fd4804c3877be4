// The list-exposure tracker: tells its callback each time a row comes to show at least the given percent of its height (on scroll, on attach and on layout, as set).
package com.ss.android.homed.recyclerview.visibility_tracker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Each tracker keeps its own set of reported rows, so a row fires the callback once per stretch of
 * being visible and fires again only after it drops below the threshold or detaches.
 */
public class RecyclerItemVisibilityTracker {
    private final VisibilityCallback callback;
    private boolean checkOnAttach = true;
    private boolean checkOnLayout = true;
    private boolean checkOnScroll = true;
    /**
     * Share of a row's height that must be on screen; with the default 50, a row 400 px tall needs
     * at least 200 px showing.
     */
    private int visiblePercent = 50;
    /**
     * Rows already reported; keeping them here stops check from firing again on every scroll
     * frame.
     */
    private final Set<View> visible = new HashSet<>();

    public RecyclerItemVisibilityTracker(VisibilityCallback callback) {
        this.callback = callback;
    }

    public RecyclerItemVisibilityTracker setCheckOnAttach(boolean check) {
        checkOnAttach = check;
        return this;
    }

    public RecyclerItemVisibilityTracker setCheckOnLayout(boolean check) {
        checkOnLayout = check;
        return this;
    }

    public RecyclerItemVisibilityTracker setCheckOnScroll(boolean check) {
        checkOnScroll = check;
        return this;
    }

    public RecyclerItemVisibilityTracker setVisiblePercent(int percent) {
        visiblePercent = percent;
        return this;
    }

    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    /**
     * Adds three listeners and keeps no handle to them. Attaching twice to one list runs check
     * twice per event, but the shared set still lets each row be reported only once.
     */
    public void attachToRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (checkOnScroll) {
                    check(rv);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (checkOnScroll) {
                    check(rv);
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (checkOnAttach) {
                    // Posted, not run at once, so the check happens on a later turn of the main
                    // loop rather than inside the attach callback.
                    recyclerView.post(() -> check(recyclerView));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Forgetting a detached view lets it be reported again when it is reused for
                // another row.
                visible.remove(view);
            }
        });
        recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (checkOnLayout) {
                check(recyclerView);
            }
        });
    }

    private void check(RecyclerView recyclerView) {
        Rect rect = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // Zero-height children never count; getLocalVisibleRect returns false when no part of
            // the child is on screen.
            boolean shown = child.getHeight() > 0 && child.getLocalVisibleRect(rect)
                    && rect.height() * 100 >= child.getHeight() * visiblePercent;
            // add returns false for a row already in the set, so only the first check after it
            // appears fires the callback.
            if (shown && visible.add(child)) {
                callback.onVisibilityChanged(recyclerView.getChildViewHolder(child), recyclerView.getScrollState());
            } else if (!shown) {
                visible.remove(child);
            }
        }
    }
}
