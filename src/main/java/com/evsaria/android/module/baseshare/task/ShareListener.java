/*
 * Receives the outcome of a share: cancellation, or a result flag for the item.
 */
package com.evsaria.android.module.baseshare.task;

import com.evsaria.android.mi.baseshare.model.ShareRequest;

public interface ShareListener {

    void onCancel();

    void onResult(ShareRequest shareItem, boolean success);
}
