package com.bytedance.flutter.vessel_extra;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpLoginCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo;
import com.bytedance.flutter.vessel.host.api.business.IHostUserService;
import com.bytedance.flutter.vessel.host.api.business.UserModel;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

/**
 * User service backed by the BdpAccountService from BdpManager, fetched again on each call.
 * getUserInfo copies the account's BdpUserInfo into one UserModel held by this instance and
 * returns it. isLogin reads the login flag from fresh account info, and login passes the activity
 * to the account service's login.
 */
public class UserServiceImpl implements IHostUserService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One instance is reused: each getUserInfo call overwrites its fields and returns the same
     * reference, so a model returned earlier changes as well.
     */
    UserModel userModel = new UserModel();

    private BdpAccountService getAccountService() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10371);
        if (proxyResult.isSupported) {
            return (BdpAccountService) proxyResult.result;
        }
        return BdpManager.getInst().getService(BdpAccountService.class);
    }

    @Override
    public UserModel getUserInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10372);
        if (proxyResult.isSupported) {
            return (UserModel) proxyResult.result;
        }
        // The account service must return non-null info, because copyUserInfo reads its fields
        // directly.
        copyUserInfo(getAccountService().getUserInfo(), userModel);
        return userModel;
    }

    @Override
    public boolean isLogin(JsonObject params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10373);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Reads fresh account info rather than the cached userModel, so this can differ from what
        // getUserInfo last returned.
        return getAccountService().getUserInfo().isLogin;
    }

    @Override
    public void login(Activity activity, Calls.RCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 10370).isSupported) {
            return;
        }
        getAccountService().login(activity, new BdpLoginCallback() {

		});
    }

    /**
     * Copies thirteen fields one by one. A UserModel field not assigned here keeps whatever value
     * it already had.
     */
    private void copyUserInfo(BdpUserInfo from, UserModel to) {
        to.authInfo = from.authInfo;
        to.avatarUrl = from.avatarUrl;
        to.country = from.country;
        to.did = from.did;
        to.gender = from.gender;
        to.isLogin = from.isLogin;
        to.isVerified = from.isVerified;
        to.language = from.language;
        to.nickName = from.nickName;
        to.phoneNum = from.phoneNum;
        to.secUID = from.secUID;
        to.sessionId = from.sessionId;
        to.userId = from.userId;
    }
}
