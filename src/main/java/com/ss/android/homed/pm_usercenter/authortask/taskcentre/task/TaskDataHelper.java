/*
 * Turns a LevelTaskList into the flat data a list view needs: an ordered list of view types, a
 * header built from the list's own fields and a map from list position to a display-ready UiTask.
 * updateTaskList stores a new list and marks it changed through changeTime. computeItemCount
 * rebuilds only when changeTime differs from builtVersion, running addHeader and then addTaskItems
 * on one shared type list. getItem, getViewType and getHeaderInfo then read the built state, and
 * findByTaskId searches the mapped tasks. Every method with a PatchProxy check returns the proxy's
 * result instead when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelTaskList;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder.ViewHolderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TaskDataHelper {
    public static ChangeQuickRedirect changeRedirect;
    protected LevelTaskList taskList;
    /**
     * Read once from DimenUtils.getScreenWidth when the helper is constructed.
     */
    protected int itemWidth;
    protected int itemCount;
    /**
     * builtVersion and changeTime both start at 0, so a computeItemCount call before the first
     * changing update returns 0 without building anything.
     */
    protected long builtVersion;
    protected long changeTime;
    /**
     * Keys are positions in itemTypes; position 0 is the header whenever a task list exists, so it
     * never maps to a task.
     */
    protected Map<Integer, UiTask> itemMap;
    protected List<Integer> itemTypes;
    protected HeaderInfo headerInfo;
    /**
     * Copied from the list in addTaskItems only when a list is set; setting null leaves the last
     * value in place.
     */
    protected boolean hasMore;
    private int totalTaskCount;
    private String rewardDes;
    private String rewardTitle;
    private String questionMarkDesc;
    private int myTaskCount;

    public TaskDataHelper(Context context) {
        itemWidth = DimenUtils.getScreenWidth(context);
    }

    public boolean updateTaskList(LevelTaskList value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeRedirect, false, 52008);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isChange = false;

        // Objects.equals treats the same reference, two nulls or equal lists as unchanged, so
        // nothing is rebuilt and false is returned.
        if (!Objects.equals(taskList, value)) {
            taskList = value;
            isChange = true;
        }

        if (isChange) {
            // Setting changeTime differently from builtVersion is what invalidates the cache in
            // computeItemCount. changeTime is kept above builtVersion so two changes within the
            // same millisecond still rebuild.
            changeTime = Math.max(System.currentTimeMillis(), builtVersion + 1);
            // Rebuilds at once, so the getters below see the new list as soon as this returns
            // true.
            computeItemCount();
        }

        return isChange;
    }

    /**
     * 计算数据数量
     */
    public int computeItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 52003);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (builtVersion == changeTime) {
            return itemCount;
        }
        // The header must be added before the task items, because each task's position is the size
        // of this list at the moment it is added.
        List<Integer> typeList = new ArrayList<>();
        // 构建头部
        addHeader(typeList);
        // 构建item
        addTaskItems(typeList);

        //Get size
        itemCount = typeList.size();
        // The type list is replaced, not merged, and its size is the item count. Example: a list
        // with three non-null tasks gives [TYPE_TITLE, TYPE_ITEM, TYPE_ITEM, TYPE_ITEM] and a
        // count of 4.
        itemTypes = typeList;
        builtVersion = changeTime;

        return itemCount;
    }

    /**
     * 添加header
     */
    public void addHeader(List<Integer> typeList) {
        if (PatchProxy.proxy(new Object[]{typeList}, this, changeRedirect, false, 52009).isSupported) {
            return;
        }
        HeaderInfo header = null;

        if (taskList != null) {
            header = new HeaderInfo();

            // Example: title "Tasks", count 2 and task count 5 give "Tasks(2/5)".
            header.title = taskList.getTitle() + "(" + taskList.getCount() + "/" + taskList.getTaskCount() + ")";
            header.desc = taskList.getDes();
            header.count = taskList.getCount();
            header.taskCount = taskList.getTaskCount();

            // The level fields stay null or 0 when the list has no level info; the header row is
            // still added.
            LevelTaskList.TaskLevelInfo taskLevel = taskList.getTaskLevelInfo();
            if (taskLevel != null) {
                header.levelName = taskLevel.getName();
                header.levelIcon = taskLevel.getIcon();
                header.levelProgress = taskLevel.getRatio();
                header.levelBadges = taskLevel.getScheme();
                header.levelMaxCount = taskLevel.getTip();
            }
            typeList.add((ViewHolderFactory.TYPE_TITLE));
        }

        // With no task list the header is cleared and no title row is added, so the type list
        // starts empty.
        this.headerInfo = header;
    }

    /**
     * 添加任务项
     */
    public void addTaskItems(List<Integer> typeList) {
        if (PatchProxy.proxy(new Object[]{typeList}, this, changeRedirect, false, 52007).isSupported) {
            return;
        }
        Map<Integer, UiTask> map = null;

        // A set but empty list leaves the map null, so the result is only the header row and a
        // count of 1.
        if (taskList != null && !taskList.isEmpty()) {
            map = new HashMap<>();
            for (int i = 0; i < taskList.size(); i++) {
                LevelTaskList.LevelTask item = taskList.get(i);
                if (item != null) {
                    UiTask uiTask = toUiTask(item);
                    if (uiTask != null) {
                        // uiTask.position always equals its key in the map.
                        uiTask.position = typeList.size();

                        map.put(typeList.size(), uiTask);

                        typeList.add(ViewHolderFactory.TYPE_ITEM);
                    }
                }
            }
        }

        if (taskList != null) {
            this.hasMore = taskList.isHasMore();
        }

        this.itemMap = map;
    }

    /**
     * 获取item
     */
    public UiTask getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 52004);
        if (result.isSupported) {
            return (UiTask) result.result;
        }
        if (itemMap != null) {
            // Positions that are not task rows, such as 0 for the header or any out-of-range
            // value, give null.
            return itemMap.get(((Integer) position));
        }
        return null;
    }

    /**
     * 根据taskID查询某个元素
     */
    public UiTask findByTaskId(String taskId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskId}, this, changeRedirect, false, 52006);
        if (result.isSupported) {
            return (UiTask) result.result;
        }
        UiTask found = null;

        if (itemMap != null && !itemMap.isEmpty()) {
            // HashMap iteration has no fixed order, so if two tasks share an id, either one may be
            // returned.
            for (Map.Entry<Integer, UiTask> entry : itemMap.entrySet()) {
                if (entry != null) {
                    UiTask value = entry.getValue();
                    // TextUtils.equals counts two nulls as equal, so a null taskId finds a task
                    // whose id is null.
                    if (value != null && TextUtils.equals(value.taskId, taskId)) {
                        found = value;
                        break;
                    }
                }
            }
        }

        return found;
    }

    public UiTask toUiTask(LevelTaskList.LevelTask item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeRedirect, false, 52002);
        if (result.isSupported) {
            return (UiTask) result.result;
        }
        UiTask uiTask = null;

        if (item != null) {
            uiTask = new UiTask();
            // Example: title "Post", count 1 and task count 3 give "Post(1/3)".
            uiTask.title = item.getTitle() + "(" + item.getCount() + "/" + item.getTaskCount() + ")";
            uiTask.desc = item.getDesc();
            uiTask.taskId = item.getTaskId();
            uiTask.status = item.getStatus();
            uiTask.taskType = item.getTaskType();
            uiTask.taskScheme = item.getTaskScheme();
            uiTask.displayUrl = item.getDisplayUrl();
            uiTask.isReturnBack = item.isReturnBack();
            uiTask.btnLabel = item.getBtnLabel();
            // Only the task's getAward result is read; with none, hasAwardCard is false and the
            // award fields stay null or 0.
            LevelTaskList.Award award = item.getAward();
            if (award != null) {
                uiTask.hasAwardCard = true;
                // Example: name "Coin" and num 10 give "Coin X10".
                uiTask.awardName = award.getName() + " X" + award.getNum();
                uiTask.awardNum = award.getNum();
                uiTask.awardBgColor = award.getBgColor();
                uiTask.awardDisplayUrl = award.getDisplayUrl();
                uiTask.awardIcon = award.getIcon();
            } else {
                uiTask.hasAwardCard = false;
            }
        }

        return uiTask;
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public int getViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 52005);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns -1 before the first build, or for a position outside 0..size-1.
        if (itemTypes != null && position >= 0 && position < itemTypes.size()) {
            return itemTypes.get(position);
        }
        return -1;
    }

    public LevelTaskList getTaskList() {
        return taskList;
    }
    public int getMyTaskCount() {
        return myTaskCount;
    }

    public int getTotalTaskCount() {
        return totalTaskCount;
    }

    public void setTotalTaskCount(int totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
    }

    public void setRewardDes(String rewardDes) {
        this.rewardDes = rewardDes;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getQuestionMarkDesc() {
        return questionMarkDesc;
    }

    public void setQuestionMarkDesc(String questionMarkDesc) {
        this.questionMarkDesc = questionMarkDesc;
    }

    public void setMyTaskCount(int myTaskCount) {
        this.myTaskCount = myTaskCount;
    }

    public static class UITaskList extends ArrayList<UiTask> {

    }

    /**
     * Filled by addHeader; levelBadges holds the level info's scheme and levelMaxCount its tip.
     */
    public static class HeaderInfo {
        public String title;
        public String desc;
        public int count;
        public int taskCount;
        public String levelName;
        public String levelIcon;
        public float levelProgress;
        public String levelMaxCount;
        public String levelBadges;
    }

    /**
     * The display form of one task, built by toUiTask; position is its row in the type list and
     * matches its key in itemMap.
     */
    public static class UiTask {
        public static ChangeQuickRedirect changeRedirect;
        public int position;
        public String title;
        public String desc;
        public String taskId;
        public int count;
        public int taskCount;
        public int status;
        public int taskType;
        public String taskScheme;
        public String displayUrl;
        public boolean isReturnBack;
        public String btnLabel;

        public boolean hasAwardCard;

        public String awardName;
        public String awardIcon;
        public int awardNum;
        public String awardBgColor;
        public String awardDisplayUrl;

        public boolean isLastOne;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 52001);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "UITask{" +
                    "position=" + position +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", taskId='" + taskId + '\'' +
                    ", count=" + count +
                    ", taskCount=" + taskCount +
                    ", status=" + status +
                    ", taskType=" + taskType +
                    ", taskScheme='" + taskScheme + '\'' +
                    ", displayUrl='" + displayUrl + '\'' +
                    ", isReturnBack=" + isReturnBack +
                    ", taskLabel='" + btnLabel + '\'' +
                    ", hasAwardCard=" + hasAwardCard +
                    ", awardName='" + awardName + '\'' +
                    ", awardIcon='" + awardIcon + '\'' +
                    ", awardNum=" + awardNum +
                    ", awardBgColor='" + awardBgColor + '\'' +
                    ", awardDisplayUrl='" + awardDisplayUrl + '\'' +
                    ", isLastOne=" + isLastOne +
                    '}';
        }
    }

}
