package com.ss.android.homed.pi_basemodel.advisoryinfo

import android.os.Bundle

import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams

/**
 * The bundle is non-null, while the three log parameter sets may each be null.
 */
interface AdvisoryParams {

    /**
     * log params
     */
    val logParams: ILogParams?

    /**
     * secondary log params
     */
    val secondaryLogParams: ILogParams?

    /**
     * ad log params
     */
    val adLogParams: IADLogParams?

    /**
     * intent bundle.
     */
    val bundle: Bundle
}
