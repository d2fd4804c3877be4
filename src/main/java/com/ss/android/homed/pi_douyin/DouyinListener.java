package com.ss.android.homed.pi_douyin;

import android.os.Bundle;

/**
 * Callback given to DouyinService.init; told the Douyin authorization result (0 is success),
 * its message and the result data (for example "auth_code").
 */
public interface DouyinListener {

    void onResult(int result, String message, Bundle data);
}
