// Stand-in for the account SDK one-key-login carrier service config (outside code): one carrier's login service; none are configured in this build.
package com.bytedance.sdk.account.platform.onekey;

public interface f {
}
