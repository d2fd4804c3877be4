package com.ss.android.homed.pm_operate.diagnosis

import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pi_basemodel.reddot.RedDotListener
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The user's diagnosis state (signed in, expert, has asked, red dot, rule pages) as the server
 * last gave it; listeners hear of each change.
 */
object DiagnosisStateManager {

    interface DiagnosisStateListener {
        fun onStateChanged(diagnosisState: DiagnosisState)
    }

    /** Code for setState: the user has asked for a diagnosis. */
    const val STATE_HAS_REQUEST = 2

    private val listeners = CopyOnWriteArrayList<DiagnosisStateListener>()

    private val redDotListeners = CopyOnWriteArrayList<RedDotListener>()

    /** The diagnosis pages now open (their page codes); enter and exit keep it. */
    private val openPages = CopyOnWriteArrayList<Int>()

    @Volatile
    private var currentState = DiagnosisState()

    @JvmStatic
    fun getInstance(): DiagnosisStateManager = this

    fun addStateListener(listener: DiagnosisStateListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeStateListener(listener: DiagnosisStateListener) {
        listeners.remove(listener)
    }

    fun getCurrentState(): DiagnosisState = currentState

    /** Red-dot listeners hear the state's red dot each time the state changes. */
    fun addRedDotListener(listener: RedDotListener) {
        if (!redDotListeners.contains(listener)) {
            redDotListeners.add(listener)
        }
    }

    fun removeRedDotListener(listener: RedDotListener) {
        redDotListeners.remove(listener)
    }

    fun enter(page: Int) {
        openPages.add(page)
    }

    fun exit(page: Int) {
        openPages.remove(page)
    }

    /** Asks the server for the state; listeners hear of it when it differs from the one held. */
    fun refreshState() {
        DiagnosisApi.requestState(object : ApiCallback<DiagnosisState>() {
            override fun onSuccess(response: ApiResponse<DiagnosisState>?) {
                response?.data?.let { update(it) }
            }
        })
    }

    fun setState(state: Int) {
        if (state == STATE_HAS_REQUEST && !currentState.mHasRequest) {
            val next = copy(currentState)
            next.mHasRequest = true
            update(next)
        }
    }

    private fun update(state: DiagnosisState) {
        if (state == currentState) {
            return
        }
        currentState = state
        for (listener in listeners) {
            listener.onStateChanged(state)
        }
        for (listener in redDotListeners) {
            listener.onRedDotChanged(DiagnosisRedDot(state.mRedDot))
        }
    }

    private fun copy(state: DiagnosisState): DiagnosisState = DiagnosisState().apply {
        mUserId = state.mUserId
        mIsLogin = state.mIsLogin
        mIsExpert = state.mIsExpert
        mHasRequest = state.mHasRequest
        mRedDot = state.mRedDot
        mRankRuleUrl = state.mRankRuleUrl
        mAnswerExampleUrl = state.mAnswerExampleUrl
        mQuestionExampleUrl = state.mQuestionExampleUrl
    }
}
