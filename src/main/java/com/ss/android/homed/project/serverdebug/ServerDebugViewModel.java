/*
 * Empty ViewModel that serves as ServerDebugActivity's type argument for BaseActivity.
 */
package com.ss.android.homed.project.serverdebug;

import androidx.lifecycle.ViewModel;

public class ServerDebugViewModel extends ViewModel {

}
