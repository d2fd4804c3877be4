// Stand-in for the account SDK verify-code callback (outside code): a(response) on success, a(response, code) on failure, a(response, captchaUrl) when a captcha is needed, e(response) the raw hook.
package com.bytedance.sdk.account.f.b.a;

import com.bytedance.sdk.account.api.a.b;
import com.bytedance.sdk.account.api.a.g;

public abstract class j {
    public abstract void a(g response);

    public abstract void a(g response, int errorCode);

    public void a(g response, String captchaUrl) {
    }

    public void e(b response) {
    }
}
