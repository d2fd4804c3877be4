// Stand-in for the account SDK profile client (outside code): a profile update of the signed-in user goes to the local backend, which keeps it; avatar uploads fail with AccountStandIn.UNAVAILABLE.
package com.bytedance.sdk.account.c;

import com.bytedance.sdk.account.AccountStandIn;
import com.ss.android.homed.localserver.ApiHost;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class b {

    /**
     * Sends the new screen name, description and avatar url ("app_screen_name", "app_description",
     * "app_avatar_url") of the signed-in user; the callback hears, on the main thread, the avatar
     * url the backend keeps, or the backend's refusal.
     */
    public void a(String extra, JSONObject params, final com.bytedance.sdk.account.profile.request.response.a_2 callback) {
        FormBody form = new FormBody.Builder()
                .add("uid", String.valueOf(com.bytedance.sdk.account.api.e.get().e()))
                .add("name", params.optString("app_screen_name"))
                .add("description", params.optString("app_description"))
                .add("avatar", params.optString("app_avatar_url"))
                .build();
        Request request = new Request.Builder().url(ApiHost.base().newBuilder().addPathSegments("homed/api/user/info/update/v2/").build()).post(form).build();
        ApiHost.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new com.bytedance.sdk.account.c.a.a.c()), AccountStandIn.ERROR_CODE));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                com.bytedance.sdk.account.c.a.a.c result = new com.bytedance.sdk.account.c.a.a.c();
                try {
                    JSONObject answer = new JSONObject(response.body().string());
                    JSONObject data = answer.optJSONObject("data") == null ? new JSONObject() : answer.getJSONObject("data");
                    // A name another user has is turned down with its tips.
                    boolean taken = data.optInt("name_invalid") != 0;
                    result.c = answer.optInt("code", -1) == 0 && !taken;
                    result.g = taken ? data.optString("name_tips") : answer.optString("message");
                    result.k = new com.bytedance.sdk.account.c.a.a.c.Info();
                    result.k.avatarUrl = data.optString("avatar_url");
                } catch (org.json.JSONException e) {
                    result.g = e.getMessage();
                } finally {
                    response.close();
                }
                AccountStandIn.post(() -> {
                    if (result.c) {
                        callback.e(result);
                    } else {
                        callback.a(result, AccountStandIn.ERROR_CODE);
                    }
                });
            }
        });
    }

    public void a(String path, final com.bytedance.sdk.account.c.a.b.a callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new com.bytedance.sdk.account.c.a.b.c()), AccountStandIn.ERROR_CODE));
    }
}
