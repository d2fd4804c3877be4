/*
 * attachToRecyclerView hooks the scroll and global-layout listeners, and both run check. check
 * collects the positions now on screen, reports what changed against the last pass and stores the
 * new set. One RecyclerView is watched at a time.
 */
package com.ss.android.homed.pm_im.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Watches a RecyclerView and reports each adapter position when its row comes into view
 * (onItemShown) and when it leaves the view (onItemHidden). Checked after every scroll and
 * layout pass; a position is reported shown again only after it was hidden.
 */
public class ItemVisibilityTracker {

    public interface ItemVisibilityListener {
        void onItemShown(int position);

        void onItemHidden(int position);
    }

    private RecyclerView recyclerView;
    private ItemVisibilityListener listener;
    private final Set<Integer> visible = new HashSet<>();

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            check();
        }
    };

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::check;

    public void attachToRecyclerView(RecyclerView rv) {
        // Attaching the same view again does nothing, so its listeners are not added twice.
        if (recyclerView == rv) {
            return;
        }
        // The old view's listeners are removed before switching.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        recyclerView = rv;
        // The set is cleared so the old view's positions are not reported as hidden against the
        // new one; attaching null just detaches.
        visible.clear();
        if (rv != null) {
            rv.addOnScrollListener(scrollListener);
            rv.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void setListener(ItemVisibilityListener listener) {
        this.listener = listener;
    }

    private void check() {
        RecyclerView rv = recyclerView;
        if (rv == null) {
            return;
        }
        Set<Integer> now = new HashSet<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Only the vertical bounds are checked: with a view height of 1000, a child from -50
            // to 20 counts as visible, but one whose bottom is 0 does not.
            if (child.getVisibility() != View.VISIBLE || child.getBottom() <= 0 || child.getTop() >= rv.getHeight()) {
                continue;
            }
            int position = rv.getChildAdapterPosition(child);
            // Children without an adapter position are skipped.
            if (position != RecyclerView.NO_POSITION) {
                now.add(position);
            }
        }
        // The listener is read once, so one pass reports to a single listener.
        ItemVisibilityListener currentListener = listener;
        for (Integer p : now) {
            if (!visible.contains(p) && currentListener != null) {
                currentListener.onItemShown(p);
            }
        }
        for (Integer p : visible) {
            if (!now.contains(p) && currentListener != null) {
                currentListener.onItemHidden(p);
            }
        }
        // The set is replaced even when there is no listener, so a listener set later hears only
        // of later changes.
        visible.clear();
        visible.addAll(now);
    }
}
