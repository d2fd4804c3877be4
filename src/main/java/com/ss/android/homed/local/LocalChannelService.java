package com.ss.android.homed.local;

import com.bytedance.ies.sm.service.Module;
import androidx.fragment.app.Fragment;

/**
 * The local channel module's service: builds the local channel tab page.
 */
@Module(className = "com.ss.android.homed.pm_local.LocalServiceModule", packageName = "com.ss.android.homed.pm_local")
public interface LocalChannelService {

    Fragment createLocalChannelFragment();
}
