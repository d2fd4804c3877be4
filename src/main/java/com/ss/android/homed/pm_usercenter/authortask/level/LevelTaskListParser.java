/*
 * Parses a level task list response into a LevelTaskList. The list is both the container of the
 * LevelTask items and the holder of header fields such as the title, counts, paging and the
 * progress info from level_info. parseBody reads the header, gets the items from parseTasks, then
 * copies the header onto that same list object. Each task may carry an AwardList that parseAwards
 * builds from its awards array. Tasks and awards without a name are dropped. Each method first
 * hands the call to PatchProxy and returns its cast result when supported.
 */
package com.ss.android.homed.pm_usercenter.authortask.level;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelTaskList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * Description 等级详情中的任务列表解析
 */
public class LevelTaskListParser extends ResponseParser {

    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the untyped ResponseParser override; parse returns the same result typed as
     * LevelTaskList.
     */
    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parse(data);
    }

    /**
     * @param taskListJson 根数据
     * @return 等级任务列表
     */
    public LevelTaskList parse(JSONObject taskListJson) throws Exception {
        // The redirect check comes before parsing, so a supported redirect replaces the whole
        // result, including the fallback list created in parseBody.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskListJson}, this, patchRedirect, false, 51860);
        if (proxyResult.isSupported) {
            return (LevelTaskList) proxyResult.result;
        }
        return parseBody(taskListJson);
    }

    /**
     * 解析等级详情中的任务列表
     *
     * @param taskListJson 根节点json
     * @return 等级详情的任务列表
     */
    private LevelTaskList parseBody(JSONObject taskListJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskListJson}, this, patchRedirect, false, 51862);
        if (proxyResult.isSupported) {
            return (LevelTaskList) proxyResult.result;
        }
        // A null root is the only way to get null back; any other root returns a list.
        LevelTaskList result = null;
        if (taskListJson != null) {
            String title = getString(taskListJson, "title");
            String desc = getString(taskListJson, "description");
            int count = getInt(taskListJson, "count");
            int taskCount = getInt(taskListJson, "task_count");
            // offset is an int here, unlike the string offset of the award-card list.
            int offset = getInt(taskListJson, "offset");
            int total = getInt(taskListJson, "total");
            boolean hasMore = getBoolean(taskListJson, "has_more");
            String questionMarkDesc = getString(taskListJson, "question_mark_desc");
            int totalTaskCount = getInt(taskListJson, "total_task_count");
            int myTaskCount = getInt(taskListJson, "my_task_count");

            LevelTaskList.TaskLevelInfo info = parseLevelInfo(getJsonObject(taskListJson, "level_info"));
            // parseTasks returns null for a missing or zero-length data array. The fallback to a
            // new LevelTaskList keeps the header fields from being lost in that case.
            LevelTaskList taskList = parseTasks(getJsonArray(taskListJson, "data"));
            result = taskList != null ? taskList : new LevelTaskList();
            // The header setters run after the list is chosen, so they apply to the same object
            // that already holds the tasks.
            result.setTitle(title);
            result.setDes(desc);
            result.setCount(count);
            result.setTaskCount(taskCount);
            // 任务等级信息
            result.setTaskLevelInfo(info);
            result.setOffset(offset);
            result.setTotal(total);
            result.setHasMore(hasMore);
            result.setMyTaskCount(myTaskCount);
            result.setTotalTaskCount(totalTaskCount);
            result.setQuestionMarkDesc(questionMarkDesc);
        }
        return result;
    }

    /**
     * Maps the progress block: bar_left becomes the name, bar_right the icon, level_benefit_text
     * the tip, bar_progress (read as a float) the ratio, and level_scheme the scheme.
     */
    private LevelTaskList.TaskLevelInfo parseLevelInfo(JSONObject levelInfoJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{levelInfoJson}, this, patchRedirect, false, 51858);
        if (proxyResult.isSupported) {
            return (LevelTaskList.TaskLevelInfo) proxyResult.result;
        }
        LevelTaskList.TaskLevelInfo result = null;
        // Any non-null object gives a TaskLevelInfo, even when every key is absent.
        if (levelInfoJson != null) {
            String barLeft = getString(levelInfoJson, "bar_left");
            String barRight = getString(levelInfoJson, "bar_right");
            float barProgress = getFloat(levelInfoJson, "bar_progress");
            String levelBenefitText = getString(levelInfoJson, "level_benefit_text");
            String levelScheme = getString(levelInfoJson, "level_scheme");

            result = new LevelTaskList.TaskLevelInfo();
            result.setName(barLeft);
            result.setIcon(barRight);
            result.setTip(levelBenefitText);
            result.setRatio(barProgress);
            result.setScheme(levelScheme);
        }
        return result;
    }

    /**
     * 解析等级的任务数组
     *
     * @param taskArray 任务数组
     * @return 任务列表
     */
    private LevelTaskList parseTasks(JSONArray taskArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskArray}, this, patchRedirect, false, 51863);
        if (proxyResult.isSupported) {
            return (LevelTaskList) proxyResult.result;
        }
        JSONObject itemJson;
        LevelTaskList result = null;
        // Tasks are appended in array order, and nulls from parseTask are skipped. Unlike
        // parseAwards, a list left empty after every task is dropped is returned as is, not
        // replaced by null.
        if (taskArray != null && taskArray.length() > 0) {
            result = new LevelTaskList();
            for (int i = 0; i < taskArray.length(); i++) {
                itemJson = getJsonObject(taskArray, i);
                LevelTaskList.LevelTask taskItem = parseTask(itemJson);
                if (taskItem != null) {
                    result.add(taskItem);
                }
            }
        }
        return result;
    }

    /**
     * 解析等级的单个任务
     *
     * @param itemJson 带单个任务的json
     * @return 等级的任务或者为null
     */
    private LevelTaskList.LevelTask parseTask(JSONObject itemJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemJson}, this, patchRedirect, false, 51859);
        if (proxyResult.isSupported) {
            return (LevelTaskList.LevelTask) proxyResult.result;
        }
        LevelTaskList.LevelTask result = null;

        if (itemJson != null) {
            String taskId = getString(itemJson, "task_id");
            String taskName = getString(itemJson, "name");
            String taskDesc = getString(itemJson, "description");
            int taskNum = getInt(itemJson, "count");
            int taskCount = getInt(itemJson, "task_count");
            String btnLabel = getString(itemJson, "btn_label");
            // status and task_type are stored as the raw ints from getInt, with no range check
            // here.
            int status = getInt(itemJson, "status");
            int taskType = getInt(itemJson, "task_type");
            String taskScheme = getString(itemJson, "task_scheme");
            boolean isReturnBack = getBoolean(itemJson, "is_return_back");

            // Awards are parsed before the name check, so they are read even for a task that is
            // then dropped.
            LevelTaskList.AwardList awards = parseAwards(getJsonArray(itemJson, "awards"));

            // The task name is the only required field. Example: a task with task_id set but an
            // empty name returns null and is skipped by parseTasks. A task with only a name is
            // kept, with its other fields set to whatever getString and getInt returned.
            if (!TextUtils.isEmpty(taskName)) {
                result = new LevelTaskList.LevelTask();
                result.setTitle(taskName);
                result.setDesc(taskDesc);
                result.setTaskId(taskId);
                result.setBtnLabel(btnLabel);
                result.setCount(taskNum);
                result.setTaskCount(taskCount);
                result.setStatus(status);
                result.setTaskType(taskType);
                result.setTaskScheme(taskScheme);
                result.setReturnBack(isReturnBack);
                result.setAwardList(awards);
            }
        }

        return result;
    }

    /**
     * 解析等级任务中的权益列表
     * @param awardArray 权益数组
     * @return 权益列表
     */
    private LevelTaskList.AwardList parseAwards(JSONArray awardArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{awardArray}, this, patchRedirect, false, 51861);
        if (proxyResult.isSupported) {
            return (LevelTaskList.AwardList) proxyResult.result;
        }
        JSONObject awardJson;

        LevelTaskList.AwardList result = null;
        // A missing, zero-length or all-dropped award array gives null, so a task's AwardList is
        // either null or non-empty.
        if (awardArray != null && awardArray.length() > 0) {
            result = new LevelTaskList.AwardList();
            for (int i = 0; i < awardArray.length(); i++) {
                awardJson = getJsonObject(awardArray, i);
                // Example: the awards [{"name":"coin"}, {"icon":"x"}] give a list with one award,
                // because the second entry has no name and parseAward returns null for it.
                LevelTaskList.Award item = parseAward(awardJson);

                if (item != null) {
                    result.add(item);
                }
            }

            if (result.isEmpty()) {
                result = null;
            }
        }
        return result;
    }

    /**
     * 解析单个的权益
     *
     * @param awardJson 单个权益的json
     * @return 单个权益或为null
     */
    private LevelTaskList.Award parseAward(JSONObject awardJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{awardJson}, this, patchRedirect, false, 51864);
        if (proxyResult.isSupported) {
            return (LevelTaskList.Award) proxyResult.result;
        }
        JSONObject json = awardJson;
        LevelTaskList.Award result = null;
        if (json != null) {
            String name = getString(json, "name");
            String icon = getString(json, "icon");
            String bgColor = getString(json, "icon_bg_color");
            int num = getInt(json, "num");
            // display_url is stored as read, with no check that it is non-empty.
            String displayUrl = getString(json, "display_url");

            // 没有名称的奖品不解析
            if (!TextUtils.isEmpty(name)) {
                result = new LevelTaskList.Award();
                result.setName(name);
                // 奖品icon
                result.setIcon(icon);
                // 奖品icon_bg
                result.setBgColor(bgColor);
                // 奖品数量
                result.setNum(num);
                result.setDisplayUrl(displayUrl);
            }
        }

        return result;
    }
}
