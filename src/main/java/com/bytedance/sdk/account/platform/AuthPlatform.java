/*
 * Runs a carrier login through the account API and sends its outcome to the subclass's onSuccess
 * and onFailure. authorize reads the token, net type and carrier app id from a bundle, then calls
 * carrierLogin with a fresh callback. On error, the API response becomes an AuthResponse whose
 * serviceMsg is the net type. deliverResult normalizes a reported platform error before onFailure
 * sees it, and both entry points return early while released is true.
 */
package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.AccountApi2;
import com.bytedance.sdk.account.api.base.ApiError;
import com.bytedance.sdk.account.api.callback.ApiCallback;
import com.bytedance.sdk.account.api.response.ApiResponse;
import com.bytedance.sdk.account.impl.AccountManager2;
import com.bytedance.sdk.account.platform.auth.PlatformError;

import org.json.JSONObject;

public abstract class AuthPlatform extends PlatformBase implements PlatformResponseListener {

    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private String accessToken;
    private String carrierAppId;
    public String netType;
    private volatile boolean released;
    protected AccountApi2 accountService;
    private ApiCallback callback;

    /**
     * Stores the application context taken from the given one, and fetches the account API once
     * per instance.
     */
    public AuthPlatform(Context context) {
        this.context = context.getApplicationContext();
        accountService = AccountManager2.getAccountApi();
        released = false;
    }

    @Override
    public final void authorize(Bundle bundle) {
        // If the patch redirect reports the call as handled, the method returns without running
        // its own body; each method here starts with the same check.
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 26822).isSupported) {
            return;
        }
        if (released) {
            return;
        }
        // Must run first, because it fills the three fields that carrierLogin reads below.
        readBundle(bundle);
        // Each authorize call replaces the previous callback.
        callback = new ApiCallback() {

            @Override
            public void onResponse(ApiError err) {
                onSuccess((ApiResponse) err);
            }

            public void onSuccess(ApiResponse apiResponse) {
                if (PatchProxy.proxy(new Object[]{apiResponse}, this, patchRedirect, false, 26821).isSupported) {
                    return;
                }
                AuthPlatform.this.onSuccess(apiResponse);
            }

            @Override
            public void onError(ApiResponse apiResponse, int flag) {
                if (PatchProxy.proxy(new Object[]{apiResponse, Integer.valueOf(flag)}, this, patchRedirect, false, 26820).isSupported) {
                    return;
                }
                // netType becomes the service message of the failure response.
                AuthPlatform.this.onFailure(buildResponse(apiResponse, netType));
            }

            public static ChangeQuickRedirect patchRedirect;
        };
        accountService.carrierLogin(accessToken, netType, carrierAppId, null, callback);
    }

    @Override
    public final void deliverResult(PlatformError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 26823).isSupported) {
            return;
        }
        if (released) {
            return;
        }
        // Runs before onFailure, so the listener sees the mapped error codes.
        normalizeError(error);
        onFailure(error);
    }

    private void readBundle(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 26824).isSupported) {
            return;
        }
        // Bundle.getString returns null for a missing key, which leaves that field null.
        accessToken = bundle.getString("access_token");
        netType = bundle.getString("net_type");
        carrierAppId = bundle.getString("carrier_app_id");
    }

    @Override
    public JSONObject getJsonData() {
        return null;
    }

}
