// Stand-in for the account SDK mobile callback base (outside code): d(response) on success, a(response, code) on failure, a(response, captchaUrl) when a captcha is needed, e(response) the raw success hook.
package com.bytedance.sdk.account.f.b.a;

import com.bytedance.sdk.account.api.a.b;
import com.bytedance.sdk.account.api.a.d;

public abstract class ResponseCallback<T> {
    public abstract void d(d<T> response);

    public abstract void a(d<T> response, int errorCode);

    public void a(d<T> response, String captchaUrl) {
    }

    public void e(b response) {
    }
}
