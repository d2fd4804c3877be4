// Stand-in for the account SDK change-password result payload (outside code): no field is read in this build.
package com.bytedance.sdk.account.f.a;

public class c {
}
