/*
 * Holds the display state for the detail fragment. updateEvaluation wraps the given evaluation,
 * even a null one, in an EvaluationDisplayState and stores the log params passed with it.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.comment.detail

import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResultEvaluation
import com.evsaria.android.uikit.base.BaseViewModel

class DiagnosisResultEvaluationDetailViewModel4Fragment : BaseViewModel() {

    private var logParams: ILogParams? = null

    private val stateLiveData = MutableLiveData<EvaluationDisplayState>()

    fun getState(): MutableLiveData<EvaluationDisplayState> {
        return stateLiveData
    }

    fun updateEvaluation(evaluation: DiagnosisResultEvaluation?, innerLogParams: ILogParams) {
        this.logParams = innerLogParams
        // postValue delivers on the main thread later; if several posts happen before delivery,
        // the observer sees only the last.
        stateLiveData.postValue(EvaluationDisplayState(evaluation))
    }

}
