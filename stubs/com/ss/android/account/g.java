// Stand-in for the account SDK third-party auth listener (outside code): a with the platform credentials on success, b on failure, c on cancel.
package com.ss.android.account;

import com.bytedance.sdk.account.api.a.f;

public abstract class g {
    public abstract void a(f result, String source, String token, String site);

    public abstract void b(f errorResult);

    public abstract void c(f errorResult);
}
