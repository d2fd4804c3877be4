/*
 * Sharelet contract taking a text payload with an integer content type; the boolean reports
 * whether the share was handled.
 */
package com.ss.android.share.core.sharelet;

import com.ss.android.share.core.ShareCallback;
import com.ss.android.share.core.data.ShareTextData;

public interface ActionSharelet extends Sharelet {

  boolean share(int contentType,
                ShareTextData data,
                ShareCallback callback);

}
