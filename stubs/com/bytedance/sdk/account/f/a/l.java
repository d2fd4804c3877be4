// Stand-in for the account SDK send-code result payload (outside code): a is the masked mobile, l the retry interval text.
package com.bytedance.sdk.account.f.a;

public class l {
    public String a;
    public String l;
}
