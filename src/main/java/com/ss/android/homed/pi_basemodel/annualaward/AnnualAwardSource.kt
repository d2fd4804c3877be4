/*
 * Declares two getters that each return an optional string for an annual-award Lottie resource.
 */
package com.ss.android.homed.pi_basemodel.annualaward

interface AnnualAwardSource {
    fun getAnnualAwardLottieXF(): String?
    fun getAnnualAwardLottiePZ(): String?
}
