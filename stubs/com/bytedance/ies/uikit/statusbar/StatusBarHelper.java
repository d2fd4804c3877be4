// Stand-in for the ies uikit StatusBarHelper (outside code): reads the system status bar height.
package com.bytedance.ies.uikit.statusbar;

import android.content.Context;
import android.content.res.Resources;

public class StatusBarHelper {

    /** The status bar height in pixels from the system dimen "status_bar_height"; 0 when unknown. */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
