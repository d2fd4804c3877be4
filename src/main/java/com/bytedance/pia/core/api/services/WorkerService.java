/*
 * Attaches and detaches a worker for a given PiaModule; the service instance comes from
 * ServiceInfo.getService, and attach declares NullPointerException.
 */
package com.bytedance.pia.core.api.services;

import com.bytedance.pia.core.api.PiaModule;
import com.bytedance.pia.core.api.ServiceInfo;

public interface WorkerService {
    static WorkerService getInstance() {
        return ServiceInfo.getService(WorkerService.class);
    }

    /**
     * attach worker
     */
    void attach(PiaModule piaModule) throws NullPointerException;

    /**
     * detach worker
     */
    void detach(PiaModule piaModule);
}
