// Stand-in for the account SDK account-change listener (outside code): a(event) is called when the account state changes.
package com.bytedance.sdk.account.api;

public interface c_2 {
    void a(b_2 event);
}
