/*
 * Opens a route to a MapLocation in one of three installed map apps through their deep-link URIs.
 * Each opener checks that the package is installed, builds a URI with the encoded name and the raw
 * coordinates, confirms an activity resolves it, and starts it. Each returns true only when
 * started, so a caller can try another app on false. Every method first asks PatchProxy, and the
 * openers pass a null receiver as static entry points.
 */
package com.evsaria.android.utils.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object MapNavigator {
    /**
     * Scans the list of installed packages for an exact name match; the list only contains
     * packages visible to this app.
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(context, packageName),
            this,
            changeQuickRedirect,
            false,
            82314
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else context.packageManager.getInstalledPackages(
            0
        ).any {
            packageName == it.packageName
        }
    }

    @JvmStatic
    fun openBaiduMap(context: Context, mapLocation: MapLocation): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(context, mapLocation),
            null,
            changeQuickRedirect,
            true,
            82313
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!isAppInstalled(context, "com.baidu.BaiduMap")) {
            return false
        }
        // The destination below gives latitude first, then longitude, and coord_type marks them as
        // GCJ-02 coordinates.
        val intent = Intent()
        // The name is encoded before it goes into the URI, so characters such as '&' or '|' in the
        // name do not change how the query is parsed.
        intent.data = Uri.parse(
            "baidumap://map/direction?coord_type=gcj02&src=YOUR_APP_ID&destination=name:" + Uri.encode(mapLocation.name) + "|latlng:" + mapLocation.latitude + "," + mapLocation.longitude
        )
        // Checked before starting, since startActivity throws when no activity handles the intent.
        if (intent.resolveActivity(context.packageManager) == null) {
            return false
        }
        context.startActivity(intent)
        return true
    }

    @JvmStatic
    fun openAmap(context: Context, mapLocation: MapLocation): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(context, mapLocation),
            null,
            changeQuickRedirect,
            true,
            82312
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!isAppInstalled(context, "com.autonavi.minimap")) {
            return false
        }
        val intent = Intent("android.intent.action.VIEW")
        // Latitude and longitude are appended unencoded, so they are expected as plain numeric
        // strings.
        intent.data = Uri.parse(
            "androidamap://route/plan/?dname=" + Uri.encode(mapLocation.name) + "&dlat=" + mapLocation.latitude + "&dlon=" + mapLocation.longitude + "&dev=0"
        )
        if (intent.resolveActivity(context.packageManager) == null) {
            return false
        }
        context.startActivity(intent)
        return true
    }

    @JvmStatic
    fun openTencentMap(context: Context, mapLocation: MapLocation): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(context, mapLocation),
            null,
            changeQuickRedirect,
            true,
            82315
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!isAppInstalled(context, "com.tencent.map")) {
            return false
        }
        val intent = Intent()
        // The route starts from the current location and ends at the named point, with latitude
        // first in tocoord.
        intent.data = Uri.parse(
            "qqmap://map/routeplan?fromcoord=CurrentLocation&to=" + Uri.encode(mapLocation.name) + "&tocoord=" + mapLocation.latitude + "," + mapLocation.longitude
        )
        if (intent.resolveActivity(context.packageManager) == null) {
            return false
        }
        context.startActivity(intent)
        return true
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
