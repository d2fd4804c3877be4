// Stand-in for an account SDK login result payload (outside code): see BindingInfo.
package com.bytedance.sdk.account.f.a;

public class i extends BindingInfo {
}
