/*
 * Runs a once-a-minute background check that reconnects the IM websocket channel when it is down
 * while the device still has an active network. Both startReconnectTimer and stopReconnectTimer
 * post their work through CoroutineLaunchers and then, under the ReconnectTimer class lock,
 * replace or clear the single shared static Timer. Because start cancels any existing timer first,
 * repeated starts leave one timer running rather than several. Each tick asks ImWsChannel whether
 * the socket is connected and checks connectivity with isNetworkConnected, and only when both
 * checks allow it does it sync the IM client status and open a new channel connection.
 */
package com.ss.android.homed.pm_im;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;
import com.ss.android.homed.coroutine.CoroutineLaunchers;
import com.ss.android.homed.pm_im.websocket.ImWsChannel;
import com.evsaria.android.utils.ExceptionUtils;
import com.evsaria.android.utils.log.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ReconnectTimer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by start and stop; this class only reads and replaces it inside synchronized
     * (ReconnectTimer.class) blocks, and it is null whenever no timer is running.
     */
    public static Timer reconnectTimer;

    public static void startReconnectTimer() {
        // When the patch proxy reports the call as handled, the method returns before its own body
        // runs; the same guard opens every method in these files.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 44018).isSupported) {
            return;
        }

        CoroutineLaunchers.post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 44015).isSupported) {
                    return;
                }
                try {
                    synchronized (ReconnectTimer.class) {
                        if (reconnectTimer != null) {
                            // The old timer is cancelled before it is replaced, so two timers
                            // never both fire reconnect attempts.
                            reconnectTimer.cancel();
                            reconnectTimer = null;
                        }
                        reconnectTimer = new Timer();
                        // The first tick comes 60 s (60 * 1000 ms) after scheduling, then every 60
                        // s; with fixed-rate scheduling, ticks delayed by a busy thread run back
                        // to back to catch up.
                        reconnectTimer.scheduleAtFixedRate(new TimerTask() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 44014).isSupported) {
                                    return;
                                }
                                try {
                                    LogUtils.debug("ZXB_IM_SDK", "scheduleAtFixedRate");
                                    // A reconnect happens only when the socket is down and the
                                    // network is up: a connected socket, or a missing network,
                                    // makes the tick do nothing until the next minute.
                                    if (!ImWsChannel.isWsConnected() && ReconnectTimer.isNetworkConnected(IMService.getInstance().getApplication())) {
                                        LogUtils.debug("ZXB_IM_SDK", "triggerReConnect");
                                        IMClient.getInstance().syncStatus(4);
                                        ImWsChannel.connectWsChannelRandom(IMService.getInstance().getApplication());
                                    }
                                } catch (Exception e) {
                                    ExceptionUtils.throwIfDebug(e);
                                }
                            }
                        }, 60 * 1000, 60 * 1000);
                    }
                } catch (Exception e) {
                    ExceptionUtils.throwIfDebug(e);
                }
            }
        });
    }

    public static void stopReconnectTimer() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 44019).isSupported) {
            return;
        }
        CoroutineLaunchers.post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 44016).isSupported) {
                    return;
                }
                try {
                    // Stop takes the same lock as start, so the two cannot interleave, and a later
                    // start after a stop builds a fresh Timer.
                    synchronized (ReconnectTimer.class) {
                        if (reconnectTimer != null) {
                            reconnectTimer.cancel();
                            reconnectTimer = null;
                        }
                    }
                } catch (Throwable e) {
                    //do nothing
                }
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network, or any Throwable such as one raised by a null context or service, yields false.
     */
    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 44017);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
            return false;
        } catch (Throwable throwable) {
            return false;
        }
    }
}
