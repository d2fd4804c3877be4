/*
 * Outcome of a profile update: the ApiError result plus status and flags (both ProfileStatus), the
 * profile info and the raw data JSON.
 */
package com.bytedance.sdk.account.profile.request.response;

import com.bytedance.sdk.account.api.response.ApiError;
import com.bytedance.sdk.account.profile.request.response.model.ProfileInfo;
import com.bytedance.sdk.account.profile.request.response.model.ProfileStatus;

import org.json.JSONObject;

public class ProfileResponse extends ApiError {

    public ProfileStatus status;
    public ProfileStatus flags;
    public ProfileInfo info;
    public JSONObject data;

    public ProfileResponse(boolean success, int type) {
        super(success, type);
    }
}
