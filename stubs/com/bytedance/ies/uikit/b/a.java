// Stand-in for the ies uikit status-bar helper (outside code): reports the status bar height from the system dimension.
package com.bytedance.ies.uikit.b;

import android.content.Context;

public class a {

    public static int a(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
