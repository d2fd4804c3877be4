/*
 * An empty ViewModel subclass with no state or behavior of its own.
 */
package com.ss.android.homed.pm_im.suggest.list;

import androidx.lifecycle.ViewModel;

public class SuggestListViewModel4Activity extends ViewModel {
}
