/*
 * Plain serializable notification settings, where the time range bounds are strings and repeat is
 * a list of flags.
 */
package com.ss.android.homed.business.bm_mine.page.bean;

import java.io.Serializable;
import java.util.List;

public class NotifySettings implements Serializable {
    public boolean open;
    public int type;
    public String time_range_start;
    public String time_range_end;
    public List<Boolean> repeat;
}
