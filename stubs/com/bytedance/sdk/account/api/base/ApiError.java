// Stand-in for the account SDK's v3 API result base (outside code).
package com.bytedance.sdk.account.api.base;

public class ApiError {
}
