// Stand-in for the account SDK platform-auth callback (outside code): a(params) with the auth result, c(error) on failure or cancel.
package com.bytedance.sdk.account.platform.a;

import android.os.Bundle;

public abstract class a {
    public abstract void a(Bundle params);

    public abstract void c(b error);
}
