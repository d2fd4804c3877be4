/*
 * An empty view model that only fills BaseActivity's type argument.
 */
package com.ss.android.homed.pm_operate.diagnosis.homediagnosislist

import com.evsaria.android.uikit.base.BaseViewModel

class HomeDiagnosisListViewModel4Activity : BaseViewModel() {
}
