// Stand-in for the Lynx engine's view element (outside code): a simple view element over the engine's AndroidView
package com.lynx.tasm.behavior.ui.view;

import android.content.Context;

public class UIView extends UISimpleView<a> {
    public UIView(Context context) {
        super(context);
    }

    @Override
    protected a createView(Context context) {
        return new a(context);
    }
}
