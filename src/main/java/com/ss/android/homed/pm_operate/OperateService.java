package com.ss.android.homed.pm_operate;

import android.content.Context;
import android.net.Uri;

import com.ss.android.homed.manager.ServiceLocator;
import com.ss.android.homed.pi_basemodel.im.IMLogBuilder;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;

/**
 * The operate module's service: what its pages need from the rest of the app (links, the user's
 * city, sign-in, the IM chat), handed on to the app's own services.
 */
public class OperateService implements com.ss.android.homed.operate.IOperateService {

    private static volatile OperateService instance;

    public static OperateService getInstance() {
        if (instance == null) {
            synchronized (OperateService.class) {
                if (instance == null) {
                    instance = new OperateService();
                }
            }
        }
        return instance;
    }

    /** Opens an app link through the scheme router; nothing opens when context or uri is null. */
    public void openUri(Context context, Uri uri, ILogParams logParams) {
        if (context == null || uri == null) {
            return;
        }
        SchemeEntry.open(context, uri, logParams);
    }

    /** The user's home city as the location service last cached it; null when none is known. */
    public ICity getCurrentCity() {
        CityService cityService = ServiceLocator.getService(CityService.class);
        return cityService != null ? cityService.getCachedHomeLocation(null) : null;
    }

    /** True when the user picked the city rather than getting the default one. */
    public boolean isUserSelect() {
        ICity city = getCurrentCity();
        return city != null && !city.isDefaultCity();
    }

    public boolean isLogin() {
        IUserCenterService userCenterService = ServiceLocator.getService(IUserCenterService.class);
        return userCenterService != null && userCenterService.isLoggedIn();
    }

    public void login(Context context, ILogParams logParams, ILoginCallback callback) {
        IUserCenterService userCenterService = ServiceLocator.getService(IUserCenterService.class);
        if (userCenterService != null) {
            userCenterService.loginWithCallback(context, logParams, callback);
        }
    }

    /** A builder for the IM chat page; null when the IM service is absent. */
    public IMLogBuilder openIM() {
        com.ss.android.homed.im.IIMService imService = ServiceLocator.getService(com.ss.android.homed.im.IIMService.class);
        return imService != null ? imService.openIM() : null;
    }
}
