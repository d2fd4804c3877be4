/*
 * Looks up a user's account in layers: IMUserCheck first, then the in-memory MemoryCache2, then a
 * background task that reads the persisted LocalStore copy and afterwards asks IMService for a
 * fresh one. Callers get whatever is available right away, possibly null, and when a fetch is
 * started they get later results through their Callback2. While a fetch for a uid is in flight,
 * its callback list sits in pendingCallbacks under lock. A second fetch for the same uid only
 * appends its callback and lets the running task deliver. The remote result is written back to
 * memory and LocalStore only when it differs from the stored copy.
 */
package com.ss.android.homed.pm_im.account;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.bean.IMUserCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

/**
 * 用户信息缓存
 */
public class AccountCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MemoryCache2<String, UserAccount> accountCache;
    public LocalStore localStore;
    public Object lock = new Object();
    /**
     * Holds callbacks waiting on an in-flight fetch, keyed by uid; lock guards the check-then-put
     * so only one task per uid does the loading while its list is present.
     */
    public ConcurrentHashMap<String, List<Callback2<String, UserAccount>>> pendingCallbacks;

    private AccountCache() {
        accountCache = new MemoryCache2<>();
        localStore = new LocalStore("Account");
        pendingCallbacks = new ConcurrentHashMap<>();
    }

    /**
     * The instance is created on the first getInstance call, when the JVM loads this holder class.
     */
    private static final class Holder {
        public static AccountCache instance = new AccountCache();
    }

    public static AccountCache getInstance() {
        // When a hotfix patch handles the call, its result is returned and the body below is
        // skipped; every proxy check in these files follows this pattern.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48273);
        if (proxyResult.isSupported) return (AccountCache) proxyResult.result;

        return Holder.instance;
    }

    public UserAccount getAccount(String uid, Callback2<String, UserAccount> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, callback}, this, changeQuickRedirect, false, 48275);
        if (proxyResult.isSupported) return (UserAccount) proxyResult.result;

        return loadAccount(uid, null, callback);
    }

    /**
     * 内存缓存命中时与IMUserCheck中的信息合并，否则异步加载
     */
    public UserAccount resolveAccount(String uid, String secUid, Callback2<String, UserAccount> callback) {
        // A memory hit is returned at once, with nickname, avatar, remark and stamp taken from the
        // IMUserCheck data when that exists; a miss returns null and starts a fetch.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, secUid, callback}, this, changeQuickRedirect, false, 48272);
        if (proxyResult.isSupported) return (UserAccount) proxyResult.result;

        UserAccount localUserCheck = findUserCheck(uid, secUid);
        UserAccount cachedAccount = accountCache.get(uid, null);
        if (cachedAccount == null) {
            // sync is true so the callback still fires when both the stored and the remote lookup
            // yield nothing, letting onAccountLoaded fall back to the IMUserCheck data.
            fetchAccountAsync(uid, true, (secUid1, account) -> onAccountLoaded(localUserCheck, uid, callback, secUid1, account));
        } else {
            cachedAccount = cachedAccount.merge(localUserCheck);
        }
        return cachedAccount;
    }

    private void onAccountLoaded(UserAccount localUserCheck, String uid, Callback2<String, UserAccount> callback, String secUid1, UserAccount account) {
        if (PatchProxy.proxy(new Object[]{localUserCheck, uid, callback, secUid1, account}, this, changeQuickRedirect, false, 48271).isSupported) return;

        // Fallback: if the fetch produced no account, the IMUserCheck data is cached under uid and
        // delivered instead.
        if (account == null && localUserCheck != null) {
            accountCache.put(uid, localUserCheck);
            account = localUserCheck;
        }
        if (callback != null && account != null) {
            callback.onCall(uid, account);
        }
    }

    /**
     * 异步加载
     *
     * @param uid      用户ID
     * @param callback 用户异步处理回调
     */
    public UserAccount loadAccount(String uid, String secUid, Callback2<String, UserAccount> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, secUid, callback}, this, changeQuickRedirect, false, 48274);
        if (proxyResult.isSupported) return (UserAccount) proxyResult.result;

        // Unlike resolveAccount, an IMUserCheck hit is returned as is and neither memory nor fetch
        // is consulted, so the callback is never called on that path.
        UserAccount localUserCheck = findUserCheck(uid, secUid);
        if (localUserCheck == null) {
            localUserCheck = accountCache.get(uid, null);
        }
        if (localUserCheck == null) {
            // Fetches only when both lookups miss, with sync false, so a fetch that finds nothing
            // never calls the callback; the method then returns null.
            fetchAccountAsync(uid, false, callback);
        }
        return localUserCheck;
    }

    /**
     * 从IMUserCheck中查找用户信息
     */
    private UserAccount findUserCheck(String uid, String secUid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, secUid}, this, changeQuickRedirect, false, 48270);
        if (proxyResult.isSupported) return (UserAccount) proxyResult.result;

        return IMUserCheck.getUserInfo(uid, secUid);
    }

    // 从本地读取用户信息，远程请求时会保存到本地一份
    private void fetchAccountAsync(String uid, boolean sync, Callback2<String, UserAccount> callback) {
        if (PatchProxy.proxy(new Object[]{uid, new Byte(sync ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 48276).isSupported)
            return;

        IMService.getInstance().async(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48269).isSupported) return;

                synchronized (lock) {
                    if (pendingCallbacks == null) {
                        return;
                    }
                    List<Callback2<String, UserAccount>> callbackList = pendingCallbacks.get(uid);
                    // A fetch for this uid is already running; it will call this callback, so this
                    // task stops.
                    if (callbackList != null) {
                        callbackList.add(callback);
                        return;
                    }
                    callbackList = new ArrayList<>();
                    callbackList.add(callback);
                    pendingCallbacks.put(uid, callbackList);
                }

                // 读取本地缓存中的数据，并回调
                UserAccount localAccount = null;
                // The persisted JSON is delivered first so waiters can show something before the
                // network answers; a JSON parse error leaves localAccount null and waiters wait
                // for the remote stage.
                String cachedValue = localStore.getCachedValue(uid, null);
                if (!TextUtils.isEmpty(cachedValue)) {
                    try {
                        localAccount = new UserAccount(cachedValue);
                        accountCache.put(uid, localAccount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (localAccount != null) {
                        synchronized (lock) {
                            accountCache.put(uid, localAccount);
                            // Removing the list here means the remote stage below finds no
                            // waiters, unless a newer fetch for the same uid has registered its
                            // own list in the meantime.
                            List<Callback2<String, UserAccount>> account = pendingCallbacks.remove(uid);
                            if (account != null && !account.isEmpty()) {
                                for (Callback2<String, UserAccount> accountCallback : account) {
                                    if (accountCallback != null) {
                                        accountCallback.onCall(uid, localAccount);
                                    }
                                }
                            }
                        }
                    }
                }

                // 通过IMService获取数据，并回调
                UserAccount remoteAccount;
                try {
                    // Any failure, including the exception UserAccount throws for a null
                    // supplement, falls back to the stored account so both stages compare equal.
                    remoteAccount = new UserAccount(IMService.getInstance().getAccountSupplement(uid));
                } catch (Exception e) {
                    e.printStackTrace();
                    remoteAccount = localAccount;
                }

                synchronized (lock) {
                    List<Callback2<String, UserAccount>> account = pendingCallbacks.remove(uid);
                    // 如果获取到的用户信息和本地不一致，那么回调并存储在本地
                    if (remoteAccount != null && !Objects.equals(localAccount, remoteAccount)) {
                        // A changed remote result replaces the memory entry and is persisted as
                        // JSON; an unchanged one is not rewritten.
                        accountCache.put(uid, remoteAccount);
                        localStore.putValue(uid, remoteAccount.toString());
                        if (account != null && !account.isEmpty()) {
                            for (Callback2<String, UserAccount> accountCallback : account) {
                                if (accountCallback != null) {
                                    accountCallback.onCall(uid, remoteAccount);
                                }
                            }
                        }
                    } else if ((sync || remoteAccount != null) && account != null && !account.isEmpty()) {
                        // Reached when remote equals local; with both null, e.g. neither a stored
                        // copy nor a remote answer, callbacks receive null only when sync is true.
                        for (Callback2<String, UserAccount> accountCallback : account) {
                            if (accountCallback != null) {
                                accountCallback.onCall(uid, remoteAccount);
                            }
                        }
                    }
                    // The list has already been removed from the map, so clearing it only empties
                    // this detached copy.
                    if (account != null) {
                        account.clear();
                    }
                }
            }
        });
    }

}
