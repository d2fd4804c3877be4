/*
 * Registers the uploader service with the service manager. It creates UploadFacade for the
 * UploaderService interface.
 */
package com.ss.android.homed.pm_uploader

import com.bytedance.ies.sm.service.IModule
import com.bytedance.ies.sm.service.creator.ICreator
import com.bytedance.ies.sm.service.creator.ServiceCreator
import com.ss.android.homed.uploader.UploaderService

class UploaderServiceModule : IModule {

    override fun getServiceCreators(): List<ICreator<*>> {
        // Each call appends to the same list, so calling this twice returns two creators.
        servers.add(ServiceCreator(UploadFacade, UploaderService::class.java))
        return servers
    }


    private val servers = ArrayList<ICreator<*>>()
}
