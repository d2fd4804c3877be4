// Stand-in for the Lynx engine's default background image factory (outside code): wraps the source
package com.lynx.tasm.ui.image;

import android.content.Context;

import com.lynx.tasm.behavior.ui.background.b;
import com.lynx.tasm.behavior.ui.background.c;

public class b_2 implements b {
    @Override
    public c a(Context context, String source) {
        return new c(context, source);
    }
}
