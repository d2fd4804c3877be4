// Stand-in for the account SDK mobile request data (outside code): no fields are read in this build.
package com.bytedance.sdk.account.mobile.query;

public class AccountResponseData {
}
