// Stand-in for the Lynx engine's view-backed UI element (outside code): holds its Android view
package com.lynx.tasm.behavior.ui;

import android.view.View;

import com.lynx.tasm.behavior.LynxContext;

public class LynxUI<T extends View> extends LynxBaseUI {
    protected T mView;

    public LynxUI(LynxContext context) {
        super(context);
    }

    public T getView() { return mView; }
}
