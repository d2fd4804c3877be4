/*
 * Declares no members and acts only as the activity's view model type.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.guide

import com.evsaria.android.uikit.base.BaseViewModel

class ServiceGuideViewModel4Activity : BaseViewModel() {

}
