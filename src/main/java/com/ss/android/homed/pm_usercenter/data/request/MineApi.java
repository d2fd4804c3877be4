/*
 * Static entry points for two uncached network calls. requestArticleStatistic fetches the
 * statistics endpoint and parses the reply with MineInfoParser, delivering a TaskDetail to the
 * callback. requestRaiseShow sends a task type as a request header and parses the reply with
 * EmptyParser, so its callback is typed Void.
 */
package com.ss.android.homed.pm_usercenter.data.request;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_usercenter.data.bean.TaskDetail;
import com.ss.android.homed.pm_usercenter.data.parser.MineInfoParser;
import com.ss.android.homed.pm_usercenter.parser.EmptyParser;

public class MineApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void requestArticleStatistic(ResultCallback<TaskDetail> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 53527).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/mine/articleStatistic/v1/");
        // Neither request is marked cacheable, so each call goes to the network instead of the
        // request cache.
        request.setCacheable(false);
        request.execute(new MineInfoParser(), callback);
    }

    public static void requestRaiseShow(int taskType, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskType), callback}, null, changeQuickRedirect, true, 53528).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/mine/raiseShow/v1/");
        // The task type travels as a request header in decimal form, not in the path or body.
        request.addHeader("task_type",String.valueOf(taskType));
        request.build();
        request.setCacheable(false);
        request.execute(new EmptyParser(), callback);
    }

}
