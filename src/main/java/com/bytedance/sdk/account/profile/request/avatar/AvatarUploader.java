/*
 * Runs one avatar-upload request as an AccountApiJob. create builds a request to
 * ProfileUrls.uploadAvatarUrl() that carries the URI in the "avatar" parameter. parseAvatarUri
 * keeps the response's "web_uri". createResult puts that value into an AvatarParams on success, or
 * the response's error code and message on failure. handleResponse passes the result to
 * AccountMonitor together with the callback. Each method first asks PatchProxy.proxy and returns
 * the proxy's result instead when isSupported is set.
 */
package com.bytedance.sdk.account.profile.request.avatar;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.response.ApiError;
import com.bytedance.sdk.account.job.AccountApiJob;
import com.bytedance.sdk.account.monitor.AccountMonitor;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.ApiResponse;
import com.bytedance.sdk.account.profile.ProfileUrls;

import org.json.JSONObject;

public class AvatarUploader extends AccountApiJob {

    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set from the response by parseAvatarUri and copied out by createResult on success.
     */
    private String avatarUri;

    public AvatarUploader(
            Context context,
            ApiRequest apiRequest,
            AvatarResponseHandler handler
    ) {
        super(context, apiRequest, handler);
    }

    @Override
    public void parseExtra(JSONObject data, JSONObject result) {

    }

    @Override
    public void parseAvatarUri(JSONObject data, JSONObject result) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, result}, this, changeRedirect, false, 26134).isSupported)
            return;

        // optString gives an empty string, not null, when "web_uri" is missing from the result
        // object.
        avatarUri = result.optString("web_uri");
    }

    @Override
    public AvatarParams createResult(boolean success, ApiResponse resp) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{new Byte(success ? (byte) 1 : (byte) 0), resp},
                this,
                changeRedirect,
                false,
                26136
        );
        if (result.isSupported)
            return (AvatarParams) result.result;

        // 80002 is passed through unchanged as the result type; both branches share it.
        AvatarParams params = new AvatarParams(success, 80002);
        if (success) {
            params.avatarUri = avatarUri;
        } else {
            // On failure avatarUri stays unset and the error fields come straight from the
            // response.
            params.errorCode = resp.error;
            params.message = resp.errorMsg;
        }
        return params;
    }

    public void sendUpload(AvatarParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeRedirect, false, 26133).isSupported)
            return;

        AccountMonitor.onEvent(
                "user_update_upload_avatar",
                null,
                null,
                params,
                callback
        );
    }

    @Override
    public void handleResponse(ApiError apiError) {
        // The cast requires the ApiError given here to be an AvatarParams, which is the type
        // createResult builds.
        sendUpload((AvatarParams) apiError);
    }

    public static AvatarUploader create(
            Context context,
            String avatarUri,
            AvatarResponseHandler handler
    ) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{context, avatarUri, handler},
                null,
                changeRedirect,
                true,
                26135
        );
        if (result.isSupported)
            return (AvatarUploader) result.result;

        // The request carries only the avatar URI; the endpoint comes from ProfileUrls.
        ApiRequest request = new ApiRequest.Builder()
                .url(ProfileUrls.uploadAvatarUrl())
                .parameter("avatar", avatarUri)
                .build();
        return new AvatarUploader(context, request, handler);
    }
}
