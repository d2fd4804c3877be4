/*
 * A view model with no members of its own; all behavior comes from BaseViewModel.
 */
package com.ss.android.homed.pm_operate.diagnosis.waitdiagnosislist

import com.evsaria.android.uikit.base.BaseViewModel

class WaitDiagnosisListViewModel4Activity : BaseViewModel() {

}
