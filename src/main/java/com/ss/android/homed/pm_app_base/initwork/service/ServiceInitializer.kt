package com.ss.android.homed.pm_app_base.initwork.service

import android.app.Application
import com.ss.android.homed.pi_basemodel.location.CityService
import com.ss.android.homed.pm_app_base.service.ServiceLocator

object ServiceInitializer {

    @JvmStatic
    fun initServices(application: Application?) {
        // A null application skips setting service init entirely.
        application?.let {
            ServiceLocator.getSettingService()?.init(application)
        }
        // The city service is made here, so that its city is there when the first page asks.
        com.ss.android.homed.manager.ServiceLocator.getService(CityService::class.java)
    }
}
