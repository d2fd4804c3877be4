/*
 * Configures and creates a date picker. The range, selection and separator are kept as strings
 * until build, which derives a SimpleDateFormat pattern from the year/month/day flags that setMode
 * chose, parses each string into a Calendar on the shared DatePickerConfig, and hands that config
 * to a new DatePickerView. If the pattern is rejected, the separator is reset to "-" and the
 * strings are rewritten to match before parsing.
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
import com.bytedance.ies.xelement.picker.view.DatePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerBuilder extends BasePickerBuilder<DatePickerBuilder> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The three date strings are parsed only in build, so setMode and setSeparator take effect no
   * matter when they are called, as long as it is before build.
   */
  private String startDate;
  private String endDate;
  private String selectedDate;
  private String separator = "-";

  private DatePickerConfig config;

  public DatePickerBuilder(Context context) {
    config = new DatePickerConfig();
    config.context = context;
  }

  @Override
  PickerConfig getConfig() {
    return config;
  }

  public DatePickerBuilder setOnPickListener(OnTimeSelectListener listener) {
    config.onPickListener = listener;
    return this;
  }

  /**
   * "year" shows only the year column, "month" adds the month, and "day" shows all three. Any
   * other value, including null, writes hourMinuteSecondFlags and leaves yearMonthDayFlags as it
   * was, so the full date pattern applies unless an earlier call set the flags.
   */
  public DatePickerBuilder setMode(String pickerMode) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pickerMode}, this, changeQuickRedirect, false, 16409);
    if (proxyResult.isSupported) {
      return (DatePickerBuilder) proxyResult.result;
    }
    if ("year".equals(pickerMode)) {
      config.yearMonthDayFlags = new boolean[]{true, false, false};
    } else if ("month".equals(pickerMode)) {
      config.yearMonthDayFlags = new boolean[]{true, true, false};
    } else if ("day".equals(pickerMode)) {
      config.yearMonthDayFlags = new boolean[]{true, true, true};
    } else {
      // default value
      config.hourMinuteSecondFlags = new boolean[]{true, true, true};
    }
    return this;
  }

  private String buildPattern() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16408);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Without a valid three-flag array the full pattern is used, e.g. separator "/" gives
    // "yyyy/MM/dd".
    if (config.yearMonthDayFlags == null || config.yearMonthDayFlags.length != 3) {
      return "yyyy" + separator + "MM" + separator + "dd";
    } else {
      boolean year = config.yearMonthDayFlags[0];
      boolean month = config.yearMonthDayFlags[1];
      boolean day = config.yearMonthDayFlags[2];
      StringBuilder builder = new StringBuilder();
      // A separator is added only between parts that are present: flags {true, true, false} with
      // "-" give "yyyy-MM", and {true, false, false} give "yyyy".
      if (year) {
        builder.append("yyyy");
        if (month || day) {
          builder.append(separator);
        }
      }
      if (month) {
        builder.append("MM");
        if (day) {
          builder.append(separator);
        }
      }
      if (day) {
        builder.append("dd");
      }
      return builder.toString();
    }
  }

  public DatePickerBuilder setSeparator(String separator) {
    // Null restores the default instead of being stored, so buildPattern never concatenates a
    // null.
    if (separator == null) {
      this.separator = "-";
    } else {
      this.separator = separator;
    }
    return this;
  }

  public DatePickerBuilder setSelectedDate(String selectedDate) {
    this.selectedDate = selectedDate;
    return this;
  }

  public DatePickerBuilder setRange(String startDate, String endDate) {
    this.startDate = startDate;
    this.endDate = endDate;
    return this;
  }

  public DatePickerBuilder setPickerCallback(PickerCallback pickerCallback) {
    this.config.pickerCallback = pickerCallback;
    return this;
  }

  public DatePickerView build() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16410);
    if (proxyResult.isSupported) {
      return (DatePickerView) proxyResult.result;
    }
    // Recorded before building the pattern; if the format falls back below, config is updated to
    // the default separator.
    config.separator = separator;
    String pattern = buildPattern();

    SimpleDateFormat dateFormat;
    try {
      // The SimpleDateFormat constructor throws IllegalArgumentException when the pattern contains
      // a letter it does not accept; the separator is the only part of the pattern that comes from
      // outside, so the catch block falls back to "-".
      dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    } catch (Exception e) {
      // use default separator
      // replace
      if (startDate != null) {
        startDate = startDate.replace(separator, "-");
      }
      if (endDate != null) {
        endDate = endDate.replace(separator, "-");
      }
      if (selectedDate != null) {
        selectedDate = selectedDate.replace(separator, "-");
      }
      separator = "-";
      config.separator = separator;
      pattern = buildPattern();
      // This second construction is not guarded; with "-" the pattern holds only the letters
      // chosen by the flags.
      dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    }
    if (startDate != null) {
      try {
        // SimpleDateFormat is lenient by default, so "2020-13-01" parses as 1 Jan 2021; a
        // ParseException is ignored and leaves this calendar unchanged.
        Date startDateObj = dateFormat.parse(startDate);
        config.startCalendar = Calendar.getInstance();
        config.startCalendar.setTime(startDateObj);
      } catch (ParseException e) {

      }
    }
    if (endDate != null) {
      try {
        Date endDateObj = dateFormat.parse(endDate);
        config.endCalendar = Calendar.getInstance();
        config.endCalendar.setTime(endDateObj);
      } catch (ParseException e) {

      }
    }

    if (selectedDate != null) {
      try {
        Date selectedDateObj = dateFormat.parse(selectedDate);
        config.selectedCalendar = Calendar.getInstance();
        config.selectedCalendar.setTime(selectedDateObj);
      } catch (ParseException e) {

      }
    }


    // The view receives this builder's config object itself, so calling build again hands over the
    // same instance.
    return new DatePickerView(config);
  }



}
