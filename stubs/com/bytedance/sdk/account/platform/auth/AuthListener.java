// Stand-in for the account SDK's platform registry listener (outside code): no members are called.
package com.bytedance.sdk.account.platform.auth;

public interface AuthListener {
}
