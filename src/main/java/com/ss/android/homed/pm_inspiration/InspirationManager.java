/*
 * Hands out the inspiration tab's container through a lazily built singleton. The holder class
 * creates the manager on the first getInstance call.
 */
package com.ss.android.homed.pm_inspiration;

import com.ss.android.homed.inspiration.InspirationService;
import com.ss.android.homed.pi_basemodel.page.FragmentContainer;

/**
 * The inspiration module's service: builds the inspiration tab page's container.
 */
public class InspirationManager implements InspirationService {

    private static class InstanceHolder {
        static final InspirationManager instance = new InspirationManager();
    }

    public static InspirationManager getInstance() {
        return InstanceHolder.instance;
    }

    private InspirationManager() {
    }

    @Override
    public FragmentContainer createInspirationProvider() {
        // Each call makes a new provider, and each provider builds its own fragment.
        return new InspirationProvider();
    }
}
