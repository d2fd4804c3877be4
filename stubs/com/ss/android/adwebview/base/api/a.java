// Stand-in for the ad webview SDK's host-info hook (outside code): the host tells the webview its channel, session and address.
package com.ss.android.adwebview.base.api;

import android.location.Address;

public interface a {
    String a();

    String b();

    Address c();
}
