// Stand-in for the hybrid monitor SDK's web blank-screen callback (outside code): detection cost and result (1 blank, 2 normal).
package com.bytedance.android.monitorV2.webview.b;

import android.view.View;

public interface e {
    void a(View view, long costTime);

    void a(View view, int blankState);
}
