/*
 * Callback for profile updates, fixing AccountCallback's result type to ProfileResponse.
 */
package com.bytedance.sdk.account.profile.request.response;

import com.bytedance.sdk.account.AccountCallback;

public abstract class ProfileResponseHandler extends AccountCallback<ProfileResponse> {
}
