/*
 * Holds the captcha type and a LiveData of captcha string arrays for CaptchaDialogFragment. start
 * must run before refresh: it stores the type and sets accountService from e.b with the
 * application context, and refresh then passes that type and accountCallback to accountService.a.
 * The callback posts its results to the LiveData, which the fragment observes and draws.
 */
package com.ss.android.homed.pm_usercenter.login.captcha;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.a.b;
import com.bytedance.sdk.account.api.a.d;
import com.bytedance.sdk.account.api.f;
import com.bytedance.sdk.account.b.e;
import com.bytedance.sdk.account.f.a.j;
import com.bytedance.sdk.account.f.b.a.g;
import com.evsaria.android.uikit.base.BaseViewModel;

public class CaptchaViewModel extends BaseViewModel {

    public static ChangeQuickRedirect patchRedirect;
    private f accountService;
    private MutableLiveData<String[]> captchaLiveData;
    private int captchaType;
    private g accountCallback = new g() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void e(b response) {
            d((d) response);
        }

        @Override
        public void d(d<j> response) {
            if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 55868).isSupported) {
                return;
            }
            // postValue may be called off the main thread and delivers on the main thread; the
            // array handed to packStrings has response.k.a first and an empty second entry, the
            // slot the fragment reads as error text.
            getCaptchaLiveData().postValue(packStrings(new String[]{response.k.a, ""}));
        }

        @Override
        public void a(d<j> response, int code) {
            if (PatchProxy.proxy(new Object[]{response, new Integer(code)}, this, patchRedirect, false, 55867).isSupported) {
                return;
            }
            // Posts only when response.k.c() returns true; otherwise this call changes nothing.
            if (response.k.c()) {
                getCaptchaLiveData().postValue(packStrings(new String[]{response.k.a, response.k.l}));
            }
        }

        @Override
        public void a(d<j> response, String errorMessage) {

        }

    };

    public MutableLiveData<String[]> getCaptchaLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55873);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        // Created lazily on first access, so the fragment and the callback share one instance
        // through this getter.
        if (captchaLiveData == null) {
            captchaLiveData = new MutableLiveData<>();
        }
        return captchaLiveData;
    }

    public void start(Context context, int type) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(type)}, this, patchRedirect, false, 55869).isSupported) {
            return;
        }
        captchaType = type;
        // Passing the application context means the model keeps no reference to the activity it
        // was given.
        accountService = e.b(context.getApplicationContext());
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55872).isSupported) {
            return;
        }
        accountService.a(captchaType, accountCallback);
    }

}
