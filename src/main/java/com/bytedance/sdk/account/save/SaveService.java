/*
 * Records a pending login with setPendingLogin and turns it into an AccountInfo with
 * buildSaveEntity. It then stores, lists or updates saved accounts in AccountDatabase on the
 * BackgroundTask worker thread. The pending type and key live in two static fields shared by the
 * first two methods. buildSaveEntity always clears them, so each setPendingLogin call is consumed
 * by at most one build. Results reach the callbacks on the main thread, with 0 for success and
 * negative codes for failures.
 */
package com.bytedance.sdk.account.save;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.sdk.account.save.callback.ListCallback;
import com.bytedance.sdk.account.save.callback.SaveCallback;
import com.bytedance.sdk.account.save.callback.UpdateCallback;
import com.bytedance.sdk.account.save.database.AccountDatabase;
import com.bytedance.sdk.account.save.database.DatabaseCallback;
import com.bytedance.sdk.account.save.entity.AccountInfo;
import com.bytedance.sdk.account.save.task.BackgroundTask;
import com.bytedance.sdk.account.storage.AccountStorage;
import com.bytedance.sdk.account.user.LoginInfo;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.state.AccountState;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SaveService {


    /**
     * Pending login type; while it is null, buildSaveEntity builds nothing and returns null.
     */
    private static Integer loginType;
    private static String matchKey;

    
    public static void setPendingLogin(Integer loginType, String matchKey) {
        SaveService.loginType = loginType;
        SaveService.matchKey = matchKey;
    }

    /**
     * Builds an entity from the pending type and key plus profile fields from loginInfo, using the
     * current time in milliseconds as the user id. Returns null when no login is pending or when
     * building throws.
     */
    public static AccountInfo buildSaveEntity(LoginInfo loginInfo) {
        AccountInfo accountInfo = null;
        try {
            if (loginType != null) {
                AccountInfo.Builder builder = new AccountInfo.Builder()
                        .setUserId(new Date().getTime());
                if (loginInfo != null && loginInfo.getRawJson() != null) {
                    builder.setMobile(loginInfo.getMobile());
                    builder.setEmail(loginInfo.getEmail());
                    String nickname = loginInfo.getRawJson().optString("screen_name");
                    String avatarUrl = loginInfo.getRawJson().optString("avatar_url");
                    builder.setNickname(nickname);
                    builder.setAvatarUrl(avatarUrl);
                    // For type 6, each bind-map key that contains matchKey replaces matchKey, and
                    // that entry's captcha becomes the avatar and its code the signature. Later
                    // keys are tested against the replaced key, so when several keys match, the
                    // last one applied wins.
                    if (loginType == 6) {
                        Map thirdMap = loginInfo.getBindMap();
                        if (thirdMap != null) {
                            for (Object o : thirdMap.keySet()) {
                                if (((String) o).contains(matchKey)) {
                                    matchKey = (String) o;
                                    AccountState thirdState = (AccountState) thirdMap.get(matchKey);
                                    if (thirdState != null) {
                                        String type = thirdState.code;
                                        builder.setAvatarUrl(thirdState.captcha);
                                        builder.setSignature(type);
                                    }
                                }
                            }
                        }
                    } else if (loginType == 1) {
                        // For type 1, the phone number from loginInfo replaces the pending key as
                        // the saved name.
                        matchKey = loginInfo.phoneNumber;
                        builder.setCountryCode(loginInfo.getCountryCode());
                    } else if (loginType == 2 || loginType == 3) {
                        int countryCode = loginInfo.getCountryCode();
                        // Strips the dialling prefix: with country code 86, the key "+86123456"
                        // becomes "123456". A key whose plus sign is followed by a different code
                        // is left as it is.
                        if (!TextUtils.isEmpty(matchKey)
                                && matchKey.startsWith("+")) {
                            matchKey = matchKey.replace("+" + countryCode, "");
                        }
                        builder.setCountryCode(countryCode);
                    }
                }
                // Type and name are set even when loginInfo or its raw JSON is null, so a bare
                // entity is still built.
                builder.setType(loginType)
                        .setName(matchKey);
                accountInfo = builder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared on every path, including after an exception, so a stale pending login cannot
        // carry into a later build.
        loginType = null;
        matchKey = null;
        return accountInfo;
    }

    /**
     * Returns silently, with no callback, when saving is disabled or the entity type is 7. A null
     * entity still reaches the worker and reports -6.
     */
    public static void saveEntity(final AccountInfo entity, final SaveCallback callback) {

        if (!AccountManager2.getInstance().isSaveEnabled()) {
            return;
        }

        if (entity != null && entity.getType() == 7) {
            return;
        }

        new BackgroundTask<Result2>() {
            @Override
            public Result2 doInBackground() {

                if (entity == null) {
                    return new Result2(-6, "登录数据为空");
                }

                final Result2 resultValue = new Result2(0, null);
                final int type = entity.getType();
                final String name = entity.getName();
                final long createTime = entity.getCreateTime();
                final AccountDatabase db = AccountDatabase.getInstance();
                // Eviction, lookup and the write run inside one database transaction.
                db.runInTransaction(new DatabaseCallback() {
                    @Override
                    public void doInTransaction() {
                        int count = db.getCount();    // 当前缓存数量
                        int maxCache = CacheConfig.getMaxCache();
                        // Trims the table to the configured limit: a count of 12 with a maximum of
                        // 10 deletes the two oldest rows, and count is then treated as 10.
                        if (count > maxCache) {
                            for (int i = 0, n = count - maxCache; i < n; i++) {
                                db.deleteOldest();
                            }
                            count = maxCache;
                        }

                        // A row matching type, name and createTime is updated in place, giving -1
                        // on failure. Otherwise the entity is inserted, giving -2 on failure, and
                        // the oldest row is evicted first when the table is already at the limit.
                        AccountInfo info = db.find(type, name, createTime);
                        if (info != null) {
                            if (!db.update(entity)) {
                                resultValue.code = -1;
                                resultValue.message = "";
                            }
                        } else if (count == maxCache) {
                            db.deleteOldest();
                            if (!db.insert(entity)) {
                                resultValue.code = -2;
                                resultValue.message = "";
                            }
                        } else {
                            if (!db.insert(entity)) {
                                resultValue.code = -2;
                                resultValue.message = "";
                            }
                        }
                    }

                    // A transaction failure adds nothing, so the result keeps whatever code was
                    // already set, which starts at 0.
                    @Override
                    public void onFailure() {
                    }
                });

                return resultValue;
            }

            @Override
            public void onResult(Result2 result) {
                if (callback == null) return;
                if (result.code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(result.code, result.message);
                }
            }
        }.execute();
    }

    public static void queryAccounts(ListCallback callback) {
        // Passes type 0 and a null key to AccountDatabase.queryList.
        queryAccountsBy(0, null, callback);
    }

    private static void queryAccountsBy(final int type, final Object key, final ListCallback callback) {
        new BackgroundTask<List<AccountInfo>>() {
            @Override
            public List<AccountInfo> doInBackground() {
                return AccountDatabase.getInstance().queryList(type, key);
            }

            @Override
            public void onResult(List<AccountInfo> list) {
                if (callback == null) return;
                // A null or empty list is reported as error -3, so onSuccess always receives at
                // least one account.
                if (list != null && list.size() != 0) {
                    callback.onSuccess(list);
                } else {
                    callback.onError(-3, "获取多条数据失败或者没有数据");
                }
            }
        }.execute();
    }


    /**
     * Sets the secUid on the stored row for userId and notifies AccountStorage only when the
     * update succeeds. A failed update, or no such row, reports -1.
     */
    public static void updateSecUid(final Context context, final String userId, final String secUid, final UpdateCallback callback) {
        new BackgroundTask<Result2>() {
            @Override
            public Result2 doInBackground() {
                boolean res = AccountDatabase.getInstance().updateSecUid(userId, secUid);
                Logger.d("SaveService", "updateSecUid res = " + res);
                Result2 value;
                if (res) {
                    AccountStorage.getInstance(context).onSecUidUpdated(userId);
                    value = new Result2(0, null);
                } else {
                    value = new Result2(-1, "数据更新失败或者没有此数据");
                }
                return value;
            }

            @Override
            public void onResult(Result2 result) {
                if (callback == null) return;
                if (result.code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(result.code, result.message);
                }
            }
        }.execute();
    }

    /**
     * Code and message carried from the worker thread to the main-thread callback; a code of 0
     * means success.
     */
    static class Result2 {
        public int code;
        public String message;

        Result2(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
