// Stand-in for the vlayout base view holder (outside code): a plain RecyclerView holder with the attach/detach hooks its adapters call.
package com.alibaba.android.vlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VBaseViewHolder extends RecyclerView.ViewHolder {
    public VBaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Called by the adapter when the holder's view is attached to the window; nothing by default. */
    public void onViewAttachedToWindow() {
    }

    /** Called by the adapter when the holder's view is detached from the window; nothing by default. */
    public void onViewDetachedFromWindow() {
    }
}
