package com.ss.android.homed.pm_im.bean;

import java.util.ArrayList;

/**
 * The user's common phrases ("msg_list") and whether the phrase panel shows by default
 * ("list_show").
 */
public class ItemGroup {
    private ArrayList<SuggestItem> items;
    private boolean hasMore;

    public ArrayList<SuggestItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<SuggestItem> items) {
        this.items = items;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
