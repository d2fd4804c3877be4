/*
 * Callback for avatar uploads, fixing AccountCallback's result type to AvatarParams.
 */
package com.bytedance.sdk.account.profile.request.avatar;

import com.bytedance.sdk.account.AccountCallback;

public abstract class AvatarResponseHandler extends AccountCallback<AvatarParams> {
}
