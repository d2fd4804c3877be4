// Stand-in for the AnyWhereDoor host contract (outside code): what the host tells the mock tool about itself.
package com.ss.android.anywheredoor_api;

import android.content.Context;

public interface IAnyDoorService {
    Context getContext();

    boolean isLocalTest();

    a getAppInfo() throws Exception;

    void cleanExtraMockCacheIfNeed();

    String getAdPreviewIP();

    IAnyDoorRouter getRouter();
}
