// Stand-in for the list-exposure library's empty item listener (outside code): subclasses override what they need.
package com.ss.android.homed.recyclerview.visibility_tracker;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemVisibilityListener implements VisibilityCallback {
    @Override
    public void onVisibilityChanged(RecyclerView.ViewHolder holder, int scrollState) {
    }
}
