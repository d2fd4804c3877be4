package com.evsaria.android.uikit.recyclerview.diff;

/**
 * Diff callback whose subclasses give the list sizes as getOldSize/getNewSize.
 */
public abstract class BaseDiffCallback extends DiffCallback {

    public abstract int getOldSize();

    public abstract int getNewSize();

    @Override
    public int getOldListSize() {
        return getOldSize();
    }

    @Override
    public int getNewListSize() {
        return getNewSize();
    }
}
