// Stand-in for the account SDK's China Mobile one-key login provider (outside code): the carrier's SDK is absent, so every request is refused.
package com.bytedance.sdk.account.platform.onekey.session;

import com.bytedance.sdk.account.platform.onekey.OneKeyConfig;

public class MobileAuthProvider extends UnsupportedOperatorProvider {
    public MobileAuthProvider(ProviderContext context, OneKeyConfig.MobileConfig config) {
        super(context);
        mapCarrierName("mobile");
    }
}
