package com.bytedance.android.homed.decoration.bm_decoration.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通知设置开关 bean
 */
public class NotifySettings implements Serializable {

    //是否为开始的开关
    public boolean open;
    //免打扰时间段 开始
    public String time_range_start;
    //免打扰时间段 结束
    public String time_range_end;
    //重复设置  周日 - 周六 枚举值为 true || false
    public List<Boolean> repeat;

    /**
     * The repeat list holds one flag per weekday, Sunday through Saturday, so it should have 7
     * entries.
     */
    public int type;

}
