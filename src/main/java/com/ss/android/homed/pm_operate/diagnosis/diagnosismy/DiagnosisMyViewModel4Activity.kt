/*
 * Adds nothing to BaseViewModel; it serves as DiagnosisMyActivity's view model type.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosismy

import com.evsaria.android.uikit.base.BaseViewModel

class DiagnosisMyViewModel4Activity : BaseViewModel()
