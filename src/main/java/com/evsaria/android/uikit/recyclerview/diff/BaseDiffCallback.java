package com.evsaria.android.uikit.recyclerview.diff;

import androidx.recyclerview.widget.DiffUtil;

/**
 * DiffUtil callback whose list sizes are given by getOldSize and getNewSize; subclasses compare
 * items with areItemsTheSame and areContentsTheSame.
 */
public abstract class BaseDiffCallback extends DiffUtil.Callback {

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
