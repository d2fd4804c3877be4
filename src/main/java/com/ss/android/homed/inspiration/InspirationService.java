package com.ss.android.homed.inspiration;

import com.ss.android.homed.pi_basemodel.page.FragmentContainer;

/**
 * The inspiration module's service: builds the inspiration tab page.
 */
public interface InspirationService {

    FragmentContainer createInspirationProvider();
}
