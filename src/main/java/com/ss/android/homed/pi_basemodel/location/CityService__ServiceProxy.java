package com.ss.android.homed.pi_basemodel.location;

import com.bytedance.news.common.service.manager.IServiceProxy;
import com.ss.android.homed.pm_location.CityManager;

import java.util.Map;

/**
 * Gives the service manager a way to create the CityService and to learn which class implements
 * it.
 */
public class CityService__ServiceProxy implements IServiceProxy<CityService> {
    @Override
    public CityService newInstance() {
        return CityManager.getInstance();
    }

    @Override
    public void collectService(Map<String, String> services) {
        services.put("com.ss.android.homed.pi_basemodel.location.CityService", "com.ss.android.homed.pm_location.CityManager");
    }
}
