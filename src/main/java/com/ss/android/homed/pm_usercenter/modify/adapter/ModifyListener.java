/*
 * Callbacks from the row holders; the image click listeners call onImageClicked with a row's
 * leftId or rightId.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter;

public interface ModifyListener {

    void onValueEdited(String value);

    void onTitleEdited(String title);

    void onImageClicked(int id);

    void onUpdateRequested();
}
