// Stand-in for the bdp SDK's account service (outside code): the host's signed-in user and its login screen.
package com.bytedance.bdp.serviceapi.hostimpl.account;

import android.app.Activity;

import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpLoginCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo;

public interface BdpAccountService {
    BdpUserInfo getUserInfo();

    void login(Activity activity, BdpLoginCallback callback);
}
