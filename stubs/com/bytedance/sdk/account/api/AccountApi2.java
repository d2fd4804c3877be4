// Stand-in for the account SDK v3 API part (outside code): nothing of it is called in this build.
package com.bytedance.sdk.account.api;

public interface AccountApi2 {
}
