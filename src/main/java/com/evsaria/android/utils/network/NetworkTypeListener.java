/*
 * Callback that NetworkMonitor's receiver invokes with the new network type after each
 * connectivity broadcast.
 */
package com.evsaria.android.utils.network;

import com.bytedance.common.utility.NetworkUtils;

/**
 * ClassName: NetworkTypeListener
 * Package: com.evsaria.android.utils.network
  */
public interface NetworkTypeListener {
    void onNetworkTypeChanged(NetworkUtils.NetworkType type);
}
