/*
 * Tracks the device's network connection and reports changes to Flutter. The constructor registers
 * a broadcast receiver on the application context for connectivity and wifi state actions. Each
 * broadcast calls checkConnectivity, which maps the active NetworkInfo to a ConnectivityResult
 * ordinal and passes it to setNetworkType. setNetworkType keeps the last ordinal in mNetworkType
 * and posts a "Connectivity.typeChanged" event only when the value differs. getWifiName reads the
 * SSID from WifiManager, and the static getNetworkType(Context) gives a finer NetworkType that
 * includes the mobile generation. Most methods first call PatchProxy.proxy and, when it reports
 * isSupported, return its result instead of running their body.
 */
package com.bytedance.flutter.vessel.host.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.host.api.device.IHostConnectivityService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;

/**
 * 监听网络状态。
 */
public class DefaultConnectivityImpl implements IHostConnectivityService {
    /**
     * Passed to every PatchProxy.proxy call in this class; the inner receiver declares no field of
     * its own, so its call also uses this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ConnectivityManager mConnectivityManager;
    private final WifiManager mWifiManager;
    private final Context mContext;
    /**
     * Holds the ordinal of the last reported ConnectivityResult. It starts at none (ordinal 2), so
     * a first check that finds wifi (0) or mobile (1) posts an event, while a first check that
     * finds none posts nothing.
     */
    private int mNetworkType = ConnectivityResult.none.ordinal();

    /**
     * Set once the receiver is registered, so a repeated registerReceiver call on the same
     * instance does not add a second receiver.
     */
    private boolean mIsReceiverRegisted;

    public DefaultConnectivityImpl(Context context) {
        mContext = context;
        mConnectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Registration happens during construction, so every instance starts listening as soon as
        // it is created.
        registerReceiver(context);
    }

    /**
     * 获取网络连接状态。
     */
    @Override
    public int checkConnectivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9454);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Defaults to none, so a null active network, a network that is not connected, or any
        // exception from the manager all report none.
        ConnectivityResult result = ConnectivityResult.none;
        try {
            final NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // For example, an active TYPE_WIFI network maps to wifi, whose ordinal is 0.
                result = getNetworkType(networkInfo.getType());
            }
        } catch (Exception ignore) {

        }
        // The result is stored and possibly posted here as well, so a direct call from the host
        // can also fire the change event, not only a broadcast.
        setNetworkType(result.ordinal());
        return result.ordinal();
    }

    @Override
    public String getWifiName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9453);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        WifiInfo info = mWifiManager != null ? mWifiManager.getConnectionInfo() : null;
        if (info != null) {
            String ssid = info.getSSID();
            if (ssid != null) {
                // When the SSID reads "<unknown ssid>", the state of the wifi NetworkInfo picks
                // the text: if wifi is connected it returns "no permission.", otherwise "wifi is
                // not connected.".
                if (ssid.equals("<unknown ssid>")) {
                    ssid = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                            .isConnected()
                            ? "no permission." : "wifi is not connected.";
                } else {
                    // Strips every double quote, so the quoted value "\"HomeNet\"" becomes
                    // HomeNet.
                    ssid = ssid.replaceAll("\"", "");
                }
            }
            // A null SSID is returned unchanged; null is also returned when there is no
            // WifiManager or no connection info.
            return ssid;
        }
        return null;
    }

    /**
     * Collapses a ConnectivityManager type into three results: ethernet, wifi and type 6 give
     * wifi; mobile and mobile DUN give mobile; any other type gives none.
     */
    private static ConnectivityResult getNetworkType(final int type) {
        switch (type) {
            case ConnectivityManager.TYPE_ETHERNET:
            case ConnectivityManager.TYPE_WIFI:
                return ConnectivityResult.wifi;
            case 6:
                return ConnectivityResult.wifi;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
                return ConnectivityResult.mobile;
            default:
                return ConnectivityResult.none;
        }
    }

    /**
     * The ordinals (wifi 0, mobile 1, none 2) are the values that checkConnectivity returns and
     * that are sent to Flutter, so reordering these constants changes what callers receive.
     */
    private static enum ConnectivityResult {
        wifi,
        mobile,
        none;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Each constant carries an explicit nativeInt, read through getValue: UNKNOWN is -1, NONE 0,
     * WIFI 1, and MOBILE_2G to MOBILE_5G are 2 to 5.
     */
    private enum NetworkType {
        UNKNOWN(-1),
        NONE(0),
        WIFI(1),
        MOBILE_2G(2),
        MOBILE_3G(3),
        MOBILE_4G(4),
        MOBILE_5G(5);

        public static ChangeQuickRedirect changeQuickRedirect;

        final int nativeInt;

        NetworkType(int value) {
            nativeInt = value;
        }

        public int getValue() {
            return nativeInt;
        }
    }

    /**
     * Uses reflection to call getServiceState on the manager's runtime class, then looks for the
     * first method named getNrStatus or getNrState on the returned object's class. A return value
     * of 3 counts as connected. Any exception is printed and the result stays false.
     */
    private static boolean isNRConnected(TelephonyManager manager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{manager}, null, changeQuickRedirect, true, 9452);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean retval = false;
        try {
            Method method = Class.forName(manager.getClass().getName()).getDeclaredMethod("getServiceState");
            Object telephonyServiceState = method.invoke(manager);
            Method[] methods = Class.forName(telephonyServiceState.getClass().getName()).getDeclaredMethods();
            for (Method m : methods) {
                if (m.getName().equals("getNrStatus") || m.getName().equals("getNrState")) {
                    m.setAccessible(true);
                    retval = ((int) m.invoke(telephonyServiceState) == 3);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * 获取网络状态。
     *
     * @return 网络状态。
     */
    public static NetworkType getNetworkType(final Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9449);
        if (proxyResult.isSupported) {
            return (NetworkType) proxyResult.result;
        }
        try {
            final ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // Unlike checkConnectivity, this only requires isAvailable, not isConnected.
            if (info != null && info.isAvailable()) {
                int type = info.getType();
                // Only TYPE_WIFI gives WIFI here; ethernet falls through to UNKNOWN, whereas
                // getNetworkType(int) treats ethernet as wifi.
                if (ConnectivityManager.TYPE_WIFI == type) {
                    return NetworkType.WIFI;
                } else if (ConnectivityManager.TYPE_MOBILE == type) {
                    final TelephonyManager tm = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    switch (tm.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        // NETWORK_TYPE_UNKNOWN is reported as 2G. The default branch also returns
                        // MOBILE_2G, so any subtype not listed here reads as 2G.
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            return NetworkType.MOBILE_2G;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return NetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE: {
                            // 判断是不是5g
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                return isNRConnected(tm) ? NetworkType.MOBILE_5G : NetworkType.MOBILE_4G;
                            }
                            return NetworkType.MOBILE_4G;
                        }
                        // Raw subtype values 18 and 19 give MOBILE_4G and 20 gives MOBILE_5G.
                        case 18:
                        case 19:
                            return NetworkType.MOBILE_4G;
                        case 20:
                            return NetworkType.MOBILE_5G;
                        default:
                            return NetworkType.MOBILE_2G;
                    }
                } else {
                    // Any other active network type, ethernet included, gives UNKNOWN (-1).
                    return NetworkType.UNKNOWN;
                }
            } else {
                // network not avai, return 0
                return NetworkType.NONE;
            }
        } catch (Throwable t) {
            // Any Throwable, for example a null system service, gives NONE, the same result as
            // having no network.
            return NetworkType.NONE;
        }
    }

    private void registerReceiver(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9450).isSupported) {
            return;
        }
        if (!mIsReceiverRegisted && context != null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // The receiver is an inner-class instance, so broadcasts update this object's
            // mNetworkType. It is registered on the application context rather than on the context
            // that was passed in.
            context.getApplicationContext().registerReceiver(new NetworkConnectChangeReceiver(), filter);
            mIsReceiverRegisted = true;
        }
    }

    private void setNetworkType(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 9451).isSupported) {
            return;
        }
        // Posts only on change. For example, wifi followed by wifi posts nothing, while wifi
        // followed by none posts {"type":2}.
        if (mNetworkType != type) {
            mNetworkType = type;
            final JsonObject event = new JsonObject();
            event.addProperty("type", type);
            VesselBridgeManager.postEventToFlutter(null, "Connectivity.typeChanged", event);
        }
    }

    /**
     * 网络状态变化接收器。
     */
    class NetworkConnectChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 9446).isSupported) {
                return;
            }
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
                    || WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)
                    || WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                // checkConnectivity has already stored this value, so the setNetworkType call that
                // follows finds it unchanged and posts nothing more.
                final int type = checkConnectivity();
                setNetworkType(type);
            }

        }
    }

}
