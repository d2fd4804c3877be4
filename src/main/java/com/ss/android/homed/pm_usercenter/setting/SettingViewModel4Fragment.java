/*
 * Backs the settings screen with LiveData fields that it fills from UserCenterManager, from a scan
 * of two cache directories and from a notification check. bindAccount starts the loaders. The
 * cache scan and the notification check run as Runnables on ThreadUtils2, and their results are
 * posted with postValue, which LiveData delivers on the main thread. The hasCache and clearing
 * flags are shared between loadCacheSize and clearCache and decide whether a clear may start.
 * Every method but checkUpdate first asks PatchProxy and returns early when it reports a supported
 * result.
 */
package com.ss.android.homed.pm_usercenter.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.about.AboutActivity;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.dialog.DialogCreator;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.common.FileUtil;
import com.evsaria.android.utils.common.NotificationUtils;

import java.io.File;

public class SettingViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect patchRedirect;
    public MutableLiveData<Boolean> loginStatus = new MutableLiveData<>();
    /**
     * Written by loadAccountInfo from UserCenterManager.isCanUpdate.
     */
    public MutableLiveData<Boolean> toggleState = new MutableLiveData<>();
    /**
     * Receives UserCenterManager.getVersionName. An empty value is never posted, so the previous
     * text stays.
     */
    public MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    public MutableLiveData<String> statusText = new MutableLiveData<>();
    /**
     * Shows the formatted total size, "0 M", or the progress and result labels that clearCache
     * posts.
     */
    public MutableLiveData<String> cacheSizeText = new MutableLiveData<>();
    public MutableLiveData<String[]> menuItems = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public MutableLiveData<Boolean> visibleState = new MutableLiveData<>();
    /**
     * Holds the result of NotificationUtils.isNotificationEnabled, posted by
     * loadNotificationStatus.
     */
    public MutableLiveData<Boolean> notificationEnabled = new MutableLiveData<>();

    private String accountPhone = "";
    private String accountToken = "";
    /**
     * Starts false, so clearCache reports that there is no cache until the first size scan has
     * finished. After that it is set by each scan and cleared after a clear succeeds.
     */
    public boolean hasCache = false;
    private MutableLiveData<String> pendingMessage = new MutableLiveData<>();
    /**
     * Stays true from the moment the clear is confirmed until the clearing Runnable's finally
     * block, so a second clear cannot start in between.
     */
    public boolean clearing = false;
    private int retryCount = 0;
    private boolean initialized = false;

    /**
     * Stores the account values, then runs loadAccountInfo on the caller's thread and queues the
     * cache-size and notification Runnables.
     */
    public void bindAccount(String phone, String token, Context context) {
        if (PatchProxy.proxy(new Object[]{phone, token, context}, this, patchRedirect, false, 64034).isSupported) {
            return;
        }
        accountPhone = phone;
        accountToken = token;
        loadAccountInfo();
        loadCacheSize();
        loadNotificationStatus(context);
    }

    public void loadNotificationStatus(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 64025).isSupported) {
            return;
        }
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 64008).isSupported) {
                    return;
                }
                // The Runnable captures context and dereferences it only when it runs, so the
                // Context passed in must be non-null.
                boolean enabled = NotificationUtils.isNotificationEnabled(context.getApplicationContext());
                notificationEnabled.postValue(enabled);
            }
        });
    }

    public void openAboutPage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 64037).isSupported) {
            return;
        }
        AboutActivity.start(context);
    }

    public void confirmLogout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 64022).isSupported) {
            return;
        }
        // Only the positive button has a listener. Cancel passes null, so it just dismisses the
        // dialog.
        DialogCreator.createDialog(context, "是否确认退出登录", "",
                "退出登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, patchRedirect, false, 64011).isSupported) {
                            return;
                        }
                        UserCenterManager manager = UserCenterManager.getInstance();
                        // Logout via doLogout(context, false) happens only if
                        // UserCenterManager.getInstance returns non-null.
                        if (manager != null) {
                            manager.doLogout(context, false);
                        }
                    }
                }, "取消", null, true).show();
    }

    public void logout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 64023).isSupported) {
            return;
        }
        // Calls logout directly, with no confirmation dialog.
        UserCenterManager.getInstance().logout(context);
    }

    public void loadAccountInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 64029).isSupported) {
            return;
        }
        // isCanUpdate is posted on every call, even when the version-name branch below is skipped.
        boolean loginEnabled = UserCenterManager.getInstance().isCanUpdate();
        toggleState.postValue(loginEnabled);
        String domainConfig = UserCenterManager.getInstance().getVersionName();
        if (!TextUtils.isEmpty(domainConfig)) {
            phoneNumber.postValue(domainConfig);
        }
    }

    public void submitLogEvent(Context context, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, patchRedirect, false, 64041).isSupported) {
            return;
        }
        // Forwards context and params to UserCenterManager.openMain.
        UserCenterManager.getInstance().openMain(context, params);
    }

    public void checkUpdate(Context context) {
        // Has no PatchProxy check, so it always calls straight through to UserCenterManager.
        UserCenterManager.getInstance().checkUpdate(context);
    }

    public void loadCacheSize() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 64033).isSupported) {
            return;
        }
        ThreadUtils2.getInstance().execute(new Runnable() {
            // This array is an initializer of the anonymous class, so it is built on the calling
            // thread when the Runnable is created, not when it runs. If getExternalCacheDir
            // returns null, java.io.File treats the second entry as the relative path "mall
            // cache".
            File[] cacheDirs = new File[]{
                    AppContext2.getApplication2().getDir("diskcache", Context.MODE_PRIVATE),
                    new File(AppContext2.getApplication2().getExternalCacheDir(), "mall cache"),
            };

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 64016).isSupported) {
                    return;
                }
                long totalSize = 0;
                for (File dir : cacheDirs) {
                    totalSize += FileUtil.getSize(dir);
                }
                // With sizes 0 and 0, totalSize is 0, so "0 M" is posted and hasCache is set
                // false. Any positive total, for example 1024 plus 0, goes through
                // FileUtil.formatSize and sets hasCache true.
                if (totalSize > 0) {
                    String size = FileUtil.formatSize(totalSize);
                    cacheSizeText.postValue(size);
                    hasCache = true;
                } else {
                    cacheSizeText.postValue("0 M");
                    hasCache = false;
                }
            }
        });
    }

    public void clearCache(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 64035).isSupported) {
            return;
        }
        // The in-progress check comes first, so when both conditions hold only "正在清理中" is shown.
        if (clearing) {
            showMessage("正在清理中");
            return;
        }
        if (!hasCache) {
            showMessage("已经没有缓存了");
            return;
        }
        DialogCreator.createDialog(context, "提示", "是否清空缓存", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, patchRedirect, false, 64018).isSupported) {
                    return;
                }
                UserCenterLogHelper.reportClickWithIdsPartial("be_null", "be_null", "btn_clear_cache", "be_null", "be_null", "be_null", "be_null", getImpressionExtras());
                // Set in the dialog callback before the Runnable is queued, so a tap that arrives
                // before the worker starts is already rejected.
                clearing = true;
                ThreadUtils2.getInstance().execute(new Runnable() {
                    // These are the same two directories that loadCacheSize measures, which keeps
                    // the reported size matched to what is deleted.
                    File[] cacheDirs = new File[]{
                            AppContext2.getApplication2().getDir("diskcache", Context.MODE_PRIVATE),
                            new File(AppContext2.getApplication2().getExternalCacheDir(), "mall cache"),
                    };

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 64017).isSupported) {
                            return;
                        }
                        try {
                            cacheSizeText.postValue("清理中");
                            showMessage("清理中...");
                            for (File dir : cacheDirs) {
                                FileUtil.deleteRecursively(dir);
                            }
                            cacheSizeText.postValue("已清空");
                            showMessage("清理成功");
                            // Cleared only if every directory deletion returned without throwing.
                            hasCache = false;
                        } catch (Throwable t) {
                            showMessage("清理失败");
                            // Rescans after a failure, so the "清理中" label is replaced by the real
                            // remaining size and hasCache is recomputed.
                            loadCacheSize();
                        } finally {
                            // Resets the flag on both the success and the failure path, so a
                            // failed clear does not block later attempts.
                            clearing = false;
                        }
                    }
                });
            }
        }, "取消", null, true).show();
    }

    public MutableLiveData<Boolean> getToggleState() {
        return toggleState;
    }

    public MutableLiveData<String> getPhoneNumber() {
        return phoneNumber;
    }

    public MutableLiveData<String> getCacheSizeText() {
        return cacheSizeText;
    }
}
