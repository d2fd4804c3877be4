/*
 * Builds and fires the author-level network requests: level detail, task list, user awards,
 * level-up check and award use. Each request is a NetworkRequest from ApiFactory, executed with
 * its own parser and a caller-supplied ResultCallback. loadLevelDetailAndTasks starts the detail
 * and task-list requests one after the other and routes every callback of both into one
 * LevelDataCombiner. The combiner counts reports under its own lock and fires at most one of
 * onComplete, onEmpty or onFailure, after which its finished flag blocks any further dispatch.
 * Values such as user id, status, offset, count and award ids travel as request headers, and most
 * of these requests turn caching off.
 */
package com.ss.android.homed.pm_usercenter.authortask.levelapi;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.authortask.bean.AwardUseResponse;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelAwardList;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelDetail;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelTaskList;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelUp;
import com.ss.android.homed.pm_usercenter.authortask.level.AwardUseParser;
import com.ss.android.homed.pm_usercenter.authortask.level.LevelAwardListParser;
import com.ss.android.homed.pm_usercenter.authortask.level.LevelDetailParser;
import com.ss.android.homed.pm_usercenter.authortask.level.LevelTaskListParser;
import com.ss.android.homed.pm_usercenter.authortask.level.LevelUpParser;

public class LevelRequests {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadLevelDetailAndTasks(String userId, LevelDataCombiner combiner) {
        ChangeQuickRedirect changeQuickRedirect = LevelRequests.changeQuickRedirect;
        // When the proxy reports the call as supported, neither request is started.
        if (PatchProxy.proxy(new Object[]{userId, combiner}, null, changeQuickRedirect, true, 51843).isSupported) return;
        // The combiner takes reports from both requests in whatever order they arrive.
        requestLevelDetail(userId, new EmptyResultCallback<LevelDetail>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<LevelDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51830).isSupported) return;
                // Every callback here, onStart included, reports to the combiner and so counts
                // toward its two expected results. The value of result.isCancelled() is what fills
                // the combiner's hasCache flag.
                combiner.onLevelDetailResult(result.isCancelled(), result.getData());
            }

            @Override
            public void onSuccess(ApiResult<LevelDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51829).isSupported) return;
                combiner.onLevelDetailResult(result.isCancelled(), (LevelDetail) null);
            }

            @Override
            public void onError(ApiResult<LevelDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51828).isSupported) return;
                combiner.onLevelDetailResult(result.isCancelled(), (LevelDetail) null);
            }
        });
        // The task-list callbacks mirror the detail ones but feed onLevelTaskResult instead.
        requestTaskList(new EmptyResultCallback<LevelTaskList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<LevelTaskList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51833).isSupported) return;
                combiner.onLevelTaskResult(result.isCancelled(), result.getData());
            }

            @Override
            public void onSuccess(ApiResult<LevelTaskList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51832).isSupported) return;
                combiner.onLevelTaskResult(result.isCancelled(), (LevelTaskList) null);
            }

            @Override
            public void onError(ApiResult<LevelTaskList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51831).isSupported) return;
                combiner.onLevelTaskResult(result.isCancelled(), (LevelTaskList) null);
            }
        });
    }

    public static void requestLevelDetail(String userId, ResultCallback<LevelDetail> callback) {
        ChangeQuickRedirect changeQuickRedirect = LevelRequests.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{userId, callback}, null, changeQuickRedirect, true, 51839).isSupported) return;
        NetworkRequest request = ApiFactory.newRequest("/homed/api/pgc/level/myLevelDetail/v1/");
        // The user_id header is added only when userId is non-empty.
        if (!TextUtils.isEmpty(userId)) {
            request.addHeader("user_id", userId);
        }
        request.setUrl("/homed/api/pgc/level/myLevelDetail/v1/" + userId);
        request.reset();
        request.setCacheable(false);
        request.build();
        request.execute(new LevelDetailParser(), callback);
    }

    public static void requestTaskList(ResultCallback<LevelTaskList> callback) {
        ChangeQuickRedirect changeQuickRedirect = LevelRequests.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 51841).isSupported) return;
        NetworkRequest request = ApiFactory.newRequest("/homed/api/pgc/level/taskList/v2/");
        // The id for the path comes from UserCenterManager's current user info; with no user info,
        // the bare endpoint path is used.
        if (UserCenterManager.getInstance().getUserInfo() != null) {
            request.setUrl("/homed/api/pgc/level/taskList/v2/" + UserCenterManager.getInstance().getUserInfo().getUserId());
        } else {
            request.setUrl("/homed/api/pgc/level/taskList/v2/");
        }
        request.reset();
        request.setCacheable(false);
        request.build();
        request.execute(new LevelTaskListParser(), callback);
    }

    /**
     * Each of statusType, offset and count is added as a header only when it is non-empty.
     * Example: offset "0" with count "20" adds both headers, while a null offset adds only count.
     */
    public static void requestUserAwards(String userId, String statusType, String offset, String count, ResultCallback<LevelAwardList> callback) {
        ChangeQuickRedirect changeQuickRedirect = LevelRequests.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{userId, statusType, offset, count, callback}, null, changeQuickRedirect, true, 51842).isSupported) return;
        NetworkRequest request = ApiFactory.newRequest("/homed/api/pgc/level/userAward/v2/");
        if (!TextUtils.isEmpty(userId)) {
            request.addHeader("user_id", userId);
        }
        if (!TextUtils.isEmpty(statusType)) {
            request.addHeader("status_type", statusType);
        }
        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }
        // userId and statusType are joined directly onto the path; for example, "12" and "1" give
        // ".../userAward/v2/121".
        request.setUrl("/homed/api/pgc/level/userAward/v2/" + userId + statusType);
        request.reset();
        request.setCacheable(false);
        request.build();
        request.execute(new LevelAwardListParser(), callback);
    }

    public static void checkLevelUp(ResultCallback<LevelUp> callback) {
        ChangeQuickRedirect changeQuickRedirect = LevelRequests.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 51840).isSupported) return;
        NetworkRequest request = ApiFactory.newRequest("/homed/api/pgc/level/checkLevelUp/v1/");
        // No user id is sent, and unlike the three requests above there is no reset() call before
        // build.
        request.setUrl("/homed/api/pgc/level/checkLevelUp/v1/");
        request.setCacheable(false);
        request.build();
        request.execute(new LevelUpParser(), callback);
    }

    public static void useAward(String id, String awardId, ResultCallback<AwardUseResponse> callback) {
        ChangeQuickRedirect changeQuickRedirect = LevelRequests.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{id, awardId, callback}, null, changeQuickRedirect, true, 51837).isSupported) return;
        // id travels as the author_award_id header and awardId as award_id, and each is skipped
        // when empty.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/pgc/task/awardUse/v1/");
        if (!TextUtils.isEmpty(id)) {
            request.addHeader("author_award_id", id);
        }
        if (!TextUtils.isEmpty(awardId)) {
            request.addHeader("award_id", awardId);
        }
        // This is the only request here that has caching turned on.
        request.setCacheable(true);
        request.build();
        request.execute(new AwardUseParser(), callback);
    }

    /**
     * Waits for both the level detail and the task list results before dispatching once.
     */
    public static abstract class LevelDataCombiner {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Read only by tryDispatch: 1 forces onEmpty, 2 forces onFailure, and any other value
         * waits for two reports.
         */
        private int mode;
        /**
         * Reports from both sources share this one counter, so dispatch happens on the second
         * report whichever source sent it.
         */
        private int resultCount;
        /**
         * A sticky OR of the flags passed in: once any report sets it to true, it stays true.
         */
        private boolean hasCache;
        private LevelDetail levelDetail;
        private LevelTaskList levelTaskList;
        /**
         * Set after the first dispatch. Together with the synchronized methods, it stops later
         * reports from dispatching again.
         */
        private volatile boolean finished;

        public synchronized void onLevelDetailResult(boolean hasCache, LevelDetail levelDetail) {
            ChangeQuickRedirect changeQuickRedirect = LevelDataCombiner.changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{new Byte((byte) (hasCache ? (byte) 1 : 0)), levelDetail}, this, changeQuickRedirect, false, 51836).isSupported) return;
            // Example: a report with true followed by one with false leaves hasCache true.
            this.hasCache = hasCache || this.hasCache;
            // A later report from the same source overwrites the value stored here.
            this.levelDetail = levelDetail;
            resultCount++;
            tryDispatch();
        }

        public synchronized void onLevelTaskResult(boolean hasCache, LevelTaskList levelTaskList) {
            ChangeQuickRedirect changeQuickRedirect = LevelDataCombiner.changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{new Byte((byte) (hasCache ? (byte) 1 : 0)), levelTaskList}, this, changeQuickRedirect, false, 51834).isSupported) return;
            this.hasCache = hasCache || this.hasCache;
            this.levelTaskList = levelTaskList;
            resultCount++;
            tryDispatch();
        }

        public synchronized void tryDispatch() {
            ChangeQuickRedirect changeQuickRedirect = LevelDataCombiner.changeQuickRedirect;
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51835).isSupported) return;
            if (finished) {
                return;
            }
            if (mode == 1) {
                onEmpty();
                finished = true;
                return;
            } else if (mode == 2) {
                onFailure();
                finished = true;
                return;
            }
            // Example: one detail report and one task report bring resultCount to 2. A non-null
            // detail then calls onComplete with both values, passing a null task list through as
            // null, while a null detail calls onEmpty.
            if (resultCount == 2) {
                if (levelDetail != null) {
                    onComplete(hasCache, levelDetail, levelTaskList);
                } else {
                    onEmpty();
                }
                finished = true;
            }
        }

        public abstract void onEmpty();

        public abstract void onFailure();

        /**
         * levelDetail is never null here, while taskList may be null.
         */
        public abstract void onComplete(boolean hasCache, LevelDetail levelDetail, LevelTaskList taskList);
    }
}
