// The list-exposure empty item listener: subclasses override what they need.
package com.ss.android.homed.recyclerview.visibility_tracker;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemVisibilityListener implements VisibilityCallback {
    @Override
    public void onVisibilityChanged(RecyclerView.ViewHolder holder, int scrollState) {
    }
}
