package com.evsaria.android.uikit.recyclerview;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Works out list diffs (usually off the main thread) and hands back a RecyclerItem that applies
 * the diff to an adapter on the main thread.
 */
public class DiffHelper {

    public abstract static class DiffCallback extends com.evsaria.android.uikit.recyclerview.diff.DiffCallback {
    }

    /** A computed diff, applied to an adapter with dispatchUpdatesTo (or its other names). */
    public static class RecyclerItem {
        private final DiffUtil.DiffResult diffResult;

        public RecyclerItem(DiffUtil.DiffResult diffResult) {
            this.diffResult = diffResult;
        }

        public DiffUtil.DiffResult getDiffResult() {
            return diffResult;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter<?> adapter) {
            if (adapter != null) {
                diffResult.dispatchUpdatesTo(adapter);
            }
        }

        public void bindAdapter(RecyclerView.Adapter<?> adapter) {
            dispatchUpdatesTo(adapter);
        }

        public void notifySelf(RecyclerView.Adapter<?> adapter) {
            dispatchUpdatesTo(adapter);
        }
    }

    /** The diff of the callback's two lists; null for a null callback. */
    public static RecyclerItem calculateDiff(DiffUtil.Callback callback, boolean detectMoves) {
        if (callback == null) {
            return null;
        }
        return new RecyclerItem(DiffUtil.calculateDiff(callback, detectMoves));
    }

    public static RecyclerItem calculateDiff(DiffUtil.Callback callback) {
        return calculateDiff(callback, true);
    }

    public static RecyclerItem calculate(DiffUtil.Callback callback) {
        return calculateDiff(callback, true);
    }
}
