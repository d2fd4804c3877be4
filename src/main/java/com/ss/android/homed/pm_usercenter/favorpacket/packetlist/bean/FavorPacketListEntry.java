/*
 * Holds one selectable entry for the favorites-folder picker: a display label, an identifier, and
 * whether the entry is currently checked, each exposed through a plain getter and setter.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean;

/**
 * @Description 选择收藏夹控件entity类
 * <p>
 * 定义其中具体数据结构
 * */
public class FavorPacketListEntry {

    private String label;

    private String id;

    private boolean checked;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
