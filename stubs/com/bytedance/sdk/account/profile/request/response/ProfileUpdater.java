// Stand-in for the account SDK's profile update job (outside code): no account server is reached, so the handler hears a
// refusal (error -1).
package com.bytedance.sdk.account.profile.request.response;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class ProfileUpdater {
    private final ProfileResponseHandler handler;

    private ProfileUpdater(ProfileResponseHandler handler) {
        this.handler = handler;
    }

    public static ProfileUpdater create(Context context, Map<String, String> extras, JSONObject descriptions, boolean onlyGetStatus, ProfileResponseHandler handler) {
        return new ProfileUpdater(handler);
    }

    public void start() {
        if (handler != null) {
            ProfileResponse response = new ProfileResponse(false, 0);
            response.errorCode = -1;
            handler.onError(response, -1);
        }
    }
}
