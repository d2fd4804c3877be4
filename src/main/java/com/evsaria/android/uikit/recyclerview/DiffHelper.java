package com.evsaria.android.uikit.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs DiffUtil over two lists and hands back the result as an object the list owners keep until
 * they apply it to their adapter.
 */
public final class DiffHelper {

    private DiffHelper() {
    }

    /** Base of the list comparisons: sizes, item identity, content and change payload. */
    public abstract static class Callback extends DiffUtil.Callback {
    }

    /** Same as Callback; the name some list builders extend. */
    public abstract static class DiffCallback extends Callback {
    }

    /** A computed diff that can be applied to an adapter or any list-update receiver. */
    public static class RecyclerItem {
        private final DiffUtil.DiffResult diffResult;

        RecyclerItem(@NonNull DiffUtil.DiffResult diffResult) {
            this.diffResult = diffResult;
        }

        public void dispatchUpdatesTo(@NonNull RecyclerView.Adapter adapter) {
            diffResult.dispatchUpdatesTo(adapter);
        }

        public void dispatchUpdatesTo(@NonNull ListUpdateCallback callback) {
            diffResult.dispatchUpdatesTo(callback);
        }
    }

    /** The result type of calculateDiff; usable wherever a RecyclerItem is expected. */
    public static class DiffResult extends RecyclerItem {
        DiffResult(@NonNull DiffUtil.DiffResult diffResult) {
            super(diffResult);
        }
    }

    /** Diffs with move detection. */
    public static DiffResult calculateDiff(@NonNull DiffUtil.Callback callback) {
        return calculateDiff(callback, true);
    }

    public static DiffResult calculateDiff(@NonNull DiffUtil.Callback callback, boolean detectMoves) {
        return new DiffResult(DiffUtil.calculateDiff(callback, detectMoves));
    }

    /** Same as calculateDiff(callback). */
    public static DiffResult calculate(@NonNull DiffUtil.Callback callback) {
        return calculateDiff(callback, true);
    }
}
