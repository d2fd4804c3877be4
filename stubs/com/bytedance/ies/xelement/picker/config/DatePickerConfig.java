// Stand-in for the xelement picker's date/time config (outside code): the shown fields, the range, the selection and the pick listener
package com.bytedance.ies.xelement.picker.config;

import com.bytedance.ies.xelement.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

public class DatePickerConfig extends PickerConfig {
    public OnTimeSelectListener onPickListener;
    public boolean[] yearMonthDayFlags;
    public boolean[] hourMinuteSecondFlags;
    public String separator;
    public Calendar startCalendar;
    public Calendar endCalendar;
    public Calendar selectedCalendar;
}
