/*
 * Handles a dialog click by trying to open the given location in one map app after another, and
 * shows a toast if none opens.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import android.content.Context
import android.content.DialogInterface
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.map.MapLocation
import com.evsaria.android.utils.map.MapNavigator

/**
 * 打开地图
 */
class NoMapAppClickListener(
    private val mapLocation: MapLocation,
    private val context: Context
) :
    DialogInterface.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 61666).isSupported) {
            return
        }
        // The order is fixed: Baidu Map, then Amap, then Tencent Map, and the first opener that
        // returns true ends the handler.
        if (MapNavigator.openBaiduMap(context, mapLocation)) {
            return
        }
        if (MapNavigator.openAmap(context, mapLocation)) {
            return
        }
        if (MapNavigator.openTencentMap(context, mapLocation)) {
            return
        }
        // This runs only when all three openers return false, and the message tells the user that
        // no map app is installed.
        com.ss.android.homed.uikit.toast.ToastUtils.show(context, "您手机中未安装任何地图软件, 无法打开地图.")
    }
}
