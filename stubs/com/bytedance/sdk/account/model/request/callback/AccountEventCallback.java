// Stand-in for the account SDK's request callback contract (outside code): the requests it answers are not available in this build.
package com.bytedance.sdk.account.model.request.callback;

public interface AccountEventCallback {
}
