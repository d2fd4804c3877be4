/*
 * Supplies the built-in map from app scheme to app name, used when no stored setting exists. When
 * unpatched, each call builds a new HashMap, so a caller can change its map without affecting
 * later calls.
 */
package com.ss.android.homed.pm_app_base.backurl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;

public class BackUrlAppNameDefaults {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HashMap<String, String> getDefaults() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39635);
        if (result.isSupported) {
            return (HashMap) result.result;
        }

        return buildDefaults();
    }

    private HashMap<String, String> buildDefaults() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39634);
        if (result.isSupported) {
            return (HashMap<String, String>) result.result;
        }

        // Keys are scheme strings such as snssdk141 and values are the matching app names.
        HashMap<String, String> map = new HashMap<>();
        map.put("snssdk141", "今日头条");
        map.put("snssdk35", "今日头条lite");
        map.put("snssdk32", "西瓜视频");
        map.put("snssdk1128", "抖音");
        map.put("snssdk2329", "抖音lite");
        map.put("snssdk1112", "火山小视频");
        return map;
    }

}
