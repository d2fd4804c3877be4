/*
 * Callback for a selection event, given the item's position and row.
 */
package com.ss.android.homed.pm_chooser.preview.adapter;

public interface SelectionCallback {
    void onItemSelected(int position, PreviewSelectionManager.SelectableMediaItem item);
}
