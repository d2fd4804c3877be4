/*
 * Mutable holder for one int index, zero until setIndex assigns it.
 */
package com.ss.android.homed.pm_usercenter.draft.model;

public class DraftIndex {
    private int index;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
