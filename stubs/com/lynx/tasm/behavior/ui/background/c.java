// Stand-in for the Lynx engine's background image (outside code): the source it was made from
package com.lynx.tasm.behavior.ui.background;

import android.content.Context;

public class c {
    public final Context context;
    public final String source;

    public c(Context context, String source) {
        this.context = context;
        this.source = source;
    }
}
