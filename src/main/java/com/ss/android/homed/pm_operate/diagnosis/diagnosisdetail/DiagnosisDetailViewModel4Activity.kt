/*
 * Empty view model that only supplies the detail activity's BaseActivity type argument.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosisdetail

import com.evsaria.android.uikit.base.BaseViewModel

class DiagnosisDetailViewModel4Activity : BaseViewModel()
