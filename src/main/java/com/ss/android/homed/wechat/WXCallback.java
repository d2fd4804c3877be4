/*
 * Receives a response as a request type, a code string and a Bundle.
 */
package com.ss.android.homed.wechat;

import android.os.Bundle;

public interface WXCallback {

    void onResponse(int requestType, String code, Bundle bundle);

}
