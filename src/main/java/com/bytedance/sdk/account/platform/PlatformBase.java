/*
 * Converts login outcomes into AuthResponse error objects for the platform subclasses.
 * buildResponse copies an ApiResponse's codes, messages and extra data into a new AuthResponse
 * marked status 4. normalizeError maps an AuthResponse's status to a fixed error code and fills in
 * its detail code and message.
 */
package com.bytedance.sdk.account.platform;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.response.ApiResponse;
import com.bytedance.sdk.account.platform.auth.AuthResponse;
import com.bytedance.sdk.account.platform.auth.PlatformError;

public abstract class PlatformBase {

    /**
     * Changes nothing unless the error is an AuthResponse.
     */
    public void normalizeError(PlatformError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 26807).isSupported) {
            return;
        }
        if (error instanceof AuthResponse) {
            AuthResponse authError = (AuthResponse) error;
            // map the auth status to an error code
            switch (authError.status) {
                // Status 1 gives -1002, and 2 or 3 give -1003. Any other status, including the 4
                // that buildResponse sets, gives -1006.
                case 1:
                    authError.errorCode = -1002;
                    break;
                case 2:
                    authError.errorCode = -1003;
                    break;
                case 3:
                    authError.errorCode = -1003;
                    break;
                default:
                    authError.errorCode = -1006;
                    break;
            }
            // prefer the platform's own code when it is numeric
            authError.detailErrorCode = authError.errorCode;
            // For example, a platformErrorCode of "40001" yields 40001. A non-numeric code throws
            // NumberFormatException, which is caught here, so the mapped errorCode is kept.
            try {
                if (!TextUtils.isEmpty(authError.platformErrorCode)) {
                    authError.detailErrorCode = Integer.parseInt(authError.platformErrorCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            authError.detailErrorMsg = error.platformErrorDetail;
        }
    }

    /**
     * serviceMsg is stored as given, and the ApiResponse's numeric errorCode is also kept as text
     * in platformErrorCode.
     */
    public AuthResponse buildResponse(ApiResponse apiResponse, String serviceMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{apiResponse, serviceMsg}, this, patchRedirect, false, 26806);
        if (result.isSupported) {
            return (AuthResponse) result.result;
        }
        AuthResponse authResponse = new AuthResponse();
        authResponse.serviceMsg = serviceMsg;
        authResponse.status = 4;
        authResponse.platformErrorCode = String.valueOf(apiResponse.errorCode);
        authResponse.platformErrorMsg = apiResponse.errorMsg;
        authResponse.extra = apiResponse.extra;
        authResponse.detailErrorCode = apiResponse.detailErrorCode;
        authResponse.detailErrorMsg = apiResponse.detailErrorMsg;
        authResponse.errorCode = apiResponse.errorCode;
        authResponse.errorMsg = apiResponse.errorMsg;
        // optJSONObject gives null when "data" is missing or is not a JSON object.
        if (apiResponse.rawResult != null) {
            authResponse.data = apiResponse.rawResult.optJSONObject("data");
        }
        // Conflict fields are copied only for error code 1075; for any other code they keep their
        // defaults.
        if (apiResponse.errorCode == 1075) {
            authResponse.conflictToken = apiResponse.conflictToken;
            authResponse.conflictMessage = apiResponse.conflictMessage;
            authResponse.conflictTicket = apiResponse.conflictTicket;
            authResponse.conflictProfile = apiResponse.conflictProfile;
            authResponse.conflictUser = apiResponse.conflictUser;
        }
        return authResponse;
    }
    public static ChangeQuickRedirect patchRedirect;
}
