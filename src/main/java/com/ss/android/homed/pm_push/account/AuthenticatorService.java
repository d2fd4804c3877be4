/*
 * Bound service that hands the account manager the binder of an authenticator. Each authenticator
 * operation throws UnsupportedOperationException unless its PatchProxy call reports isSupported,
 * in which case that result is returned. So no account can be added, verified, edited or given
 * tokens through the account manager's interactive flows. Accounts created with
 * addAccountExplicitly, as AccountSyncBase does, never call addAccount here, so refusing that call
 * does not stop them.
 */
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

public class AuthenticatorService extends Service {
    public static ChangeQuickRedirect redirect;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, redirect, false, 49582);
        // A new authenticator is built on each bind with the service as its context; getIBinder
        // returns the transport the account manager calls into.
        return proxy.isSupported ? (IBinder) proxy.result : new AccountAuthenticator(this).getIBinder();
    }

    /**
     * Overrides all seven abstract methods of AbstractAccountAuthenticator, each in the same
     * refuse-unless-proxied pattern.
     */
    private static class AccountAuthenticator extends AbstractAccountAuthenticator {
        public static ChangeQuickRedirect redirect;

        AccountAuthenticator(Context context) {
            super(context);
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response, accountType, authTokenType, requiredFeatures, options}, this, redirect, false, 49576);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            // The base class's binder transport catches this and answers the caller with an
            // unsupported-operation error instead of crashing the service.
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response, account, options}, this, redirect, false, 49577);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response, accountType}, this, redirect, false, 49579);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response, account, authTokenType, options}, this, redirect, false, 49575);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public String getAuthTokenLabel(String authTokenType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{authTokenType}, this, redirect, false, 49581);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response, account, features}, this, redirect, false, 49578);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response, account, authTokenType, options}, this, redirect, false, 49580);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            throw new UnsupportedOperationException();
        }
    }
}
