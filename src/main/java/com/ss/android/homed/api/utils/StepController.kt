/*
 * Tracks a batch of requests and fires at most one of onSuccess, onFailure or onFinish. A write to
 * mErrorCode or mStep that changes its value calls checkState. checkState picks the outcome and
 * sets finish, so later changes do nothing. CounterProperty adds one to mStep for each write to a
 * field it delegates.
 */
package com.ss.android.homed.api.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * With the default -1, the step branch matches only if mStep itself is set to -1.
 */
abstract class StepController(private val mRequestCount: Int = -1) {

    abstract fun onSuccess()

    abstract fun onFailure()

    abstract fun onFinish()

    @Volatile
    private var finish: Boolean = false

    var mStep: Int by StepProperty(0, this)

    var mErrorCode: Int by ErrorCodeProperty(0, this)

    /**
     * The order matters: error code 1 beats 2, and both beat the step count. With mRequestCount 3,
     * three counted writes take mStep from 0 to 3, and the third check calls onFinish unless a
     * code was set first.
     */
    @Synchronized
    private fun checkState() {
        if (finish) {
            return
        }
        when {
            mErrorCode == 1 -> {
                onSuccess()
                finish = true
            }
            mErrorCode == 2 -> {
                onFailure()
                finish = true
            }
            mStep == mRequestCount -> {
                onFinish()
                finish = true
            }
        }
    }

    /**
     * Counts every write to the observed value as one more step.
     */
    inner class CounterProperty<T>(initialValue: T) :
        ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            // Writes count even when the value does not change, unlike StepProperty and
            // ErrorCodeProperty. The requests answer on their own threads, so one count at a time.
            synchronized(this@StepController) {
                mStep += 1
            }
        }
    }

    private class StepProperty(initialValue: Int, private val stepController: StepController) :
        ObservableProperty<Int>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if (oldValue != newValue) {
                stepController.checkState()
            }
        }

    }

    private class ErrorCodeProperty(initialValue: Int, private val stepController: StepController) :
        ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if (oldValue != newValue) {
                stepController.checkState()
            }
        }

    }

    companion object

}
