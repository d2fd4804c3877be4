/*
 * Configures and creates a time picker on the same DatePickerConfig type used for dates. Range,
 * selection and separator stay strings until build, which builds an HH/mm/ss pattern from the
 * flags that setMode chose, parses the strings into Calendars, and fills any missing bound or
 * selection with a default before creating the TimePickerView. A pattern rejected because of the
 * separator falls back to ":" and the strings are rewritten to match, as in the date builder.
 */
package com.bytedance.ies.xelement.picker.builder;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.xelement.params.PickerCallback;
import com.bytedance.ies.xelement.picker.config.DatePickerConfig;
import com.bytedance.ies.xelement.picker.config.PickerConfig;
import com.bytedance.ies.xelement.picker.listener.OnTimeSelectListener;
import com.bytedance.ies.xelement.picker.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerBuilder extends BasePickerBuilder<TimePickerBuilder> {
  public static ChangeQuickRedirect changeQuickRedirect;
  private String startTime;
  private String endTime;
  private String selectedTime;
  /**
   * Default separator; setSeparator(null) and the fallback in build both restore this same value.
   */
  private String separator = ":";

  private DatePickerConfig config;

  public TimePickerBuilder(Context context) {
    config = new DatePickerConfig();
    config.context = context;
  }

  @Override
  PickerConfig getConfig() {
    return config;
  }

  public TimePickerBuilder setOnPickListener(OnTimeSelectListener listener) {
    config.onPickListener = listener;
    return this;
  }

  public TimePickerBuilder setMode(String pickerMode) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pickerMode}, this, changeQuickRedirect, false, 16418);
    if (proxyResult.isSupported) {
      return (TimePickerBuilder) proxyResult.result;
    }
    // "hour" shows hours only, "minute" adds minutes, and "second" adds seconds; any other value,
    // including null, gets the hour-and-minute layout that "minute" also gives.
    if ("hour".equals(pickerMode)) {
      config.hourMinuteSecondFlags = new boolean[]{true, false, false};
    } else if ("minute".equals(pickerMode)) {
      config.hourMinuteSecondFlags = new boolean[]{true, true, false};
    } else if ("second".equals(pickerMode)) {
      config.hourMinuteSecondFlags = new boolean[]{true, true, true};
    } else {
      // default value
      config.hourMinuteSecondFlags = new boolean[]{true, true, false};
    }
    return this;
  }

  private String buildPattern() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16417);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Without a valid three-flag array the pattern is "HH" plus separator plus "mm", e.g. "HH:mm";
    // HH is the 24-hour field, so "18:30" parses as the evening.
    if (config.hourMinuteSecondFlags == null || config.hourMinuteSecondFlags.length != 3) {
      return "HH" + separator + "mm";
    } else {
      boolean hour = config.hourMinuteSecondFlags[0];
      boolean minute = config.hourMinuteSecondFlags[1];
      boolean second = config.hourMinuteSecondFlags[2];
      StringBuilder builder = new StringBuilder();
      // Flags {true, true, true} with ":" give "HH:mm:ss", and {true, false, false} give "HH".
      if (hour) {
        builder.append("HH");
        if (minute || second) {
          builder.append(separator);
        }
      }
      if (minute) {
        builder.append("mm");
        if (second) {
          builder.append(separator);
        }
      }
      if (second) {
        builder.append("ss");
      }
      return builder.toString();
    }
  }

  public TimePickerBuilder setSeparator(String separator) {
    if (separator == null) {
      this.separator = ":";
    } else {
      this.separator = separator;
    }
    return this;
  }

  public TimePickerBuilder setSelectedTime(String selectedTime) {
    this.selectedTime = selectedTime;
    return this;
  }

  public TimePickerBuilder setRange(String startTime, String endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
    return this;
  }

  public TimePickerBuilder setPickerCallback(PickerCallback pickerCallback) {
    this.config.pickerCallback = pickerCallback;
    return this;
  }


  public TimePickerView build() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16419);
    if (proxyResult.isSupported) {
      return (TimePickerView) proxyResult.result;
    }
    config.separator = separator;
    String pattern = buildPattern();

    SimpleDateFormat dateFormat;
    // Same fallback as the date builder: a pattern the format rejects causes the separator to be
    // reset and all three strings rewritten to use ":".
    try {
      dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    } catch (Exception e) {
      // use default separator
      // replace
      if (startTime != null) {
        startTime = startTime.replace(separator, ":");
      }
      if (endTime != null) {
        endTime = endTime.replace(separator, ":");
      }
      if (selectedTime != null) {
        selectedTime = selectedTime.replace(separator, ":");
      }
      separator = ":";
      config.separator = separator;
      pattern = buildPattern();
      dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    }
    if (startTime != null) {
      try {
        // With no date fields in the pattern, a parsed time keeps SimpleDateFormat's default date
        // of 1 Jan 1970, so "08:30" becomes 08:30 on that day.
        Date startDateObj = dateFormat.parse(startTime);
        config.startCalendar = Calendar.getInstance();
        config.startCalendar.setTime(startDateObj);
      } catch (ParseException e) {

      }
    }
    // Unlike the date builder, bounds that are missing or fail to parse get defaults: the whole
    // day of 1 Jan 2000, from 00:00:00 to 23:59:59. A default start takes the parsed end's date.
    boolean startDefaulted = config.startCalendar == null;
    // The flag above is read before this default is assigned, because afterwards startCalendar is
    // never null. Calendar.set does not clear milliseconds, so the default keeps the current
    // time's millisecond value.
    if(config.startCalendar == null) {
      config.startCalendar = Calendar.getInstance();
      config.startCalendar.set(2000, 0, 1,  0, 0, 0);
    }

    if (endTime != null) {
      try {
        Date endDateObj = dateFormat.parse(endTime);
        config.endCalendar = Calendar.getInstance();
        long endDateLong = endDateObj.getTime();
        // setTimeInMillis with the parsed instant has the same effect as setTime.
        config.endCalendar.setTimeInMillis(endDateLong);
        if (startDefaulted) {
          // Example: end "18:00" parses to 1 Jan 1970 18:00, so a defaulted start moves from 1 Jan
          // 2000 to 1 Jan 1970 00:00:00, and both bounds fall on the same day.
          config.startCalendar.set(config.endCalendar.get(Calendar.YEAR),
              config.endCalendar.get(Calendar.MONTH), config.endCalendar.get(Calendar.DAY_OF_MONTH));
        }
      } catch (ParseException e) {

      }
    }
    // The end is filled in when it is missing or fails to parse; in that case the start, whether
    // parsed or defaulted, keeps its own date.
    if(config.endCalendar == null) {
      config.endCalendar = Calendar.getInstance();
      config.endCalendar.set(2000, 0, 1, 23, 59 , 59);
    }

    if (selectedTime != null) {
      try {
        Date selectedDateObj = dateFormat.parse(selectedTime);
        config.selectedCalendar = Calendar.getInstance();
        // A parse failure is ignored, and the block below then supplies a default.
        config.selectedCalendar.setTime(selectedDateObj);
      } catch (ParseException e) {

      }
    }
    // The default selection is the current moment, including today's date, while a parsed
    // selection falls on 1 Jan 1970.
    if(config.selectedCalendar == null) {
      config.selectedCalendar = Calendar.getInstance();
    }


    // The view receives this builder's config object itself, with all three calendars set by this
    // point.
    return new TimePickerView(config);
  }
}
