package com.ss.android.homed.pm_operate.diagnosis.expertdiagnosislist

import com.evsaria.android.uikit.base.BaseViewModel

/**
 * Declares no members of its own and behaves exactly as BaseViewModel.
 */
class ExpertDiagnosisListViewModel4Activity : BaseViewModel()
