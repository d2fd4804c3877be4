/*
 * Holds the two lottie strings that Gson fills from the keys "annual_award_lottie_pz" and
 * "annual_award_lottie_xf", and exposes them as an AnnualAwardSource. Each string stays null when
 * its key is absent.
 */
package com.ss.android.homed.pm_app_base.settings.annualawardlottie

import com.google.gson.annotations.SerializedName
import com.ss.android.homed.pi_basemodel.annualaward.AnnualAwardSource
import java.io.Serializable

class AnnualAwardLottieConfig: AnnualAwardSource, Serializable {
    @SerializedName("annual_award_lottie_pz")
    private var mAnnualAwardLottiePZ: String? = null

    @SerializedName("annual_award_lottie_xf")
    private var mAnnualAwardLottieXF: String? = null


    override fun getAnnualAwardLottiePZ(): String? = mAnnualAwardLottiePZ

    override fun getAnnualAwardLottieXF(): String? = mAnnualAwardLottieXF
}
