// Stand-in for the Lynx engine's JS module base (outside code): a native module built with its context and params
package com.lynx.jsbridge;

import android.content.Context;

public abstract class LynxModule {
    protected Context mContext;
    protected Object mParam;

    public LynxModule(Context context) {
        this(context, null);
    }

    public LynxModule(Context context, Object param) {
        this.mContext = context;
        this.mParam = param;
    }
}
