// Stand-in for the Lynx engine's simple view element (outside code): a UI element that makes its own Android view group
package com.lynx.tasm.behavior.ui.view;

import android.content.Context;
import android.view.ViewGroup;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

public abstract class UISimpleView<T extends ViewGroup> extends LynxUI<T> {
    public UISimpleView(Context context) {
        super(context == null || context instanceof LynxContext ? (LynxContext) context : new LynxContext(context));
        if (context != null) {
            mView = createView(context);
        }
    }

    protected abstract T createView(Context context);
}
