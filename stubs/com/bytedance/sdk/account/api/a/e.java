// Stand-in for the account SDK string result (outside code): k holds the result text.
package com.bytedance.sdk.account.api.a;

public class e extends b {
    public String k;
}
