/*
 * Module that registers the AdManager singleton as the ADService implementation through a
 * ServiceCreator, and returns the list of creators the IModule contract asks for.
 */
package com.ss.android.homed.pm_ad

import com.bytedance.ies.sm.service.IModule
import com.bytedance.ies.sm.service.creator.ICreator
import com.bytedance.ies.sm.service.creator.ServiceCreator
import com.ss.android.homed.f.ADService

class ADServiceModule : IModule {

    private val mUpdateServer = mutableListOf<ICreator<*>>()

    override fun getServiceCreators(): List<ICreator<*>> {
        mUpdateServer += ServiceCreator(AdManager, ADService::class.java)
        return mUpdateServer
    }
}
