// Stand-in for the account SDK v2 request data (outside code): no fields are read in this build.
package com.bytedance.sdk.account.mobile.data;

public class AccountResponseData {
}
