/*
 * Contract for running a share on a platform; the result says whether it was dispatched.
 */
package com.evsaria.android.module.baseshare.task;

import com.ss.android.share.core.sharelet.Platform;

public interface ShareAction {

    boolean handle(Platform platform, ShareListener listener);
}
