package com.ss.android.homed.pm_operate.diagnosis.expertranklist

import com.evsaria.android.uikit.base.BaseViewModel

/**
 * 专家排名页 ViewModel，对应 Activity
 */
class ExpertRankListViewModel4Activity : BaseViewModel()
