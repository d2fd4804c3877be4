/*
 * Defines the house-case service: register a HouseCaseCallback, then open a case by id with log
 * params and a result listener. The @Module annotation names the package and class that provide
 * the implementation.
 */
package com.ss.android.homed.housecase

import android.content.Context

import com.bytedance.ies.sm.service.Module
import com.ss.android.homed.pi_basemodel.ResultListener2
import com.ss.android.homed.pi_basemodel.log.ILogParams

@Module(packageName = "com.ss.android.homed.pm_house_case", className = "com.ss.android.homed.pm_house_case.HouseCaseServiceModule")
interface HouseCaseService {
    fun registerCallback(callback: HouseCaseCallback)
    fun openCase(context: Context, caseId: String, logParams: ILogParams, listener: ResultListener2)

}
