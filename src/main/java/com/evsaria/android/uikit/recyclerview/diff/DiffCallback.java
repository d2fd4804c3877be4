package com.evsaria.android.uikit.recyclerview.diff;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Base of the list diff callbacks that DiffCalculator runs: the four DiffUtil questions over an
 * old and a new list.
 */
public abstract class DiffCallback extends DiffUtil.Callback {
}
