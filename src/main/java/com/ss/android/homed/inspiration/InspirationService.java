package com.ss.android.homed.inspiration;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.page.FragmentContainer;

/**
 * The inspiration module's service: builds the inspiration tab page.
 */
@Module(className = "com.ss.android.homed.pm_inspiration.InspirationServiceModule", packageName = "com.ss.android.homed.pm_inspiration")
public interface InspirationService {

    FragmentContainer createInspirationProvider();
}
