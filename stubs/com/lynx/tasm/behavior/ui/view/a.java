// Stand-in for the Lynx engine's AndroidView (outside code, shrunk name): the plain view group a Lynx view element draws into
package com.lynx.tasm.behavior.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class a extends FrameLayout {
    public a(Context context) {
        super(context);
    }
}
