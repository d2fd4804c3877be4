// Stand-in for the account SDK account-change event (outside code): a is the change type (1 info changed, 2 signed out).
package com.bytedance.sdk.account.api;

public class b_2 {
    public int a;

    public b_2(int type) {
        this.a = type;
    }
}
