/*
 * Turns a reward-task-list response JSON into a LevelTaskList. parseData hands the object to
 * parseRewardTaskList, which walks down a fixed chain: the top-level object, its "data" array of
 * tasks, each task object, each task's "awards" array, and each award. At each level a missing
 * input yields null, an entry without a non-empty name is dropped, and a list that ends up empty
 * becomes null. Only the top level turns a null task list back into an empty one. Every method
 * first asks PatchProxy and returns its result instead of parsing when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.network.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelTaskList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskListParser extends ResponseParser {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public Object parseData(JSONObject data) throws Exception {
        // Returns the LevelTaskList typed as Object, matching the ResponseParser override
        // signature.
        return parseRewardTaskList(data);
    }

    public LevelTaskList parseRewardTaskList(JSONObject data) throws Exception {
        // The patch proxy result, when supported, replaces the whole parse and is returned as the
        // LevelTaskList.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 51995);
        if (result.isSupported) {
            return (LevelTaskList) result.result;
        }
        return parseRewardTaskListObject(data);
    }

    /**
     * 解析TaskList
     */
    private LevelTaskList parseRewardTaskListObject(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 51999);
        if (result.isSupported) {
            return (LevelTaskList) result.result;
        }
        // Null data gives a null result; any non-null object gives a list, even one with no tasks,
        // so the header fields below always have a place.
        LevelTaskList toastList = null;

        if (data != null) {
            String title = getString(data, "title");
            String des = getString(data, "description");
            int total = getInt(data, "total");
            int offset = getInt(data, "offset");
            // has_more and offset are copied through for the caller's paging.
            boolean hasMore = getBoolean(data, "has_more");
            String questionMarkDesc = getString(data, "question_mark_desc");
            int totalTaskCount = getInt(data, "total_task_count");
            int myTaskCount = getInt(data, "my_task_count");

            // parseTaskArray returns null for a missing, empty or fully rejected array; a fresh
            // empty list replaces it so the title, counts and paging flags still reach the caller.
            toastList = parseTaskArray(getJsonArray(data, "data"));
            if (toastList == null) {
                toastList = new LevelTaskList();
            }

            toastList.setTitle(title);
            toastList.setDes(des);
            toastList.setQuestionMarkDesc(questionMarkDesc);
            toastList.setMyTaskCount(myTaskCount);
            toastList.setTotalTaskCount(totalTaskCount);
            toastList.setTotal(total);
            toastList.setOffset(offset);
            toastList.setHasMore(hasMore);
        }

        return toastList;
    }

    /**
     * 解析TaskList
     */
    private LevelTaskList parseTaskArray(JSONArray data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 51996);
        if (result.isSupported) {
            return (LevelTaskList) result.result;
        }
        LevelTaskList toastList = null;

        // Entries are added in JSON array order, so the list keeps that order.
        if (data != null && data.length() > 0) {
            toastList = new LevelTaskList();
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = getJsonObject(data, i);
                // parseLevelTask returns null for a null or unnamed entry; such entries are
                // skipped rather than added.
                LevelTaskList.LevelTask toast = parseLevelTask(obj);
                if (toast != null) {
                    toastList.add(toast);
                }
            }

            // An array whose every entry was rejected is reported the same way as an absent array.
            // Example: three entries whose names are all empty give null, not an empty list.
            if (toastList.isEmpty()) {
                toastList = null;
            }
        }

        return toastList;
    }

    /**
     * 解析Task
     */
    private LevelTaskList.LevelTask parseLevelTask(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 51997);
        if (result.isSupported) {
            return (LevelTaskList.LevelTask) result.result;
        }
        LevelTaskList.LevelTask task = null;
        if (data != null) {
            String taskId = getString(data, "task_id");
            String title = getString(data, "name");
            String des = getString(data, "description");
            int count = getInt(data, "count");
            int taskCount = getInt(data, "task_count");
            String taskLabel = getString(data, "btn_label");
            String displayUrl = getString(data, "display_url");
            int status = getInt(data, "status");
            int taskType = getInt(data, "task_type");
            String taskScheme = getString(data, "task_scheme");
            boolean isReturnBack = getBoolean(data, "is_return_back");

            // This may be null when "awards" is missing, empty or has no named award; the task
            // then stores null.
            LevelTaskList.AwardList awards = parseAwardList(getJsonArray(data, "awards"));

            // A task with an empty or missing name is skipped; its other fields, including status
            // and task_id, are not checked.
            if (!TextUtils.isEmpty(title)) {
                task = new LevelTaskList.LevelTask();
                task.setTitle(title);
                task.setDesc(des);
                task.setTaskId(taskId);
                task.setBtnLabel(taskLabel);
                task.setCount(count);
                task.setDisplayUrl(displayUrl);
                task.setTaskCount(taskCount);
                task.setStatus(status);
                task.setTaskType(taskType);
                task.setTaskScheme(taskScheme);
                task.setReturnBack(isReturnBack);
                task.setAwardList(awards);
            }
        }

        return task;
    }

    /**
     * 解析AwardList
     */
    private LevelTaskList.AwardList parseAwardList(JSONArray data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 51998);
        if (result.isSupported) {
            return (LevelTaskList.AwardList) result.result;
        }
        LevelTaskList.AwardList awardList = null;

        // The same rule as the task array applies: the result is null for a missing or empty
        // array, or when no element survives parseAward.
        if (data != null && data.length() > 0) {
            awardList = new LevelTaskList.AwardList();
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = getJsonObject(data, i);
                LevelTaskList.Award award = parseAward(obj);
                if (award != null) {
                    awardList.add(award);
                }
            }

            if (awardList.isEmpty()) {
                awardList = null;
            }
        }

        return awardList;
    }

    /**
     * 解析Award
     */
    private LevelTaskList.Award parseAward(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 52000);
        if (result.isSupported) {
            return (LevelTaskList.Award) result.result;
        }
        LevelTaskList.Award award = null;
        if (data != null) {
            String name = getString(data, "name");
            String icon = getString(data, "icon");
            String bgColor = getString(data, "icon_bg_color");
            int num = getInt(data, "num");
            String displayUrl = getString(data, "display_url");

            // An award needs a non-empty name; icon, colour, count and URL are taken as they come.
            if (!TextUtils.isEmpty(name)) {
                award = new LevelTaskList.Award();
                award.setName(name);
                award.setIcon(icon);
                award.setBgColor(bgColor);
                award.setNum(num);
                award.setDisplayUrl(displayUrl);
            }
        }

        return award;
    }

}
