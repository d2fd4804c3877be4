// Stand-in for the account SDK's one-key login listener (outside code): success bundle or error response.
package com.bytedance.sdk.account.platform.api;

import android.os.Bundle;

public interface AuthListener {
    void onSuccess(Bundle data);

    void onError(AuthResponse response);
}
