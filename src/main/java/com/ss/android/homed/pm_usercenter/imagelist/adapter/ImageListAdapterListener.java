/*
 * Item show and click callbacks, both defaulting to no-ops.
 */
package com.ss.android.homed.pm_usercenter.imagelist.adapter;

public interface ImageListAdapterListener {

    default void onItemShow(int position) {
    }

    default void onItemClick(int position) {
    }

}
