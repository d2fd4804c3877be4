/*
 * Sharelet contract for web payloads; the boolean reports whether the share was handled.
 */
package com.ss.android.share.core.sharelet;

import com.ss.android.share.core.ShareCallback;
import com.ss.android.share.core.data.ShareWebData;

public interface WebSharelet extends Sharelet {

	boolean share(ShareWebData data, ShareCallback callback);
}
