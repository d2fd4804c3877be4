/*
 * Turns a level detail and a task list into flat, position-indexed rows for a list screen. setData
 * stores the two inputs. When either differs, it bumps a data stamp and calls buildItems, which
 * reruns each build step in a fixed order. Every step appends view types to one shared list and
 * fills a field that the getters read. Each task row's position is its key in taskItems, so
 * getItemType and getTaskItem must be read against the same build. Pixel sizes are taken once from
 * the context in the constructor.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.content.Context;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.ss.android.homed.pm_usercenter.authortask.bean.AwardCount;
import com.ss.android.homed.pm_usercenter.authortask.bean.Banner;
import com.ss.android.homed.pm_usercenter.authortask.bean.BannerList;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelBenefitList;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelDetail;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelInfo;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelTaskList;
import com.ss.android.homed.pm_usercenter.authortask.viewholder.ViewHolderFactory;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.view.banner.IBannerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AuthorLevelDataHelper {
    /**
     * When PatchProxy reports a call as supported through this redirect, each method returns the
     * proxied result and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private LevelDetail detail;
    private LevelTaskList taskList;

    /**
     * Bumped on every accepted setData; buildItems compares it with builtStamp to decide whether
     * to rebuild.
     */
    private long dataStamp;
    /**
     * Stamp of the data the current rows were built from; it starts at 0 like dataStamp, so
     * buildItems before any setData returns an itemCount of 0 without building.
     */
    private long builtStamp;

    private int screenWidth;
    private int iconSize;
    private int horizontalMargin;
    private int verticalGap;

    private int contentWidth;
    private LevelInfoData levelInfo;
    private UIGradeRightsList benefitList;
    private TaskSummary taskSummary;
    private UIBannerList bannerList;

    private int itemCount;
    /**
     * One view type per row in adapter order; itemCount is its size.
     */
    private List<Integer> itemTypes;

    /**
     * Task rows are keyed by their row position in itemTypes, not by their index in the task list.
     */
    private Map<Integer, TaskItem> taskItems;
    private AwardCountData awardCount;

    private String awardIntroUrl;

    /**
     * Display-ready level header, filled only when the detail carries level info.
     */
    public static class LevelInfoData {
        public String barLeft;
        public String barRight;
        public int levelProgress;
        public Image levelImage;
        public String title;
    }

    public static class BenefitItem {
        public String icon;
        public String name;
        public String url;
    }

    /**
     * Benefit rows plus the intro URL, which is also copied onto every item.
     */
    public static class UIGradeRightsList extends ArrayList<BenefitItem> {
        public String gradeRightUrl;
    }

    public static class BannerItem implements IBannerItem {
        public static ChangeQuickRedirect quickRedirect;

        public int type;
        public int subType;
        public String url;
        public String bannerId;
        public ImageInfo coverImage;

        @Override
        public ImageInfo getImageInfo() {
            return coverImage;
        }

        /**
         * Two banner items are equal when type, subType, cover image, url and bannerId all match.
         */
        @Override
        public boolean equals(Object object) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, quickRedirect, false, 51630);
            if (result.isSupported) {
                return (boolean) result.result;
            }

            if (this == object) return true;
            if (!(object instanceof BannerItem)) return false;
            BannerItem that = (BannerItem) object;
            return type == that.type
                    && subType == that.subType
                    && Objects.equals(coverImage, that.coverImage)
                    && Objects.equals(url, that.url)
                    && Objects.equals(bannerId, that.bannerId);
        }

    }

    public static class UIBannerList extends ArrayList<BannerItem> {
    }

    public static class UILevelTaskList extends ArrayList<TaskItem> {
    }

    public static class TaskSummary {
        public String title;
        public String desc;
        public int count;
        public int taskCount;
    }

    public static class TaskItem {
        public String title;
        public String desc;
        public int status;
        public int taskType;
        
        public String taskScheme;
        public boolean returnBack;

        public boolean hasAward;
        public String awardText;
        public int awardNum;

        public String awardBgColor;
        public String awardDisplayUrl;
        public String awardIcon;

        public boolean isLast;
    }

    /**
     * buildAwardCount replaces these field defaults with the AwardCount values whenever it creates
     * an instance.
     */
    public static class AwardCountData {
        public int unused = 10;
        public int used = 10;
        public int expired = 10;
    }

    public AuthorLevelDataHelper(Context context) {
        screenWidth = DimenUtils.getScreenWidth(context);
        iconSize = (int) DimenUtils.dip2Px(context, 24);
        horizontalMargin = (int) DimenUtils.dip2Px(context, 20);
        verticalGap = (int) DimenUtils.dip2Px(context, 8);

        // Width left after a margin on each side: a 1080 px screen at density 3 gives a 60 px
        // margin and 1080 - 120 = 960 px, and banner covers are cropped to this width.
        contentWidth = screenWidth - 2 * horizontalMargin;
    }

    /**
     * Returns true when either input differs by equals from the stored one. Only the changed input
     * is replaced, and in that case the rows are rebuilt at once.
     */
    public boolean setData(LevelDetail detail, LevelTaskList taskList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detail, taskList}, this, quickRedirect, false, 51633);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        boolean change = false;

        if (!Objects.equals(this.detail, detail)) {
            change = true;
            this.detail = detail;
        }
        if (!Objects.equals(this.taskList, taskList)) {
            change = true;
            this.taskList = taskList;
        }
        if (change) {
            // The stamp must strictly grow even when two calls land in the same millisecond: with
            // dataStamp 1000 and a clock reading of 1000 it becomes 1001, so buildItems still sees
            // the data as new.
            dataStamp = Math.max(System.currentTimeMillis(), dataStamp + 1);
            buildItems();
        }
        return change;
    }


    /**
     * Rebuilds only when dataStamp has moved past builtStamp; otherwise it returns the cached
     * count.
     */
    public int buildItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 51634);
        if (result.isSupported) {
            return (int) result.result;
        }

        if (builtStamp == dataStamp) {
            return itemCount;
        }

        // Step order is the row order on screen: level header, benefits, banner or divider line,
        // task summary, task rows, award title; buildAwardCount adds no row. Task keys are taken
        // from types.size(), so buildTaskItems must run after the steps before it.
        final List<Integer> types = new ArrayList<>();
        buildLevelInfo(types);
        buildBenefits(types);
        buildBanners(types);

        buildTaskSummary(types);
        buildTaskItems(types);

        buildAwardIntro(types);
        buildAwardCount();

        itemCount = types.size();
        // itemTypes is replaced by a new list rather than edited, and builtStamp is set last, so a
        // rebuild counts as done only after every step has run.
        itemTypes = types;
        builtStamp = dataStamp;

        return itemCount;
    }

    private void buildLevelInfo(List<Integer> types) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{types}, this, quickRedirect, false, 51640);
        if (result.isSupported) {
            return;
        }

        final LevelDetail detail = this.detail;
        // With no detail, this step adds no row and leaves the previous levelInfo as it was;
        // buildBenefits, buildBanners and buildAwardCount behave the same way.
        if (detail == null) {
            return;
        }

        final LevelInfo info = detail.getLevelInfo();

        LevelInfoData levelInfo = null;
        if (info != null) {
            levelInfo = new LevelInfoData();
            levelInfo.barLeft = info.getBarLeft();
            levelInfo.barRight = info.getBarRight();

            levelInfo.levelProgress = info.getLevelProgress();
            levelInfo.levelImage = info.getLevelImg();

            // The title text splices in the count of undone tasks taken from the level info.
            levelInfo.title = "距离下一等级还有" + info.getTaskUndone() + "个任务";

            types.add(ViewHolderFactory.typeLevelInfo);
        }
        this.levelInfo = levelInfo;
    }

    private void buildBenefits(List<Integer> types) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{types}, this, quickRedirect, false, 51635);
        if (result.isSupported) {
            return;
        }

        final LevelDetail detail = this.detail;
        if (detail == null) {
            return;
        }

        final LevelBenefitList list = detail.getLevelBenefitList();

        UIGradeRightsList gradeRights = null;
        // Null entries are skipped, and the row is added only when at least one benefit survives;
        // an empty result leaves benefitList null.
        if (list != null && !list.isEmpty()) {
            UIGradeRightsList rights = new UIGradeRightsList();
            rights.gradeRightUrl = detail.getLevelBenefitIntroUrl();

            for (int index = 0; index < list.size(); index++) {
                final LevelBenefitList.LevelBenefit benefit = list.get(index);
                if (benefit == null) {
                    continue;
                }

                BenefitItem item = new BenefitItem();
                item.icon = benefit.getBenefitImg();
                item.name = benefit.getBenefitName();

                item.url = detail.getLevelBenefitIntroUrl();
                rights.add(item);
            }
            if (!rights.isEmpty()) {
                gradeRights = rights;
                types.add(ViewHolderFactory.typeGradeRights);
            }
        }
        benefitList = gradeRights;
    }

    private void buildBanners(List<Integer> types) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{types}, this, quickRedirect, false, 51631);
        if (result.isSupported) {
            return;
        }

        final LevelDetail detail = this.detail;
        if (detail == null) {
            return;
        }

        final BannerList list = detail.getBannerList();
        UIBannerList bannerList = null;
        if (list != null && !list.isEmpty()) {
            UIBannerList banners = new UIBannerList();

            for (Banner b : list) {
                if (b == null) {
                    continue;
                }
                BannerItem item = new BannerItem();
                item.type = b.getType();
                item.subType = b.getSubType();
                item.url = b.getUrl();
                item.bannerId = b.getId();

                // cover image sized to the content width
                item.coverImage = UserCenterUtils.cropImage(b.getCoverImage(), contentWidth, 3.807f, 3.807f).imageInfo;

                banners.add(item);
            }

            if (!banners.isEmpty()) {
                bannerList = banners;
            }
        }
        this.bannerList = bannerList;

        // Whenever detail is non-null, exactly one of the banner row or the divider line is added,
        // so this slot always holds one row.
        if (bannerList != null && !bannerList.isEmpty()) {
            types.add(ViewHolderFactory.typeLevelBanner);
        } else {
            types.add(ViewHolderFactory.typeLevelLine);
        }
    }

    /**
     * The award title row is added even when detail is null; awardIntroUrl then keeps the value
     * from the last call.
     */
    private void buildAwardIntro(List<Integer> types) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{types}, this, quickRedirect, false, 51637);
        if (result.isSupported) {
            return;
        }

        final LevelDetail detail = this.detail;
        if (detail != null) {
            awardIntroUrl = detail.getAwardIntroUrl();
        }

        types.add(ViewHolderFactory.typeTaskAwardTitle);
    }

    private void buildTaskSummary(List<Integer> types) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{types}, this, quickRedirect, false, 51641);
        if (result.isSupported) {
            return;
        }

        final LevelTaskList taskList = this.taskList;

        TaskSummary summary = null;
        // A non-empty task list yields a title in title(count/taskCount) form, e.g. title "Tasks",
        // count 1 and taskCount 3 give "Tasks(1/3)".
        if (taskList != null && !taskList.isEmpty()) {
            summary = new TaskSummary();
            summary.title = taskList.getTitle() + "(" + taskList.getCount() + "/" + taskList.getTaskCount() + ")";
            summary.desc = taskList.getDes();
            summary.count = taskList.getCount();
            summary.taskCount = taskList.getTaskCount();
            types.add(ViewHolderFactory.typeUpgradeTaskTitle);
        }
        taskSummary = summary;
    }

    private void buildTaskItems(List<Integer> types) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{types}, this, quickRedirect, false, 51639);
        if (result.isSupported) {
            return;
        }

        final LevelTaskList taskList = this.taskList;
        // keyed by the list position of each task row
        Map<Integer, TaskItem> taskItems = null;
        if (taskList != null && !taskList.isEmpty()) {
            taskItems = new HashMap<>();
            for (int index = 0; index < this.taskList.size(); index++) {
                final LevelTaskList.LevelTask task = this.taskList.get(index);
                if (task == null) continue;

                TaskItem item = convertTask(task);
                if (item == null) continue;

                // isLast marks the final index of the source list; if that entry is null, no row
                // gets the flag.
                if (index == this.taskList.size() - 1) {
                    item.isLast = true;
                }
                // The key is the row's position: with header, benefits, banner and summary rows
                // already added, the first task sits at 4.
                taskItems.put(types.size(), item);
                types.add(ViewHolderFactory.typeUpgradeTask);
            }
        }
        this.taskItems = taskItems;
    }

    /**
     * Returns null for positions that are not task rows, and before any tasks were built.
     */
    public TaskItem getTaskItem(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos}, this, quickRedirect, false, 51636);
        if (result.isSupported) {
            return (TaskItem) result.result;
        }

        if (taskItems != null) {
            return taskItems.get(pos);
        }
        return null;
    }

    private TaskItem convertTask(LevelTaskList.LevelTask task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, quickRedirect, false, 51632);
        if (result.isSupported) {
            return (TaskItem) result.result;
        }

        TaskItem item = null;
        if (task != null) {
            item = new TaskItem();
            // Uses the same title(count/taskCount) form as the summary title.
            item.title = task.getTitle() + "(" + task.getCount() + "/" + task.getTaskCount() + ")";
            item.desc = task.getDesc();
            item.status = task.getStatus();

            item.taskType = task.getTaskType();
            item.taskScheme = task.getTaskScheme();
            item.returnBack = task.isReturnBack();

            // Award text joins name and number as "name Xnum", so name "Card" with num 2 gives
            // "Card X2"; getAward is read again for each field.
            if (task.getAward() != null) {
                item.hasAward = true;
                item.awardText = task.getAward().getName() + " X" + task.getAward().getNum();
                item.awardNum = task.getAward().getNum();

                item.awardBgColor = task.getAward().getBgColor();
                item.awardDisplayUrl = task.getAward().getDisplayUrl();
                item.awardIcon = task.getAward().getIcon();
            } else {
                item.hasAward = false;
            }
        }
        return item;
    }

    /**
     * Copies the expired, used and unused counts; a null count leaves awardCount null rather than
     * an instance with defaults.
     */
    public void buildAwardCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 51642);
        if (result.isSupported) {
            return;
        }

        final LevelDetail detail = this.detail;
        if (detail == null) {
            return;
        }

        final AwardCount count = detail.getAwardCount();
        AwardCountData awardCount = null;
        if (count != null) {
            awardCount = new AwardCountData();

            awardCount.expired = count.getExpired();
            awardCount.used = count.getUsed();
            awardCount.unused = count.getUnused();
        }
        this.awardCount = awardCount;
    }

    public LevelInfoData getLevelInfo() {
        return levelInfo;
    }

    public UIGradeRightsList getBenefitList() {
        return benefitList;
    }

    public TaskSummary getTaskSummary() {
        return taskSummary;
    }

    public UIBannerList getBannerList() {
        return bannerList;
    }

    public String getAwardIntroUrl() {
        return awardIntroUrl;
    }

    /**
     * Returns -1 for negative or out-of-range positions and before the first build.
     */
    public int getItemType(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos}, this, quickRedirect, false, 51638);
        if (result.isSupported) {
            return (int) result.result;
        }


        if (itemTypes != null && pos >= 0 && pos < itemTypes.size()) {
            return itemTypes.get(pos);
        }
        return -1;
    }

    public LevelDetail getDetail() {
        return detail;
    }

    public LevelTaskList getTaskList() {
        return taskList;
    }

    public AwardCountData getAwardCount() {
        return awardCount;
    }
}
