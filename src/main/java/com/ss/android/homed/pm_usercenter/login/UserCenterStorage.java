/*
 * Keeps login and user-center values in the private UserCenter SharedPreferences file: last and
 * current mobile, the account as a JSON string, the session key, subject and project ids, and a
 * designer-team flag. Each accessor gets the file through getPreferences, so a null context makes
 * getters return their default and setters do nothing. Writes use apply(), and the Async variants
 * also move the write onto the ThreadUtils2 executor, so a read right after an Async call may
 * still see the old value.
 */
package com.ss.android.homed.pm_usercenter.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.parser.UserInfoResponseParser;
import com.evsaria.android.utils.ThreadUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterStorage {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for a null context; all callers check for that before touching the file.
     */
    private static SharedPreferences getPreferences(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 55828);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }

        if (context != null) {
            return context.getSharedPreferences("UserCenter", Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * False until markDesignerTeamTagNewAsync has stored true, or when the context is null.
     */
    public static boolean isDesignerTeamTagNew(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 55841);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        SharedPreferences sharedPreferences = getPreferences(context);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("designer_team_tag_new", false);
        }
        return false;
    }

    public static void markDesignerTeamTagNewAsync(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 55838).isSupported) {
            return;
        }

        // The write runs later on the executor, so the flag may still read false right after this
        // returns.
        ThreadUtils2.getInstance().execute(() -> markDesignerTeamTagNew(context));
    }

    private static void markDesignerTeamTagNew(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 55845).isSupported) {
            return;
        }

        SharedPreferences sharedPreferences = getPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("designer_team_tag_new", true);
            editor.apply();
        }
    }

    public static void saveLoginInfoAsync(final Context context, final String mobile, final String account, final String sessionKey) {
        if (PatchProxy.proxy(new Object[]{context, mobile, account, sessionKey}, null, changeQuickRedirect, true, 55835).isSupported) {
            return;
        }

        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55826).isSupported) {
                    return;
                }

                saveLoginInfo(context, mobile, account, sessionKey);
            }
        });
    }

    /**
     * An empty or null mobile leaves both mobile keys as they were, while Account and SessionKey
     * are always written; a null value there removes the key.
     */
    public static void saveLoginInfo(final Context context, final String mobile, final String account, final String sessionKey) {
        if (PatchProxy.proxy(new Object[]{context, mobile, account, sessionKey}, null, changeQuickRedirect, true, 55831).isSupported) {
            return;
        }

        SharedPreferences sharedPreferences = getPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (!TextUtils.isEmpty(mobile)) {
                editor.putString("LastMobile", mobile);
                // CurMobile can later be cleared on its own, while LastMobile keeps the number.
                editor.putString("CurMobile", mobile);
            }
            editor.putString("Account", account);
            editor.putString("SessionKey", sessionKey);
            editor.apply();
        }
    }

    public static void clearCurMobileAsync(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 55832).isSupported) {
            return;
        }

        // clearCurMobile runs on the executor, not on the caller's thread.
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55827).isSupported) {
                    return;
                }

                clearCurMobile(context);
            }
        });
    }


    public static void clearCurMobile(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 55839).isSupported) {
            return;
        }

        SharedPreferences sharedPreferences = getPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Storing null removes CurMobile; LastMobile is untouched.
            editor.putString("CurMobile", null);
            editor.apply();
        }
    }

    /**
     * Parses the stored Account JSON with UserInfoResponseParser and returns null when the key is
     * missing or empty, the context is null, or the JSON is malformed.
     */
    public static UserAccount getLoginAccount(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 55834);
        if (result.isSupported) {
            return (UserAccount) result.result;
        }

        SharedPreferences sharedPreferences = getPreferences(context);
        UserAccount userAccount = null;
        if (sharedPreferences != null) {
            String strAccount = sharedPreferences.getString("Account", null);
            if (!TextUtils.isEmpty(strAccount)) {
                try {
                    JSONObject object = new JSONObject(strAccount);
                    UserInfoResponseParser userInfoResponseParser = new UserInfoResponseParser();
                    userAccount = userInfoResponseParser.parseUser(object);
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and null is returned.
                    e.printStackTrace();
                }
            }
        }
        return userAccount;
    }

    public static String getSessionKey(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 55844);
        if (result.isSupported) {
            return (String) result.result;
        }

        SharedPreferences sharedPreferences = getPreferences(context);
        if (sharedPreferences != null) {
            // Null when no session key is stored, or after saveLoginInfo stored a null one.
            return sharedPreferences.getString("SessionKey", null);
        }
        return null;
    }

    public static void saveSubjectId(Context context, String subjectId) {
        if (PatchProxy.proxy(new Object[]{context, subjectId}, null, changeQuickRedirect, true, 55833).isSupported) {
            return;
        }

        SharedPreferences sharedPreferences = getPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("subject_id", subjectId);
            editor.apply();
        }
    }

    public static String getSubjectId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 55830);
        if (result.isSupported) {
            return (String) result.result;
        }

        SharedPreferences sharedPreferences = getPreferences(context);
        if (sharedPreferences != null) {
            return sharedPreferences.getString("subject_id", null);
        }
        return null;
    }

    public static void saveProjectId(Context context, String projectId) {
        if (PatchProxy.proxy(new Object[]{context, projectId}, null, changeQuickRedirect, true, 55842).isSupported) {
            return;
        }

        SharedPreferences sharedPreferences = getPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("project_id", projectId);
            editor.apply();
        }
    }

    /**
     * Unlike the other getters, a missing value or null context gives the string be_null instead
     * of null, so callers must compare against that string.
     */
    public static String getProjectId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 55843);
        if (result.isSupported) {
            return (String) result.result;
        }

        SharedPreferences sharedPreferences = getPreferences(context);
        if (sharedPreferences != null) {
            return sharedPreferences.getString("project_id", "be_null");
        }
        return "be_null";
    }

}
