/*
 * Callbacks for user actions on the suggestion rows; the row holders call them only after checking
 * that the listener is not null.
 */
package com.ss.android.homed.pm_im.suggest.adapter;

import com.ss.android.homed.pm_im.bean.SuggestItem;

public interface SuggestActionListener {
    /**
     * index is the adapter position captured when the row was last bound.
     */
    void onEditSuggest(SuggestItem suggestItem, int index);

    void onAddSuggest();

    void onDeleteSuggest(SuggestItem suggestItem);

    void onEditAutoReply(SuggestItem suggestItem);

    void onEditGreeting(SuggestItem suggestItem);
}
