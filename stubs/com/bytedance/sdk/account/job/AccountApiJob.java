// Stand-in for the account SDK's API job (outside code): no account server is reached, so start() hands the job a refused
// answer (error -1) to build its result from.
package com.bytedance.sdk.account.job;

import android.content.Context;

import com.bytedance.sdk.account.AccountCallback;
import com.bytedance.sdk.account.api.response.ApiError;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.ApiResponse;

import org.json.JSONObject;

public abstract class AccountApiJob {
    protected final AccountCallback callback;

    public AccountApiJob(Context context, ApiRequest request, AccountCallback callback) {
        this.callback = callback;
    }

    public abstract void parseExtra(JSONObject data, JSONObject result) throws Exception;

    public abstract void parseAvatarUri(JSONObject data, JSONObject result) throws Exception;

    public abstract ApiError createResult(boolean success, ApiResponse response);

    public abstract void handleResponse(ApiError result);

    public void start() {
        ApiResponse response = new ApiResponse();
        response.error = -1;
        response.errorMsg = "refused";
        handleResponse(createResult(false, response));
    }
}
