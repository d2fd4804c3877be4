// Stand-in for the Lynx engine's background image factory interface (outside code): makes a background image from a source
package com.lynx.tasm.behavior.ui.background;

import android.content.Context;

public interface b {
    c a(Context context, String source);
}
