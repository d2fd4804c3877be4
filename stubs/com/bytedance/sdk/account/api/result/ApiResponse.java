// Stand-in for the account SDK's generic API response (outside code).
package com.bytedance.sdk.account.api.result;

public class ApiResponse {
}
