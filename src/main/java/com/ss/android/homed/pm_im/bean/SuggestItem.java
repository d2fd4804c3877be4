package com.ss.android.homed.pm_im.bean;

/**
 * One row of the quick-reply (common phrase) lists. order is the row kind the adapters switch on
 * (0 phrase, 1 trailing "add" entry, 2 title, 3 reply-setting row); icon holds the phrase's server
 * msg_id; level tells the reply-setting rows apart (0 auto reply, 1 greeting), status is whether
 * that setting is on, pinned/hint show a fixed tip instead of the editor.
 */
public class SuggestItem {
    private int order;
    private String label;
    private String icon;
    private int level;
    private boolean status;
    private boolean selected;
    private boolean pinned;
    private String hint;
    private boolean enabled = true;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
