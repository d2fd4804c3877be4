/*
 * Process-wide static holders for a map-selection listener, the offered map package names and the
 * selected package.
 */
package com.ss.android.homed.pm_app_base.utils.navi;

import java.util.List;

/**
 * 导航配置
 */
public class NaviConfig {
    public static ItemClickListener listener;
    public static List<String> availableMaps;
    public static String selectedMap;

    public interface ItemClickListener {
        void onItemClick(String mapPackage);
    }
}
