// Stand-in for the Lynx engine's view (outside code): the container view a Lynx page is rendered into; nothing is rendered here
package com.lynx.tasm;

import android.content.Context;
import android.widget.FrameLayout;

public class LynxView extends FrameLayout {
    public LynxView(Context context) {
        super(context);
    }

    /** No template is rendered here. */
    public String getTemplateUrl() {
        return null;
    }
}
