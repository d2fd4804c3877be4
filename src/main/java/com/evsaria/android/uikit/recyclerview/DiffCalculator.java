package com.evsaria.android.uikit.recyclerview;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evsaria.android.uikit.recyclerview.diff.DiffCallback;

/**
 * Works out a list diff (usually off the main thread) and hands the result to an adapter later.
 */
public class DiffCalculator {

    /**
     * The moves are not detected; a null callback gives no result.
     */
    public static Result calculate(DiffCallback callback) {
        if (callback == null) {
            return null;
        }
        return new Result(DiffUtil.calculateDiff(callback, false));
    }

    public static class Result {
        private final DiffUtil.DiffResult diffResult;

        public Result(DiffUtil.DiffResult diffResult) {
            this.diffResult = diffResult;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            diffResult.dispatchUpdatesTo(adapter);
        }
    }
}
