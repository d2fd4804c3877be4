/*
 * Turns scroll callbacks into per-item visible and invisible events. A RecyclerView scroll
 * listener, added by attachRecyclerView, and an AbsListView scroll listener each reduce the view
 * to its first and last visible positions. They pass these to onVisibleRangeChanged, which
 * compares them with the stored range and notifies the ExposureListener once for each position
 * that entered or left. The stored firstPosition and lastPosition are the only state, and a
 * firstPosition of -1 means no range has been recorded yet.
 */
package com.ss.android.homed.pu_feed_card.circle;

import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ExposureTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ExposureListener listener;
    /**
     * -1 marks that no range has been seen yet. The first accepted call then reports every
     * position in its range as visible.
     */
    private int firstPosition = -1;
    /**
     * Inclusive index of the last visible position in the stored range.
     */
    private int lastPosition;

    public interface ExposureListener {
        void onItemInvisible(int position);

        void onItemVisible(int position);
    }

    public void setListener(ExposureListener listener) {
        this.listener = listener;
    }

    /* Reports the items that entered or left the visible range since the previous call. */
    private void onVisibleRangeChanged(int first, int last) {
        // Ranges covering a single item (last - first <= 0) are ignored completely. A view showing
        // exactly one item therefore produces no events and does not change the stored range.
        if (!PatchProxy.proxy(new Object[]{new Integer(first), new Integer(last)}, this, changeQuickRedirect, false, 65592).isSupported && last - first > 0) {
            // An exception from a listener callback stops the remaining notifications for this
            // call and is discarded. Fields assigned before the exception keep their new values.
            try {
                // First call: first=0, last=3 reports 0, 1, 2 and 3 as visible. Because the stored
                // range now equals the new one, the edge comparisons below do nothing on this
                // call.
                if (this.firstPosition == -1) {
                    this.firstPosition = first;
                    this.lastPosition = last;
                    for (int position = this.firstPosition; position < this.lastPosition + 1; position++) {
                        if (this.listener != null) {
                            this.listener.onItemVisible(position);
                        }
                    }
                } else if (first != this.firstPosition) {
                    // Top edge moved down: stored 2, new 4 reports 2 and 3 as invisible. Top edge
                    // moved up: stored 4, new 2 reports 2 and 3 as visible.
                    if (first > this.firstPosition) {
                        for (int position = this.firstPosition; position < first; position++) {
                            if (this.listener != null) {
                                this.listener.onItemInvisible(position);
                            }
                        }
                    } else {
                        for (int position = first; position < this.firstPosition; position++) {
                            if (this.listener != null) {
                                this.listener.onItemVisible(position);
                            }
                        }
                    }
                    this.firstPosition = first;
                }
                // lastPosition is inclusive, so both loops report position + 1. Stored 5, new 7
                // reports 6 and 7 as visible. Stored 7, new 5 reports 6 and 7 as invisible.
                if (last != this.lastPosition) {
                    if (last > this.lastPosition) {
                        for (int position = this.lastPosition; position < last; position++) {
                            if (this.listener != null) {
                                this.listener.onItemVisible(position + 1);
                            }
                        }
                    } else {
                        for (int position = last; position < this.lastPosition; position++) {
                            if (this.listener != null) {
                                this.listener.onItemInvisible(position + 1);
                            }
                        }
                    }
                    this.lastPosition = last;
                }
            } catch (Exception e) {
            }
        }
    }

    private AbsListView.OnScrollListener absScrollListener = new AbsListView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (!PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 65586).isSupported) {
                // Ignores the callback's own arguments and asks the view directly for its first
                // and last visible positions.
                int firstVisiblePosition = view.getFirstVisiblePosition();
                onVisibleRangeChanged(firstVisiblePosition, view.getLastVisiblePosition());
            }
        }
    };

    public void attachRecyclerView(RecyclerView recyclerView) {
        // A null recyclerView is ignored. Otherwise the shared scroll listener is added to the
        // view.
        if (!PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 65590).isSupported && recyclerView != null) {
            recyclerView.addOnScrollListener(this.recyclerScrollListener);
        }
    }

    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 65587).isSupported) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 65588).isSupported) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // The cast accepts LinearLayoutManager and its subclasses. Any other layout
                    // manager makes the cast throw, the catch discards the exception, and no
                    // events are reported.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager != null) {
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // The span is 0 when the last position is 0 or equals the first. For
                        // example, both positions being -1 gives 0. In that case
                        // onVisibleRangeChanged is not called.
                        int visibleSpan = lastVisibleItemPosition != 0 ? lastVisibleItemPosition - firstVisibleItemPosition : 0;
                        if (visibleSpan != 0) {
                            ExposureTracker.this.onVisibleRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    };
}
