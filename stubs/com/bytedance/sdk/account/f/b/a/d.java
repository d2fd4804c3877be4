// Stand-in for the account SDK password-login callback (outside code): d(response) on success, a(response, code) on failure, a(response, captchaUrl) when a captcha is needed.
package com.bytedance.sdk.account.f.b.a;

import com.bytedance.sdk.account.f.a.e;

public interface d {
    void d(com.bytedance.sdk.account.api.a.d<e> response);

    void a(com.bytedance.sdk.account.api.a.d<e> response, int errorCode);

    void a(com.bytedance.sdk.account.api.a.d<e> response, String captchaUrl);
}
