// The list-exposure callback: told when a row becomes visible enough, with the list's scroll state.
package com.ss.android.homed.recyclerview.visibility_tracker;

import androidx.recyclerview.widget.RecyclerView;

public interface VisibilityCallback {
    void onVisibilityChanged(RecyclerView.ViewHolder holder, int scrollState);
}
