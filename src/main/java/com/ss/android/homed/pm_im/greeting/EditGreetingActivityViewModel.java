/*
 * Empty ViewModel that only fills the BaseActivity type argument.
 */
package com.ss.android.homed.pm_im.greeting;

import androidx.lifecycle.ViewModel;

public class EditGreetingActivityViewModel extends ViewModel {}
