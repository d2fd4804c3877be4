// Stand-in for the account SDK mobile API (outside code): send code, code login, password login, token login and captcha; in this build each request fails with AccountStandIn.UNAVAILABLE.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.AccountStandIn;
import com.bytedance.sdk.account.api.a.d;

import java.util.Map;

public class f {

    /** Sends a verification code to mobile for the given scenario type. */
    public void a(String mobile, String captcha, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                  String shark, String unusable, Map<String, String> extra, final com.bytedance.sdk.account.f.b.a.i callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new d<>()), AccountStandIn.ERROR_CODE));
    }

    /** Logs in with mobile and verification code. */
    public void a(String mobile, String code, String captcha, final com.bytedance.sdk.account.f.b.a.f callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new d<>()), AccountStandIn.ERROR_CODE));
    }

    /** Logs in with mobile and password; the refusal carries the (empty) login payload, as the callers read their message beside it. */
    public void a(String mobile, String password, String captcha, final com.bytedance.sdk.account.f.b.a.d callback) {
        d<com.bytedance.sdk.account.f.a.e> refusal = AccountStandIn.fail(new d<>());
        refusal.k = new com.bytedance.sdk.account.f.a.e();
        AccountStandIn.post(() -> callback.a(refusal, AccountStandIn.ERROR_CODE));
    }

    /** Logs in with a cancel token (giving up an account cancellation). */
    public void a(String token, final com.bytedance.sdk.account.api.b.a callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new com.bytedance.sdk.account.api.d.a()), AccountStandIn.ERROR_CODE));
    }

    /** Logs out: the local signed-in state is cleared and the callback gets a successful response. */
    public void a(String logoutScene, Map<String, String> extra, final com.bytedance.sdk.account.api.a.a<com.bytedance.sdk.account.api.a.c> callback) {
        AccountStandIn.post(() -> {
            e.get().clear();
            com.bytedance.sdk.account.api.a.c response = new com.bytedance.sdk.account.api.a.c();
            response.c = true;
            if (callback != null) {
                callback.a(response);
            }
        });
    }

    /** Fetches a new captcha for the scenario type. */
    public void a(int type, final com.bytedance.sdk.account.f.b.a.g callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new d<>()), AccountStandIn.ERROR_CODE));
    }

    /** Sends a verification code with a ticket (changing the bound mobile). */
    public void a(String mobile, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                  String shark, String unusable, Map<String, String> extra, final com.bytedance.sdk.account.f.b.a.i callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new d<>()), AccountStandIn.ERROR_CODE));
    }

    /** Binds a mobile with its verification code. */
    public void a(String mobile, String code, String type, int unbindExist, final com.bytedance.sdk.account.f.b.a.a callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new d<>()), AccountStandIn.ERROR_CODE));
    }

    /** Changes the bound mobile with its verification code and the signature of the old one. */
    public void a(String mobile, String code, String type, String sign, final com.bytedance.sdk.account.f.b.a.b callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new d<>()), AccountStandIn.ERROR_CODE));
    }

    /** Changes the password of the signed-in account. */
    public void a(String mobile, String password, String passwordConfirm, final com.bytedance.sdk.account.f.b.a.c callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new d<>()), AccountStandIn.ERROR_CODE));
    }

    /** Sets a new password with the ticket of a verified mobile. */
    public void a(String ticket, String mobile, String password, String passwordConfirm, final com.bytedance.sdk.account.f.b.a.h callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new d<>()), AccountStandIn.ERROR_CODE));
    }

    /** Checks a verification code of the given type; on success the response carries a ticket. */
    public void a(String code, int type, boolean needTicket, int scene, String extra, final com.bytedance.sdk.account.f.b.a.j callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new com.bytedance.sdk.account.api.a.g()), AccountStandIn.ERROR_CODE));
    }
}
