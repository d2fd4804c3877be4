/*
 * Receives a non-empty list of saved accounts, or an error code and message, from a query.
 */
package com.bytedance.sdk.account.save.callback;

import com.bytedance.sdk.account.save.entity.AccountInfo;

import java.util.List;

public interface ListCallback {

    void onSuccess(List<AccountInfo> infoList);

    void onError(int code, String message);
}
