// Stand-in for the account SDK bind-mobile result payload (outside code): no field is read in this build.
package com.bytedance.sdk.account.f.a;

public class a {
}
