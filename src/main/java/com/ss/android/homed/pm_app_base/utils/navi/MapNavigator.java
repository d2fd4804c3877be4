/*
 * Launches one of three map apps with driving directions to a destination. getInstalledMaps
 * reports which of the known packages are present, getMapName gives each package its display
 * label, and openMap dispatches to the launcher for one package. Each launcher builds its own URI
 * scheme with the destination name URI-encoded. Only the Baidu path converts coordinates, through
 * convertToBd09. An unknown package makes openMap do nothing and getMapName return an empty
 * string.
 */
package com.ss.android.homed.pm_app_base.utils.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;

/**
 * @Description 地图导航类
 * 百度地图 高德地图 腾讯地图
 */
public class MapNavigator {
    public static ChangeQuickRedirect redirector;
    /**
     * openMap, getMapName and getInstalledMaps all compare against these public, non-final fields.
     * startAmap sets its package from a literal instead.
     */
    public static String tencentMapPackage = "com.tencent.map";
    public static String amapPackage = "com.autonavi.minimap";
    public static String baiduMapPackage = "com.baidu.BaiduMap";

    private static void startTencentMap(Context context, double lat, double lon, String name) {
        if (PatchProxy.proxy(new Object[]{context, new Double(lat), new Double(lon), name}, null, redirector, true, 42081).isSupported) {
            return;
        }
        // The destination name is URI-encoded before it is joined into the URI, and coordinates
        // are sent as given, in lat,lon order.
        context.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=CurrentLocation&to="
                + Uri.encode(name) + "&tocoord=" + lat + "," + lon + "&policy=0&referer=appName")));
    }

    private static void startBaiduMap(Context context, double lat, double lon, String name) {
        if (PatchProxy.proxy(new Object[]{context, new Double(lat), new Double(lon), name}, null, redirector, true, 42084).isSupported) {
            return;
        }
        double[] bdLatLon = convertToBd09(lat, lon);
        // startActivity throws if no installed app handles the intent and nothing here catches it,
        // so callers should only pass packages returned by getInstalledMaps.
        context.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:" + Uri.encode(name)
                        + "|latlng:" + bdLatLon[1] + "," + bdLatLon[0] + "&mode=driving")));
    }

    private static boolean isAppInstalled(Context context, String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, packageName}, null, redirector, true, 42087);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A null context or an empty package name counts as not installed.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        final PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            return packageInfo != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static void startAmap(Context context, double lat, double lon, String name) {
        if (PatchProxy.proxy(new Object[]{context, new Double(lat), new Double(lon), name}, null, redirector, true, 42085).isSupported) {
            return;
        }
        final Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("amapuri://route/plan/?sname=我的位置"
                + "&dlat=" + lat
                + "&dlon=" + lon
                + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
        // Restricting the intent to the package stops any other app or chooser from handling it.
        // Coordinates are sent unconverted.
        i.setPackage("com.autonavi.minimap");
        context.startActivity(i);
    }

    /**
     * Converts GCJ-02 coordinates to BD-09. It takes the polar form of (lon, lat), nudges the
     * radius and the angle, converts back, then adds fixed offsets. Input (lat 0, lon 0) gives z =
     * 0 and theta = 0.000003, so the result is {0.0065, 0.006}.
     */
    private static double[] convertToBd09(double gcjLat, double gcjLon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(gcjLat), new Double(gcjLon)}, null, redirector, true, 42082);
        if (proxyResult.isSupported) {
            return (double[]) proxyResult.result;
        }
        // 52.35987755982988 = PI * 3000 / 180
        double x = gcjLon, y = gcjLat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        // The order is {longitude, latitude}, the reverse of the parameters.
        return new double[]{bdLon, bdLat};
    }

    public static String getMapName(String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageName}, null, redirector, true, 42086);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.equals(packageName, baiduMapPackage)) {
            return "百度地图";
        } else if (TextUtils.equals(packageName, amapPackage)) {
            return "高德地图";
        } else if (TextUtils.equals(packageName, tencentMapPackage)) {
            return "腾讯地图";
        } else {
            return "";
        }
    }

    /**
     * Callers pass latitude before longitude.
     */
    public static void openMap(String packageName, Context context, double desLat, double desLon, String desName) {
        if (PatchProxy.proxy(new Object[]{packageName, context, new Double(desLat), new Double(desLon), desName}, null, redirector, true, 42080).isSupported) {
            return;
        }
        if (TextUtils.equals(packageName, baiduMapPackage)) {
            startBaiduMap(context, desLat, desLon, desName);
        } else if (TextUtils.equals(packageName, amapPackage)) {
            startAmap(context, desLat, desLon, desName);
        } else if (TextUtils.equals(packageName, tencentMapPackage)) {
            startTencentMap(context, desLat, desLon, desName);
        }
    }

    public static ArrayList<String> getInstalledMaps(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, redirector, true, 42083);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        // The order of the checks fixes the list order as Baidu, Amap, Tencent, with absent apps
        // left out. A null context yields an empty list.
        ArrayList<String> maps = new ArrayList<>();
        if (isAppInstalled(context, baiduMapPackage)) {
            maps.add(baiduMapPackage);
        }
        if (isAppInstalled(context, amapPackage)) {
            maps.add(amapPackage);
        }
        if (isAppInstalled(context, tencentMapPackage)) {
            maps.add(tencentMapPackage);
        }
        return maps;
    }
}
