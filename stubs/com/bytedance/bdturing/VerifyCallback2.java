// Stand-in for the BdTuring captcha page callback (outside code, obfuscated names): what the verify page reports.
package com.bytedance.bdturing;

public interface VerifyCallback2 {
    /** The page asks for a dialog of this size. */
    void a(int width, int height);

    /** The page has ended. */
    void b();

    /** The verification result. */
    void a(int code, String mode, String type, String token, String mobile);
}
