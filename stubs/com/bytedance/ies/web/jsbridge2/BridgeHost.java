// Stand-in for the ies jsbridge2 bridge host (outside code): what a bridge without a WebView is made for.
package com.bytedance.ies.web.jsbridge2;

import android.view.View;

public interface BridgeHost {
    View provideView();
}
