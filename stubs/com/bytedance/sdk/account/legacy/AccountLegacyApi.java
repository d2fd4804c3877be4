// Stand-in for the account SDK legacy API part (outside code): the flow and event requests (not available in this build: no request is sent).
package com.bytedance.sdk.account.legacy;

import com.bytedance.sdk.account.model.request.callback.AccountEventCallback;
import com.bytedance.sdk.account.model.request.callback.AccountFlowCallback;

public interface AccountLegacyApi {
    @Deprecated
    default void requestFlow(int type, AccountFlowCallback callback) {
    }

    default void requestEvent(String key, String code, String ticket, String token, AccountEventCallback callback) {
    }
}
