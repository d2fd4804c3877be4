/*
 * Holds one progress snapshot as plain mutable fields: a current count against a maximum, reward
 * and bonus amounts, a finished flag, and a level and rank. The setters store values without
 * checks, so callers decide whether current stays within max.
 */
package com.ss.android.homed.pm_usercenter.data.bean;

public class ProgressStats {
    private int current;
    private int max;
    private int reward;
    private int bonus;
    /**
     * This flag is stored separately from current and max, and nothing here derives it from them,
     * so callers must keep the two consistent.
     */
    private boolean finished;
    private int level;
    private int rank;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
