// Stand-in for the account SDK's platform sign-in error (outside code).
package com.bytedance.sdk.account.platform.auth;

public class PlatformError {
    public String platformErrorDetail;
}
