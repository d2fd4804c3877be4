// Stand-in for the account SDK delegate (outside code): hands out a profile API whose requests fail with AccountStandIn.UNAVAILABLE.
package com.bytedance.sdk.account.delegate;

import android.content.Context;

import com.bytedance.sdk.account.AccountStandIn;
import com.bytedance.sdk.account.profile.ProfileApi;
import com.bytedance.sdk.account.profile.request.avatar.AvatarParams;
import com.bytedance.sdk.account.profile.request.avatar.AvatarResponseHandler;
import com.bytedance.sdk.account.profile.request.response.ProfileResponse;
import com.bytedance.sdk.account.profile.request.response.ProfileResponseHandler;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stub whose createInformationAPI ignores the context and returns one shared ProfileApi; both of
 * its requests ignore their arguments and only hand an onError with AccountStandIn.ERROR_CODE to
 * AccountStandIn.post, unlike the account SDK, which performs them.
 */
public class BDAccountDelegate {

    private static final ProfileApi PROFILE_API = new ProfileApi() {
        @Override
        public void uploadAvatar(String avatarUri, final AvatarResponseHandler handler) {
            AccountStandIn.post(() -> {
                AvatarParams result = new AvatarParams(false, 0);
                result.errorCode = AccountStandIn.ERROR_CODE;
                result.message = AccountStandIn.UNAVAILABLE;
                handler.onError(result, AccountStandIn.ERROR_CODE);
            });
        }

        @Override
        public void updateProfile(Map<String, String> extras, JSONObject descriptions, final ProfileResponseHandler handler) {
            AccountStandIn.post(() -> {
                ProfileResponse result = new ProfileResponse(false, 0);
                result.errorCode = AccountStandIn.ERROR_CODE;
                result.message = AccountStandIn.UNAVAILABLE;
                handler.onError(result, AccountStandIn.ERROR_CODE);
            });
        }
    };

    public static ProfileApi createInformationAPI(Context context) {
        return PROFILE_API;
    }
}
