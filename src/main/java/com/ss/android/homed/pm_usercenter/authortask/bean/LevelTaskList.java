/*
 * Holds one page of level tasks: the list itself stores LevelTask entries, and extra fields hold
 * paging, header and level data for the page. The nested types describe what each entry carries:
 * LevelTask can point to an Award directly and also through an AwardList, and its shown award
 * comes from that list. TaskLevelInfo holds level data for the whole page. Every equals, hashCode,
 * writeToParcel and createFromParcel here first calls PatchProxy.proxy with a fixed numeric id,
 * and when the returned result is supported it returns that result instead of running its own
 * body. Each writeToParcel and its matching Parcel constructor must keep the same field order,
 * because the parcel stream carries values without names.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Being an ArrayList, the tasks are the list elements themselves, so callers add, read and iterate
 * tasks directly on this object, while the fields below describe the page as a whole.
 */
public class LevelTaskList extends ArrayList<LevelTaskList.LevelTask> implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * offset, total and hasMore, like questionMarkDesc, totalTaskCount, myTaskCount, totalNumber
     * and taskLevelInfo, are kept only through their accessors; equals, hashCode and the parcel
     * ignore all of them.
     */
    protected int offset;
    protected int total;
    protected String questionMarkDesc;
    protected int totalTaskCount;
    protected int myTaskCount;
    protected boolean hasMore;

    /**
     * count, taskCount, title and des are the only non-list fields that equals, hashCode and the
     * parcel use, so a change to this set must be made in all four places together.
     */
    protected int count;
    protected int taskCount;
    protected String title;
    protected String des;
    protected int totalNumber;

    /**
     * TaskLevelInfo is not Parcelable and is not written by writeToParcel, so a copy rebuilt from
     * a parcel has this field null.
     */
    protected TaskLevelInfo taskLevelInfo;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getQuestionMarkDesc() {
        return questionMarkDesc;
    }

    public void setQuestionMarkDesc(String questionMarkDesc) {
        this.questionMarkDesc = questionMarkDesc;
    }

    public int getTotalTaskCount() {
        return totalTaskCount;
    }

    public void setTotalTaskCount(int totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
    }

    public int getMyTaskCount() {
        return myTaskCount;
    }

    public void setMyTaskCount(int myTaskCount) {
        this.myTaskCount = myTaskCount;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public TaskLevelInfo getTaskLevelInfo() {
        return taskLevelInfo;
    }

    public void setTaskLevelInfo(TaskLevelInfo taskLevelInfo) {
        this.taskLevelInfo = taskLevelInfo;
    }

    /**
     * Unlike the other nested types it does not implement Parcelable; it only defines equality and
     * hashing over its five fields.
     */
    public static class TaskLevelInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;

        private String icon;

        /**
         * Kept as a primitive float, but equals and hashCode box it to Float, so Float rules
         * apply: NaN equals NaN, while 0.0f and -0.0f count as different.
         */
        private float ratio;

        private String tip;

        private String scheme;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        @Override
        public boolean equals(Object o) {
            // When the proxy reports a supported result, that boxed Boolean is returned and none
            // of the comparisons below run.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51785);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }

            if (this == o) {
                return true;
            }
            // getClass rather than instanceof means an instance of a subclass never equals a plain
            // TaskLevelInfo, in either direction.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            TaskLevelInfo that = (TaskLevelInfo) o;
            return Objects.equals(name, that.name) &&
                    Objects.equals(icon, that.icon) &&
                    Objects.equals(ratio, that.ratio) &&
                    Objects.equals(tip, that.tip) &&
                    Objects.equals(scheme, that.scheme);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51784);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }

            // Hashes the same five fields that equals compares, so equal objects always hash
            // alike.
            return Objects.hash(name, icon, ratio, tip, scheme);
        }
    }

    /**
     * A named subtype of ArrayList<Award> with no members of its own. It is not Parcelable, which
     * is why LevelTask does not write its list into a parcel.
     */
    public static class AwardList extends ArrayList<Award> {
    }

    /**
     * A single award: its name, an icon, a count, a background colour string and a display URL.
     * All five fields take part in equality, hashing and the parcel.
     */
    public static class Award implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;

        private String icon;

        private int num;

        private String bgColor;

        private String displayUrl;

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getDisplayUrl() {
            return displayUrl;
        }

        public void setDisplayUrl(String displayUrl) {
            this.displayUrl = displayUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51777);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }

            if (this == o) {
                return true;
            }
            // instanceof rejects null and lets a subclass instance compare equal to an Award when
            // all five fields match.
            if (!(o instanceof Award)) {
                return false;
            }
            Award award = (Award) o;
            // num is compared with ==, and the four strings with Objects.equals, so two null
            // strings count as equal.
            return getNum() == award.getNum() &&
                    Objects.equals(getName(), award.getName()) &&
                    Objects.equals(getIcon(), award.getIcon()) &&
                    Objects.equals(getBgColor(), award.getBgColor()) &&
                    Objects.equals(getDisplayUrl(), award.getDisplayUrl());
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51776);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }

            return Objects.hash(getName(), getIcon(), getNum(), getBgColor(), getDisplayUrl());
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 51778);
            if (proxy.isSupported) {
                return;
            }

            // Write order is name, icon, num, bgColor, displayUrl. The Parcel constructor must
            // read in exactly this order, or every later value lands in the wrong field. Null
            // strings are read back as null.
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeInt(this.num);
            dest.writeString(this.bgColor);
            dest.writeString(this.displayUrl);
        }

        public Award() {
        }

        /**
         * Mirrors writeToParcel field for field; adding a field means adding it at the same
         * position on both sides.
         */
        public Award(Parcel in) {
            this.name = in.readString();
            this.icon = in.readString();
            this.num = in.readInt();
            this.bgColor = in.readString();
            this.displayUrl = in.readString();
        }

        /**
         * Android looks up this field by the name CREATOR to rebuild an Award from a parcel, for
         * example when LevelTask reads its award.
         */
        public static final Creator<Award> CREATOR = new Creator<Award>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Award createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 51775);
                if (proxy.isSupported) {
                    return (Award) proxy.result;
                }

                return new Award(source);
            }

            @Override
            public Award[] newArray(int size) {
                // Returns an array of nulls for Android to fill as it reads elements.
                return new Award[size];
            }
        };
    }

    /**
     * One entry of LevelTaskList. The equality and hash code shown use nine of its values and
     * leave the rest out, and the parcel carries a different set of fields than equality does.
     */
    public static class LevelTask implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;

        private String desc;

        private int count;

        private int taskCount;

        private int status;

        private int taskType;

        private String taskScheme;

        private boolean isReturnBack;

        /**
         * Written only through setAward and the Parcel constructor, and read only by
         * writeToParcel; getAward and equals do not look at it.
         */
        private Award award;

        private String displayUrl;

        /**
         * Source for getAward. When it is null or empty, getAward returns null even if the award
         * field is set.
         */
        private AwardList awardList;

        private String taskId;

        private String btnLabel;

        public String getDisplayUrl() {
            return displayUrl;
        }

        public void setDisplayUrl(String displayUrl) {
            this.displayUrl = displayUrl;
        }

        public AwardList getAwardList() {
            return awardList;
        }

        public void setAwardList(AwardList awardList) {
            this.awardList = awardList;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getBtnLabel() {
            return btnLabel;
        }

        public void setBtnLabel(String btnLabel) {
            this.btnLabel = btnLabel;
        }

        // The award shown is the first entry of the award list, not the award field.
        public Award getAward() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51783);
            if (proxy.isSupported) {
                return (Award) proxy.result;
            }

            // For a list [a, b] this returns a; for a null or empty list it returns null.
            if (awardList != null && !awardList.isEmpty()) {
                return awardList.get(0);
            }
            return null;
        }

        public void setAward(Award award) {
            this.award = award;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(int taskCount) {
            this.taskCount = taskCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public String getTaskScheme() {
            return taskScheme;
        }

        public void setTaskScheme(String taskScheme) {
            this.taskScheme = taskScheme;
        }

        public boolean isReturnBack() {
            return isReturnBack;
        }

        public void setReturnBack(boolean returnBack) {
            isReturnBack = returnBack;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51781);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }

            if (this == o) {
                return true;
            }
            if (!(o instanceof LevelTask)) {
                return false;
            }
            LevelTask task = (LevelTask) o;
            // The award is compared through getAward, so only the first award-list entry counts
            // and the award field is ignored. displayUrl, taskId, btnLabel and any later list
            // entries are not compared either.
            return getCount() == task.getCount() &&
                    getTaskCount() == task.getTaskCount() &&
                    getStatus() == task.getStatus() &&
                    getTaskType() == task.getTaskType() &&
                    isReturnBack() == task.isReturnBack() &&
                    Objects.equals(getTitle(), task.getTitle()) &&
                    Objects.equals(getDesc(), task.getDesc()) &&
                    Objects.equals(getTaskScheme(), task.getTaskScheme()) &&
                    Objects.equals(getAward(), task.getAward());
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51780);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }

            // Uses the same nine values as equals, including getAward rather than the award field,
            // so equal tasks hash alike.
            return Objects.hash(getTitle(), getDesc(), getCount(), getTaskCount(), getStatus(), getTaskType(), getTaskScheme(), isReturnBack(), getAward());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 51782);
            if (proxy.isSupported) {
                return;
            }

            // Only nine fields cross the parcel, in this order: title, desc, count, taskCount,
            // status, taskType, taskScheme, isReturnBack, award. displayUrl, awardList, taskId and
            // btnLabel are not written.
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeInt(this.count);
            dest.writeInt(this.taskCount);
            dest.writeInt(this.status);
            dest.writeInt(this.taskType);
            dest.writeString(this.taskScheme);
            // A boolean travels as one byte, 1 for true and 0 for false; the reader treats any
            // nonzero byte as true.
            dest.writeByte(this.isReturnBack ? (byte) 1 : (byte) 0);
            // writeParcelable also records the class name, and a null award is written as null and
            // read back as null.
            dest.writeParcelable(this.award, flags);
        }

        public LevelTask() {
        }

        /**
         * Reads the nine written fields in writer order. displayUrl, awardList, taskId and
         * btnLabel keep their defaults (null) on the rebuilt task.
         */
        public LevelTask(Parcel in) {
            this.title = in.readString();
            this.desc = in.readString();
            this.count = in.readInt();
            this.taskCount = in.readInt();
            this.status = in.readInt();
            this.taskType = in.readInt();
            this.taskScheme = in.readString();
            this.isReturnBack = in.readByte() != 0;
            // Award's class loader lets readParcelable resolve the Award class from the name
            // stored in the parcel.
            this.award = in.readParcelable(Award.class.getClassLoader());
        }

        public static final Creator<LevelTask> CREATOR = new Creator<LevelTask>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LevelTask createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 51779);
                if (proxy.isSupported) {
                    return (LevelTask) proxy.result;
                }

                return new LevelTask(source);
            }

            @Override
            public LevelTask[] newArray(int size) {
                return new LevelTask[size];
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51787);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if (this == o) {
            return true;
        }
        if (!(o instanceof LevelTaskList)) {
            return false;
        }
        // ArrayList.equals compares the entries pairwise in order using LevelTask.equals. Two
        // pages with the same header but reordered tasks are therefore not equal.
        if (!super.equals(o)) {
            return false;
        }
        LevelTaskList that = (LevelTaskList) o;
        // Of the page fields, only count, taskCount, title and des are compared.
        return getCount() == that.getCount() &&
                getTaskCount() == that.getTaskCount() &&
                Objects.equals(getTitle(), that.getTitle()) &&
                Objects.equals(getDes(), that.getDes());
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51786);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // super.hashCode folds in every entry, so adding, removing or changing a task changes the
        // hash. Changing it while this list is a key in a hash-based collection leaves it stored
        // under the old hash.
        return Objects.hash(super.hashCode(), getTitle(), getDes(), getCount(), getTaskCount());
    }

    public LevelTaskList() {
    }

    /**
     * Reads only the four header fields written by writeToParcel. The rebuilt list has no entries,
     * and the remaining fields stay at 0, false or null.
     */
    public LevelTaskList(Parcel in) {
        this.title = in.readString();
        this.des = in.readString();
        this.count = in.readInt();
        this.taskCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 51788);
        if (proxy.isSupported) {
            return;
        }

        // Writes title, des, count and taskCount only. The LevelTask entries and the other page
        // fields are not put in the parcel.
        dest.writeString(this.title);
        dest.writeString(this.des);
        dest.writeInt(this.count);
        dest.writeInt(this.taskCount);
    }

    /**
     * Android rebuilds a LevelTaskList from a parcel through this field, found by its name
     * CREATOR.
     */
    public static final Creator<LevelTaskList> CREATOR = new Creator<LevelTaskList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LevelTaskList createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 51774);
            if (proxy.isSupported) {
                return (LevelTaskList) proxy.result;
            }

            return new LevelTaskList(source);
        }

        @Override
        public LevelTaskList[] newArray(int size) {
            return new LevelTaskList[size];
        }
    };
}
