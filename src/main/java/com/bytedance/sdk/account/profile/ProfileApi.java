/*
 * Declares the two profile operations, avatar upload and profile update, each reporting its
 * outcome to a handler typed for that operation.
 */
package com.bytedance.sdk.account.profile;

import com.bytedance.sdk.account.profile.request.avatar.AvatarResponseHandler;
import com.bytedance.sdk.account.profile.request.response.ProfileResponseHandler;

import java.util.Map;

import org.json.JSONObject;

public interface ProfileApi {
    void uploadAvatar(String avatarUri, AvatarResponseHandler handler);
    void updateProfile(
            Map<String, String> extras, JSONObject descriptions, ProfileResponseHandler handler
    );
}
