/*
 * Describes one task card: a status, a title, a subtitle, a cover image, three progress snapshots,
 * a list of task items, and a count and total. All fields are filled through setters. The only
 * derived reads are completion, which comes from status, and a title that is never null.
 */
package com.ss.android.homed.pm_usercenter.data.bean;

import com.ss.android.homed.pu_feed_card.bean.Image;

public class TaskDetail {
    private int status;
    private String title;
    private String subtitle;
    private Image cover;
    private ProgressStats firstStats;
    private ProgressStats secondStats;
    private ProgressStats thirdStats;
    private TaskProgressList tasks;
    private int count;
    private int total;


    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(Image cover) {
        this.cover = cover;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    /**
     * A status of 1 is the only value treated as completed. Any other status, including the
     * default 0 when status was never set, reads as not completed.
     */
    public boolean isCompleted() {
        return status == 1;
    }

    public String getTitle() {
        // A null title comes back as an empty string, so callers can render it without a check.
        // The subtitle getter below has no such guard and can return null.
        return title == null ? "" : title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ProgressStats getFirstStats() {
        return firstStats;
    }

    public void setFirstStats(ProgressStats firstStats) {
        this.firstStats = firstStats;
    }

    public TaskProgressList getTasks() {
        return tasks;
    }

    public void setTasks(TaskProgressList tasks) {
        this.tasks = tasks;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSecondStats(ProgressStats secondStats) {
        this.secondStats = secondStats;
    }

    public void setThirdStats(ProgressStats thirdStats) {
        this.thirdStats = thirdStats;
    }
}
