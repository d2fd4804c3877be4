// Stand-in for the PIA SDK's worker service (outside code): keeps the modules attached to it; no JS worker runs.
package com.bytedance.pia.worker;

import com.bytedance.pia.core.api.PiaModule;
import com.bytedance.pia.core.api.services.WorkerService;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WorkerServiceImpl implements WorkerService {
    private final Set<PiaModule> modules = Collections.newSetFromMap(new ConcurrentHashMap<>());

    @Override
    public void attach(PiaModule piaModule) throws NullPointerException {
        modules.add(piaModule);
    }

    @Override
    public void detach(PiaModule piaModule) {
        modules.remove(piaModule);
    }
}
