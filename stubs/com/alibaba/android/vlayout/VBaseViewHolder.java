// Stand-in for the vlayout base view holder (outside code): a plain RecyclerView holder with attach/detach hooks for subclasses.
package com.alibaba.android.vlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VBaseViewHolder extends RecyclerView.ViewHolder {
    public VBaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Called by the adapter when the holder's view is attached to the window. */
    public void onViewAttachedToWindow() {
    }

    /** Called by the adapter when the holder's view is detached from the window. */
    public void onViewDetachedFromWindow() {
    }
}
