package com.ss.android.homed.pm_push.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Bound service that exposes an account authenticator so the app's account type can exist in
 * AccountManager.
 */
public class AuthenticatorService extends Service {
    public static ChangeQuickRedirect redirect;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, redirect, false, 49582);
        // Each bind gets a fresh authenticator whose binder the account system calls into.
        return proxy.isSupported ? (IBinder) proxy.result : new AccountAuthenticator(this).getIBinder();
    }

    /**
     * Every operation throws UnsupportedOperationException unless a patch supplies a result, so
     * accounts can only be added by the app itself.
     */
    private static class AccountAuthenticator extends AbstractAccountAuthenticator {
        public static ChangeQuickRedirect redirect;

        AccountAuthenticator(Context context) {
            super(context);
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String str, String str2, String[] strArr, Bundle bundle) throws NetworkErrorException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accountAuthenticatorResponse, str, str2, strArr, bundle}, this, redirect, false, 49576);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) throws NetworkErrorException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accountAuthenticatorResponse, account, bundle}, this, redirect, false, 49577);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accountAuthenticatorResponse, str}, this, redirect, false, 49579);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String str, Bundle bundle) throws NetworkErrorException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accountAuthenticatorResponse, account, str, bundle}, this, redirect, false, 49575);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public String getAuthTokenLabel(String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, redirect, false, 49581);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] strArr) throws NetworkErrorException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accountAuthenticatorResponse, account, strArr}, this, redirect, false, 49578);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String str, Bundle bundle) throws NetworkErrorException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accountAuthenticatorResponse, account, str, bundle}, this, redirect, false, 49580);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }
    }
}
