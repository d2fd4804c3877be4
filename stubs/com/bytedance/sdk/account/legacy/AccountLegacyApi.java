// Stand-in for the account SDK legacy API part (outside code): nothing of it is called in this build.
package com.bytedance.sdk.account.legacy;

public interface AccountLegacyApi {
}
