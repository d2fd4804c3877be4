package com.evsaria.android.uikit.recyclerview.diff;

import com.evsaria.android.uikit.recyclerview.DiffHelper;

/**
 * Base of the ItemCell list comparisons, run through DiffHelper.
 */
public abstract class DiffCallback extends DiffHelper.Callback {
}
