/*
 * Provides one shared ProfileApi implementation that turns each call into a request job and starts
 * it. Every method first offers its arguments to PatchProxy.proxy and returns early when the
 * result reports isSupported. Otherwise it builds an AvatarUploader or ProfileUpdater with the
 * stored context and calls start(). The three-argument updateProfile delegates to the
 * four-argument one with onlyGetStatus set to false.
 */
package com.bytedance.sdk.account.profile;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.profile.request.avatar.AvatarResponseHandler;
import com.bytedance.sdk.account.profile.request.avatar.AvatarUploader;
import com.bytedance.sdk.account.profile.request.response.ProfileResponseHandler;
import com.bytedance.sdk.account.profile.request.response.ProfileUpdater;
import com.ss.android.account.AccountManager2;

import java.util.Map;

import org.json.JSONObject;

public class ProfileManager implements ProfileApi {

    /**
     * volatile so that a thread reading a non-null reference outside the lock also sees a fully
     * constructed instance.
     */
    private static volatile ProfileApi instance;
    /**
     * Captured once, when the single instance is constructed; every later job receives this same
     * reference.
     */
    private Context context = AccountManager2.getInstance().getContext();
    public static ChangeQuickRedirect changeRedirect;

    private ProfileManager() {
    }

    public static ProfileApi getInstance() {
        // When the proxy handles the call, its result is returned as the instance and no
        // ProfileManager is created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 26100);
        if (result.isSupported) {
            return (ProfileApi) result.result;
        }

        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (ProfileManager.instance == null) {
            synchronized (ProfileManager.class) {
                if (ProfileManager.instance == null) {
                    ProfileManager.instance = new ProfileManager();
                }
            }
        }

        return ProfileManager.instance;
    }

    @Override
    public void uploadAvatar(String avatarUri, AvatarResponseHandler handler) {
        if (PatchProxy.proxy(
                new Object[]{avatarUri, handler}, this, changeRedirect, false, 26097).isSupported
        )
            return;

        AvatarUploader.create(context, avatarUri, handler).start();
    }

    @Override
    public void updateProfile(
            Map<String, String> extras, JSONObject descriptions, ProfileResponseHandler handler
    ) {
        if (PatchProxy.proxy(
                new Object[]{extras, descriptions, handler}, this, changeRedirect, false, 26099).isSupported
        )
            return;

        // Always asks for a real update rather than only the status.
        updateProfile(extras, descriptions, false, handler);
    }

    public void updateProfile(
            Map<String, String> extras,
            JSONObject descriptions,
            boolean onlyGetStatus,
            ProfileResponseHandler handler
    ) {
        if (PatchProxy.proxy(
                new Object[]{
                        extras,
                        descriptions,
                        new Byte(onlyGetStatus ? (byte) 1 : (byte) 0),
                        handler
                }, this, changeRedirect, false, 26101).isSupported
        )
            return;

        ProfileUpdater.create(context, extras, descriptions, onlyGetStatus, handler).start();
    }
}
