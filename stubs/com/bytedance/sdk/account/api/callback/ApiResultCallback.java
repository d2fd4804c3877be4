// Stand-in for the account SDK's API callback contract (outside code): the requests it answers are not available in this build.
package com.bytedance.sdk.account.api.callback;

public interface ApiResultCallback {
}
