package com.bytedance.android.winnow;

import android.view.View;

/**
 * Placeholder holder used for items that have no matching registered holder.
 */
public class HiddenViewHolder extends WinnowHolder {

    /**
     * Carries the original item into the fallback holder so subclasses can still inspect what had
     * no matching holder.
     */
    public static class DataWrapper {
        @SuppressWarnings("rawtypes")
        private Object payload;

        public DataWrapper(Object payload) {
            this.payload = payload;
        }
    }

    public HiddenViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.winnow_hidden;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindData(Object data) {
        // The adapter only routes items to this holder after wrapping them, so the cast holds for
        // adapter-driven binds; any other caller must pass a DataWrapper or get a
        // ClassCastException.
        onBindWrapped((DataWrapper) data);
    }

    /**
     * Called with the wrapped item data.
     *
     * @param data data wrapped with real data
     */
    protected void onBindWrapped(DataWrapper data) {

    }

}
