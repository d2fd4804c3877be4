// The list-exposure empty callback: subclasses override what they need.
package com.ss.android.homed.recyclerview.visibility_tracker;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleVisibilityCallback implements VisibilityCallback {
    @Override
    public void onVisibilityChanged(RecyclerView.ViewHolder holder, int scrollState) {
    }
}
