// Stand-in for the account SDK extra API part (outside code): nothing of it is called in this build.
package com.bytedance.sdk.account;

public interface AccountExtraApi {
}
