package com.evsaria.android.uikit.recyclerview.diff;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Base of the list diff callbacks: the sizes of both lists and the item/content checks of
 * DiffUtil, worked out with DiffHelper.
 */
public abstract class DiffCallback extends DiffUtil.Callback {
}
