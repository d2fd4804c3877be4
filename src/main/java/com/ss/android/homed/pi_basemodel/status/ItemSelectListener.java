/*
 * Callback that passes the selected item, typed as a ProgressCallback, to onSelected.
 */
package com.ss.android.homed.pi_basemodel.status;

/**
 * 选中回调
 */
public interface ItemSelectListener {

    void onSelected(ProgressCallback item);
}
