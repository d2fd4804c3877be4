package com.ss.android.homed.pm_im.suggest.adapter;

import com.ss.android.homed.pm_im.bean.SuggestItem;

/**
 * Callbacks from suggestion rows; holders check for a null listener before calling.
 */
public interface SuggestActionListener {
    void onItemClick(SuggestItem suggestItem, int index);

    void onItemEdit(SuggestItem suggestItem);

    void onItemLongClick(SuggestItem suggestItem);

    void onItemRemove(SuggestItem suggestItem);

    void onRetry();
}
