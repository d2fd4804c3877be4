/*
 * Extends the shared ApiError outcome with the avatar URI that a successful upload reports.
 */
package com.bytedance.sdk.account.profile.request;

import com.bytedance.sdk.account.api.response.ApiError;

public class ProfileParams extends ApiError {

    public String avatarUri;

    public ProfileParams(boolean success, int type) {
        super(success, type);
    }
}
