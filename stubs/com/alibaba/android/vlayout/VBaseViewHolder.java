// Stand-in for the vlayout base view holder (outside code): a plain RecyclerView holder.
package com.alibaba.android.vlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VBaseViewHolder extends RecyclerView.ViewHolder {
    public VBaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Called by the owning adapter when the holder's view is attached; nothing to do here. */
    public void onViewAttachedToWindow() {
    }

    /** Called by the owning adapter when the holder's view is detached; nothing to do here. */
    public void onViewDetachedFromWindow() {
    }
}
