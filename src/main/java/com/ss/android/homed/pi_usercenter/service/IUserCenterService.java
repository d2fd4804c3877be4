/*
 * Declares the contract the rest of the app uses to reach the user center. It covers reads of
 * account state and identity, login and logout entry points with optional callbacks, registration
 * of listeners and observers, opening pages with log parameters, data sync, config lookup and a
 * privacy-setting query. The @Module annotation names the module class and package that back this
 * interface. addUserCenterListener takes a fully qualified IUserCenterService from the
 * pi_usercenter package, which is a different type that shares this interface's simple name.
 */
package com.ss.android.homed.pi_usercenter.service;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.status.StatusCallback;
import com.ss.android.homed.pi_basemodel.json.ReportLogger;
import com.ss.android.homed.pi_basemodel.listener.PlayerCallbacks.PlayerCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.account.AccountActions;
import com.ss.android.homed.pi_basemodel.account.AccountCallback;
import com.ss.android.homed.pi_basemodel.account.AccountObserver;
import com.ss.android.homed.pi_basemodel.callback.MaskCallback;
import com.ss.android.homed.pi_basemodel.callback.TokenCallback;
import com.ss.android.homed.pi_basemodel.ah.ActionListener;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pi_usercenter.IProgressListener;
import com.ss.android.homed.pi_usercenter.UserCenterCallback;

import java.util.Map;

import org.json.JSONObject;

@Module(className = "com.ss.android.homed.pm_usercenter.UserCenterServiceModule", packageName = "com.ss.android.homed.pm_usercenter")
public interface IUserCenterService {
    StatusCallback createProvider(Context context, ProgressCallback callback, ILogParams logParams);

    Fragment createFragment(boolean isFavorite, ILogParams logParams);

    Map<String, String> parseQueryMap(String url);

    void addListener(Context context, AccountActions listener);

    /**
     * The login entry points widen step by step: login takes a context and log parameters,
     * loginWithCallback adds an ILoginCallback, and loginWithCallbackAndSource adds a whyLogin
     * string on top.
     */
    void login(Context context, ILogParams logParams);

    void logout(IAccount.LogoutScene scene, IProgressListener listener);

    IAccount getAccount();

    IAXBPhoneHelper getAxbPhoneHelper(Lifecycle lifecycle);

    boolean isLoggedIn();

    String getToken();

    String getSessionId();

    void setUserId(String userId);

    void setNickname(String nickname);

    void setPhone(String phone);

    /**
     * Takes the same AccountObserver type as removeLoginStateListener, which is the matching call
     * for dropping an observer.
     */
    void addLoginStateListener(AccountObserver actions);

    void removeLoginStateListener(AccountObserver actions);

    void addAccountObserver(MaskCallback observer);

    void clearAccount();

    void addTokenCallback(TokenCallback listener);

    void showLogin(Activity activity);

    void requestData(String domain, ActionListener listener);

    void loginWithCallback(Context context, ILogParams logParams, ILoginCallback callback);

    void loginWithCallbackAndSource(Context context, ILogParams logParams, ILoginCallback callback, String whyLogin);

    void bindActivity(Activity activity);

    void showLoginDialog(Activity activity, String whyLogin, ILoginCallback loginCallback);

    void refresh();

    void resetState(Context context);

    /**
     * The openPage variants all take a Context and a url, and differ only in what they attach: log
     * parameters, log parameters plus a ResultListener2, an AccountCallback, or a
     * UserCenterCallback.
     */
    void openPageWithLog(Context context, String url, ILogParams logParams);

    void openPageWithLogAndCallback(Context context, String url, ILogParams logParams, ResultListener2 listener);

    void openPageWithListener(Context context, String url, AccountCallback callback);

    void openPageWithCallback(Context context, String url, UserCenterCallback callback);

    void init(Context context);

    void syncUserData();

    void sync();

    ReportLogger getUserProfile();

    void onJsonEvent(Context context, JSONObject event);

    /**
     * publishComment and openPage share the pageType, pageName, query and param strings;
     * publishComment also takes a cancelable flag and an ICommentPermission, and uses a Context
     * where openPage uses an Activity.
     */
    void publishComment(Context context, String pageType, String pageName, String query, String param, boolean cancelable, ICommentPermission permission);

    void openPage(Activity activity, String pageType, String pageName, String query, String param);

    void openPageForResult(Activity activity, String url, String title, ILogParams logParams, int requestCode);

    void setDebugMode(boolean enable);

    boolean hasConfig(Context context, String key);

    String getConfigValue(String key);

    boolean isVip();

    long getUid();

    void setEnabled(Context context, boolean enable);

    /**
     * Hands the user center the app-side delegate it calls back into.
     */
    void addUserCenterListener(Context context, com.ss.android.homed.pi_usercenter.IUserCenterService listener);

    void queryPrivacySetting(int type, PlayerCallback callback);
}
