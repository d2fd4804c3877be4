// Stand-in for the Lynx engine's UI context (outside code): the LynxContext the image UIs are built with
package com.lynx.tasm.behavior;

import android.content.Context;

public class j extends LynxContext {
    public j(Context base) {
        super(base);
    }
}
