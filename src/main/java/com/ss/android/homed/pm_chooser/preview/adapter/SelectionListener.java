/*
 * Listener told when the item at a position changes, with that row.
 */
package com.ss.android.homed.pm_chooser.preview.adapter;

public interface SelectionListener {
    void onItemChanged(int position, PreviewSelectionManager.SelectableMediaItem item);
}
