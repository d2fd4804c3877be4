/*
 * Prepares each log-service call before it goes out. While no account has been synced, each call
 * looks up the signed-in account and pushes its ids into AppLog and TeaAgent; after the first
 * success the static flag skips this. Every call then sets the A/B SDK version. For onEventV3
 * calls, the event's JSONObject is edited in place: app_entrance is added, project_id is filled if
 * absent, the optional listener is called, and a log_pb string shaped like a JSON object is
 * replaced by a nested object.
 */
package com.ss.android.homed.pm_app_base.applog.depend;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.app.setting.AbSdkVersion;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.evsaria.android.uikit.base.DecorateStyle;

import org.json.JSONObject;

/**
 * <p>
 * App模块代理类依赖实现
 */
public class AppLogServiceDepend implements LogServiceProxy.ILogServiceProxyDepend {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so it is shared by every instance and, once set, stops the account lookup in all of
     * them.
     */
    public static volatile boolean userIdSynced;

    public EventListener eventListener;

    @Override
    public void expand(String method, Object[] args) {
        // Returns at once when the patch proxy reports the call as handled.
        if(PatchProxy.proxy(new Object[]{method, args}, this, changeQuickRedirect, false, 39541).isSupported)return;

        if (!userIdSynced) {
            IUserCenterService userService = ServiceLocator.getUserCenterService();
            if (userService != null) {
                IAccount account = userService.getAccount();
                if (account != null) {
                    try {
                        // A nickname that is not a valid long throws here and is swallowed; the
                        // session key and the synced flag below are still set.
                        AppLog.setUserId(Long.parseLong(account.getNickname()));
                    } catch (Exception ignored) {
                    }
                    TeaAgent.setSessionKey(account.getUserId());
                    // Set only when an account exists, so calls made before sign-in keep retrying
                    // the sync.
                    userIdSynced = true;
                }
            }
        }

        // Runs on every call, whatever the method name.
        TeaAgent.setAbSDKVersion(AbSdkVersion.getSdkVersion());

        // 对 onEventV3 埋点进行拦截，加入 app_entrance 字段
        if (TextUtils.equals(method, "onEventV3")) {
            // args[0] is read as the event name and args[1] as its parameters; params that are not
            // a JSONObject are left alone.
            Object eventParams = args[1];
            if (eventParams != null && eventParams instanceof JSONObject) {
                try {
                    JSONObject params = (JSONObject) eventParams;
                    // Always overwrites any app_entrance already present, unlike project_id below,
                    // which is only filled when missing.
                    params.put("app_entrance", DecorateStyle.getStyle());

                    if (!params.has("project_id")) {
                        params.put("project_id", getProjectId());
                    }
                    // The listener gets the live params object after the two added fields but
                    // before log_pb is converted, so log_pb is still a string at that point.
                    if(eventListener != null && (args[0] instanceof String)){
                        eventListener.onEvent((String) args[0], params);
                    }

                    String logPb = params.optString("log_pb");
                    // Only a non-empty string that starts with { and ends with } is parsed; for
                    // example the text {"a":1} becomes an object with key a. Invalid JSON inside
                    // braces throws, is ignored, and leaves the string in place.
                    if (!TextUtils.isEmpty(logPb) && logPb.startsWith("{") && logPb.endsWith("}")) {
                        JSONObject jsonObject = new JSONObject(logPb);
                        params.put("log_pb", jsonObject);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Uses the user center's session id, falling back to the literal be_null when the service is
     * missing or the id is null or empty.
     */
    private String getProjectId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39540);
        if (result.isSupported) {
            return (String) result.result;
        }
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        String projectId = "";
        if (userCenterService != null) {
            projectId = userCenterService.getSessionId();
        }

        if (TextUtils.isEmpty(projectId)) {
            projectId = "be_null";
        }
        return projectId;
    }

    public void setEventListener(EventListener eventListener){
        this.eventListener = eventListener;
    }

    /**
     * Receives each onEventV3 name with the same params object that expand keeps editing, not a
     * copy.
     */
    public interface EventListener{
        void onEvent(String event, JSONObject params);
    }
}
