// Stand-in for the WeChat open SDK's api (outside code): the app's handle to WeChat; without WeChat nothing is installed and nothing is sent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
