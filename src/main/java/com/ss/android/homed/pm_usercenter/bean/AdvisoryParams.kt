/*
 * Wraps a launch Bundle plus click, forward and ad log parameters, and exposes them through the
 * base-model AdvisoryParams properties; every constructor argument is optional.
 */
package com.ss.android.homed.pm_usercenter.bean

import android.os.Bundle
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams

/**
 * 拉起参数的实现类
 */
class AdvisoryParams(
        private val mParams: Bundle? = null,
        private val mClickParams: ILogParams? = null,
        private val mForwardLogParams: ILogParams? = null,
        private val mForwardADLogParams: IADLogParams? = null
) : com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryParams {

    /**
     * Leaves the ad log parameters null.
     */
    constructor(bundle: Bundle?, clickParams: ILogParams?, forwardLogParams: ILogParams?) : this(
            mParams = bundle, mClickParams = clickParams, mForwardLogParams = forwardLogParams
    )

    /**
     * Never null: with no Bundle given, each read returns a new empty Bundle, so values put into
     * it are not kept.
     */
    override val bundle: Bundle
        get() = mParams ?: Bundle()

    override val logParams: ILogParams?
        get() = mClickParams

    override val secondaryLogParams: ILogParams?
        get() = mForwardLogParams

    override val adLogParams: IADLogParams?
        get() = mForwardADLogParams
}
