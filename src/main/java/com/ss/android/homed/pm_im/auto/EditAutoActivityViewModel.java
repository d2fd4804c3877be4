/*
 * Holds no state or behaviour; EditAutoActivity names it as the ViewModel type for BaseActivity.
 */
package com.ss.android.homed.pm_im.auto;

import androidx.lifecycle.ViewModel;

public class EditAutoActivityViewModel extends ViewModel {
}
