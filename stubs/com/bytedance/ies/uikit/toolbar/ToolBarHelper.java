// Stand-in for the ies uikit toolbar helper (outside code): ties a toolbar to an activity and its content view; here it only keeps them.
package com.bytedance.ies.uikit.toolbar;

import android.app.Activity;
import android.view.View;

public class ToolBarHelper {
    private final Activity activity;
    private final View contentView;
    private final View toolBar;

    public ToolBarHelper(Activity activity, View contentView, View toolBar) {
        this.activity = activity;
        this.contentView = contentView;
        this.toolBar = toolBar;
    }

}
