/*
 * Holds the latest guide fetched for the "enter_mine" scene in one process-wide instance and
 * reports what the user did with it. fetchGuide requests the rules and, when a response carries a
 * guide, stores it in the shared guide field. The report methods, the two is…Guide checks and
 * getGuide all read that field. Until a fetch has stored a guide, the reports send nothing and
 * both checks return false, so a fetch has to complete before they do anything.
 */
package com.ss.android.homed.pm_usercenter;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.guide.GuideHolder;
import com.ss.android.homed.pi_basemodel.guide.GuideInfo;
import com.ss.android.homed.pm_usercenter.request.UserApi;

public class GuideManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by fetchGuide's callback, and only when a response carries a guide, so a later
     * response without one keeps the previous value.
     */
    public GuideInfo guide;

    /**
     * Callback for fetchGuide; each method receives the ApiResult that the request callback was
     * given.
     */
    public interface GuideListener {
        void onFailure(ApiResult<GuideHolder> apiResult);

        void onFinish(ApiResult<GuideHolder> apiResult);

        void onSuccess(ApiResult<GuideHolder> apiResult);
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, when getInstance first
     * touches this class, and class initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        public static final GuideManager INSTANCE = new GuideManager();
    }

    /**
     * Private so that the holder's instance is the only one.
     */
    private GuideManager() {
    }

    public static GuideManager getInstance() {
        // When the hotfix proxy reports support, its result is returned instead of the singleton.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49826);
        return proxy.isSupported ? (GuideManager) proxy.result : InstanceHolder.INSTANCE;
    }

    /**
     * Returns as soon as the request is issued. guideListener may be null, in which case the
     * stored guide is the only thing that changes.
     */
    public void fetchGuide(final GuideListener guideListener) {
        if (!PatchProxy.proxy(new Object[]{guideListener}, this, changeQuickRedirect, false, 49829).isSupported) {
            UserApi.getGuideRules("enter_mine", new ResultCallback<GuideHolder>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ss.android.homed.api.callback2.ResultCallback
                public void onStart(ApiResult<GuideHolder> apiResult) {
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 49824).isSupported) {
                        // Both the data and its guide must be non-null; otherwise the field keeps
                        // whatever an earlier fetch stored.
                        if (!(apiResult.getData() == null || apiResult.getData().getGuide() == null)) {
                            GuideManager.this.guide = apiResult.getData().getGuide();
                        }
                        GuideListener listener = guideListener;
                        if (listener != null) {
                            listener.onSuccess(apiResult);
                        }
                    }
                }

                @Override // com.ss.android.homed.api.callback2.ResultCallback
                public void onSuccess(ApiResult<GuideHolder> apiResult) {
                    GuideListener listener;
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 49823).isSupported && (listener = guideListener) != null) {
                        listener.onFailure(apiResult);
                    }
                }

                @Override // com.ss.android.homed.api.callback2.ResultCallback
                public void onError(ApiResult<GuideHolder> apiResult) {
                    GuideListener listener;
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 49822).isSupported && (listener = guideListener) != null) {
                        listener.onFinish(apiResult);
                    }
                }
            });
        }
    }

    /**
     * Sends a user_showed acknowledgement with the stored guide's title and content. It does
     * nothing before a guide is stored, and the reply is ignored through EmptyResultCallback.
     */
    public void reportShown() {
        GuideInfo guideInfo;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49830).isSupported && (guideInfo = this.guide) != null) {
            UserApi.ackGuide("enter_mine", guideInfo.getTitle(), this.guide.getContent(), "user_showed", new EmptyResultCallback());
        }
    }

    /**
     * Works the same way as reportShown but sends the user_accepted action.
     */
    public void reportAccepted() {
        GuideInfo guideInfo;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49827).isSupported && (guideInfo = this.guide) != null) {
            UserApi.ackGuide("enter_mine", guideInfo.getTitle(), this.guide.getContent(), "user_accepted", new EmptyResultCallback());
        }
    }

    /**
     * Works the same way as reportShown but sends the user_conflicted action.
     */
    public void reportConflicted() {
        GuideInfo guideInfo;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49832).isSupported && (guideInfo = this.guide) != null) {
            UserApi.ackGuide("enter_mine", guideInfo.getTitle(), this.guide.getContent(), "user_conflicted", new EmptyResultCallback());
        }
    }

    /**
     * Works the same way as reportShown but sends the user_closed action.
     */
    public void reportClosed() {
        GuideInfo guideInfo;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49825).isSupported && (guideInfo = this.guide) != null) {
            UserApi.ackGuide("enter_mine", guideInfo.getTitle(), this.guide.getContent(), "user_closed", new EmptyResultCallback());
        }
    }

    /**
     * True only when a guide is stored and its content equals "guide_bind_tel". TextUtils.equals
     * returns false for null content instead of throwing.
     */
    public boolean isBindTelGuide() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49831);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        GuideInfo guideInfo = this.guide;
        if (guideInfo != null) {
            return TextUtils.equals("guide_bind_tel", guideInfo.getContent());
        }
        return false;
    }

    /**
     * Same rule as isBindTelGuide, but it matches "guide_modify_name".
     */
    public boolean isModifyNameGuide() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49828);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        GuideInfo guideInfo = this.guide;
        if (guideInfo != null) {
            return TextUtils.equals("guide_modify_name", guideInfo.getContent());
        }
        return false;
    }

    /**
     * Returns null until a fetch stores a guide; unlike the other readers, it does not consult the
     * hotfix proxy.
     */
    public GuideInfo getGuide() {
        return this.guide;
    }
}
