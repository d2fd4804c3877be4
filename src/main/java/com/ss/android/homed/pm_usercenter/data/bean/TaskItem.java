/*
 * Holds one task entry with a name, a description, an icon string, a level and rank, and a current
 * count against a total. Each field is set and read as is, with no validation.
 */
package com.ss.android.homed.pm_usercenter.data.bean;

public class TaskItem {
    private String name;
    private String description;
    /**
     * This count is paired with total, but no rule here keeps it at or below total or above zero.
     */
    private int current;
    private int total;
    private int level;
    private int rank;
    private String icon;

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
