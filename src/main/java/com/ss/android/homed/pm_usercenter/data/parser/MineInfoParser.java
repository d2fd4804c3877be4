/*
 * Turns the mine-info JSON response into a TaskDetail. It reads two chance counters, three
 * ProgressStats blocks, the task progress list, and card fields from the nested new_mission_enter
 * object. parseData is the ResponseParser entry point and goes through parseMineInfo to
 * buildMineInfo, which calls a helper parser for each nested part. Each helper returns null for a
 * null JSON object, so an absent section gives a null field rather than an empty one. Values are
 * read with the ResponseParser getters, mixed with plain optInt, optBoolean and optString calls.
 */
package com.ss.android.homed.pm_usercenter.data.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.data.bean.ProgressStats;
import com.ss.android.homed.pm_usercenter.data.bean.TaskDetail;
import com.ss.android.homed.pm_usercenter.data.bean.TaskItem;
import com.ss.android.homed.pm_usercenter.data.bean.TaskProgressList;
import com.ss.android.homed.pu_feed_card.bean.Image;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineInfoParser extends ResponseParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject json) throws Exception {
        return parseMineInfo(json);
    }

    public TaskDetail parseMineInfo(JSONObject json) throws Exception {
        PatchProxyResult presult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 53531);
        if (presult.isSupported) {
            return (TaskDetail) presult.result;
        }
        return buildMineInfo(json);
    }

    private TaskDetail buildMineInfo(JSONObject json) {
        PatchProxyResult presult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 53534);
        if (presult.isSupported) {
            return (TaskDetail) presult.result;
        }
        // A null response gives a null TaskDetail rather than an empty one.
        if (json == null) {
            return null;
        }

        TaskDetail item = new TaskDetail();
        // count holds the total chance and total holds the used chance; TaskListData reads them
        // back as totalChance and usedChance.
        int count = getInt(json, "total_raise_show_chance");
        int total = getInt(json, "used_raise_show_chance");
        JSONObject task = getJsonObject(json, "new_mission_enter");
        // The card's status, title, subtitle and cover all come from new_mission_enter, with the
        // title taken from image_url and the subtitle from jump_url.
        int status = getInt(task, "show_card");
        String title = getString(task, "image_url");
        String subtitle = getString(task, "jump_url");
        Image cover = parseImage(getJsonObject(task, "image_info"));

        item.setCount(count);
        item.setTotal(total);
        // The three stats blocks come from content_data, content_data_30 and content_data_total,
        // set as first, second and third.
        item.setFirstStats(parseArticleStatistic(getJsonObject(json, "content_data")));
        item.setSecondStats(parseArticleStatistic(getJsonObject(json, "content_data_30")));
        item.setThirdStats(parseArticleStatistic(getJsonObject(json, "content_data_total")));
        // Task progresses are read from the top-level object, not from new_mission_enter.
        item.setTasks(parseTaskProgresses(json));
        item.setStatus(status);
        item.setTitle(title);
        item.setSubtitle(subtitle);
        item.setCover(cover);

        return item;
    }

    private TaskProgressList parseTaskProgresses(JSONObject json) {
        PatchProxyResult presult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 53533);
        if (presult.isSupported) {
            return (TaskProgressList) presult.result;
        }

        if (json == null) {
            return null;
        }

        // Stays null for a missing or empty array; TaskListData.getCount then reports 0 rows, so
        // not even the header shows.
        TaskProgressList progresses = null;

        JSONArray array = getJsonArray(json, "task_progresses");
        if (array != null && array.length() > 0) {
            progresses = new TaskProgressList();
            for (int i = 0; i < array.length(); i++) {
                TaskItem item = parseTaskItem(getJsonObject(array, i));
                // Null entries are skipped, so the list can be shorter than the array, and can
                // even be empty but non-null, which gives one header-only row.
                if (item != null) {
                    progresses.add(item);
                }
            }
        }

        return progresses;
    }

    private TaskItem parseTaskItem(JSONObject json) {
        PatchProxyResult presult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 53529);
        if (presult.isSupported) {
            return (TaskItem) presult.result;
        }
        if (json == null) {
            return null;
        }
        TaskItem item = new TaskItem();

        String name = getString(json, "icon");
        String description = getString(json, "title");
        // current takes the JSON total and total takes the JSON current; TaskListViewHolder uses
        // current as the progress bar's max and total as its progress.
        int current = getInt(json, "total");
        int total = getInt(json, "current");
        // level comes from status and selects the button style in TaskListViewHolder; rank comes
        // from task_type.
        int level = getInt(json, "status");
        int rank = getInt(json, "task_type");
        String icon = getString(json, "direct_url");

        item.setName(name);
        item.setDescription(description);
        item.setCurrent(current);
        item.setTotal(total);
        item.setLevel(level);
        item.setRank(rank);
        item.setIcon(icon);

        return item;
    }


    private ProgressStats parseArticleStatistic(JSONObject json) {
        PatchProxyResult presult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 53532);
        if (presult.isSupported) {
            return (ProgressStats) presult.result;
        }
        if (json == null) {
            return null;
        }
        ProgressStats item = new ProgressStats();

        // These four counters use optInt, which gives 0 for an absent or non-numeric key; level
        // and rank go through getInt instead.
        int current = json.optInt("article_count");
        int max = json.optInt("read_count");
        int reward = json.optInt("show_count");
        int bonus = json.optInt("interaction_count");

        // optBoolean gives false when is_boosting is absent.
        boolean finished = json.optBoolean("is_boosting");
        int level = getInt(json, "fans_count");
        int rank = getInt(json, "favor_digg_count");

        item.setCurrent(current);
        item.setMax(max);
        item.setReward(reward);
        item.setBonus(bonus);
        item.setFinished(finished);
        item.setLevel(level);
        item.setRank(rank);

        return item;
    }

    private Image parseImage(JSONObject json) {
        PatchProxyResult presult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 53530);
        if (presult.isSupported) {
            return (Image) presult.result;
        }
        // Stays null unless the check below passes, so a missing image_info gives a null cover.
        Image img = null;
        if (json != null) {
            String url = getString(json, "url");
            String uri = getString(json, "uri");
            int height = getInt(json, "height");
            int width = getInt(json, "width");
            String dynamicUrl = getString(json, "dynamic_url");
            String dynamicBackupUrl = getString(json, "dynamic_backup_url");
            // watermark_url is read with plain optString, unlike the other strings, and plays no
            // part in the validity check.
            String watermarkUrl = json.optString("watermark_url");
            // An image needs a uri and at least one usable url
            if (!TextUtils.isEmpty(uri) && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(dynamicBackupUrl))) {
                // Example: a uri with only dynamic_backup_url still builds an Image, while a url
                // without a uri gives null.
                img = new Image();
                img.setUri(uri);
                img.setUrl(url);
                img.setHeight(height);
                img.setWidth(width);
                img.setDynamicUrl(dynamicUrl);
                img.setBackupDynamicUrl(dynamicBackupUrl);
                img.setWatermarkUrl(watermarkUrl);
            }
        }

        return img;
    }

}
