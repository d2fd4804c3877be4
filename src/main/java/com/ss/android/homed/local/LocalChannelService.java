package com.ss.android.homed.local;

import androidx.fragment.app.Fragment;

/**
 * The local channel module's service: builds the local channel tab page.
 */
public interface LocalChannelService {

    Fragment createLocalChannelFragment();
}
