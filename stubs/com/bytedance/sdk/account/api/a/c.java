// Stand-in for the account SDK logout response (outside code): the base response fields (c success, e error code, g message).
package com.bytedance.sdk.account.api.a;

public class c extends b {
}
