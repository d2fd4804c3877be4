/*
 * Drives three wheel views that pick an hour, minute and second inside a time-of-day range. Every
 * Calendar kept here is pinned to 1 January 2000 by normalizeDate, so millisecond comparisons
 * compare only time of day. A range whose end comes before its start is stored with the end moved
 * to the next day. setRange fixes minTime and maxTime and attaches the scroll listeners. Each
 * listener builds a candidate time from its wheel and hands it to updateWheels, which clamps it,
 * rebuilds the adapters, stores it as selectedTime and repositions all three wheels before the
 * time-change listener is notified.
 */
package com.bytedance.ies.xelement.picker.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.xelement.params.PickerCallback;
import com.bytedance.ies.xelement.picker.adapter.ModuloWheelAdapter;
import com.bytedance.ies.xelement.picker.adapter.NumericWheelAdapter;
import com.bytedance.ies.xelement.picker.listener.OnItemSelectedListener;
import com.bytedance.ies.xelement.picker.listener.OnTimeChangeListener;

import java.util.Calendar;

public class TimeWheelGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public WheelView secondWheel;

    /**
     * Until setRange replaces them, the bounds cover the whole day, 00:00:00 to 23:59:59 on the
     * fixed date.
     */
    public Calendar minTime = createTime(0, 0, 0);
    private Calendar maxTime = createTime(23, 59, 59);
    /**
     * Starts as the current time of day; normalizeDate moves the fresh instance to the fixed date
     * in place.
     */
    public Calendar selectedTime = normalizeDate(Calendar.getInstance());

    private View rootView;
    private int textSize;
    private boolean[] typeFlags;
    /**
     * Called after each wheel-driven change, once updateWheels has stored the new selection; it
     * may be null.
     */
    public OnTimeChangeListener timeChangeListener;

    /**
     * The three wheels are looked up by id in rootView, so the layout must contain hour_wv, min_wv
     * and second_wv. type must hold exactly three flags, for hour, minute and second in that
     * order. A false flag hides its wheel with GONE, but that wheel still takes part in every
     * update.
     */
    public TimeWheelGroup(View rootView, final boolean[] type, int gravity, int textSize,PickerCallback pickerCallback) {
        this.rootView = rootView;
        this.textSize = textSize;
        hourWheel = (WheelView) rootView.findViewById(R.id.hour_wv);
        minuteWheel = (WheelView) rootView.findViewById(R.id.min_wv);
        secondWheel = (WheelView) rootView.findViewById(R.id.second_wv);
        hourWheel.setLocalizeAdapter(pickerCallback);
        minuteWheel.setLocalizeAdapter(pickerCallback);
        secondWheel.setLocalizeAdapter(pickerCallback);
        hourWheel.setGravity(gravity);
        minuteWheel.setGravity(gravity);
        secondWheel.setGravity(gravity);

        if(type.length != 3) {
            throw new IllegalArgumentException("type[] length is not 3");
        }
        typeFlags = type;
        hourWheel.setVisibility(type[0] ? View.VISIBLE : View.GONE);
        minuteWheel.setVisibility(type[1] ? View.VISIBLE : View.GONE);
        secondWheel.setVisibility(type[2] ? View.VISIBLE : View.GONE);

        // textSize is read only here, at construction.
        applyTextSize();
    }

    /**
     * A null bound stands for the current time. A non-null bound is normalized in place, so the
     * caller's Calendar is moved to 1 January 2000. The scroll listeners are attached only here,
     * so wheel scrolls update the selection only after this has been called.
     */
    public void setRange(Calendar start, Calendar end) {
        // When the proxy reports the call as supported, the method returns at once without running
        // its body; the same guard opens the other methods here.
        if(PatchProxy.proxy(new Object[]{start, end}, this, changeQuickRedirect, false, 16540).isSupported) {
            return;
        }
        final Calendar startTime = start != null ? start : Calendar.getInstance();
        final Calendar endTime = end != null ? end : Calendar.getInstance();
        final Calendar min = normalizeDate(startTime);
        final Calendar max = normalizeDate(endTime);
        // An end earlier than the start means the range wraps past midnight
        if(min.getTimeInMillis() > max.getTimeInMillis()) {
            max.add(Calendar.DATE, 1);
        }

        // These adapters are provisional, because updateWheels replaces all three each time a time
        // is applied and narrows minutes and seconds at the edges of the range.
        hourWheel.setAdapter(new ModuloWheelAdapter(min.get(Calendar.HOUR_OF_DAY), max.get(Calendar.HOUR_OF_DAY), 24));
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        secondWheel.setAdapter(new NumericWheelAdapter(0, 59));

        // The listeners below read these fields when a wheel scrolls, not the locals, so later
        // calls to this method take effect for them.
        minTime = min;
        maxTime = max;

        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(int position) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 16522).isSupported) {
                    return;
                }
                // normalizeDate resets selectedTime's own date to day 1 in place. The wheel index
                // counts hours from minTime's hour, so the hour is that hour plus the index, and
                // 24 or more means a slot on the day after the range start. Example: for the range
                // 22:00 to 02:00, index 3 gives 25, which is stored as 01 on 2 January 2000.
                Calendar tempTime = normalizeDate(selectedTime);
                int newHour = minTime.get(Calendar.HOUR_OF_DAY) + hourWheel.getCurrentItem();
                if(newHour >= 24) {
                    newHour -= 24;
                    tempTime.set(Calendar.HOUR_OF_DAY, newHour);
                    tempTime.add(Calendar.DATE, 1);
                } else {
                    tempTime.set(Calendar.HOUR_OF_DAY, newHour);
                }
                updateWheels(tempTime);
                if(timeChangeListener != null) {
                    timeChangeListener.onTimeChanged();
                }
            }
        });
        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(int position) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 16523).isSupported) {
                    return;
                }
                // tempTime is selectedTime itself, so the new minute is written into the stored
                // selection before updateWheels clamps it.
                Calendar tempTime = selectedTime;

                int hour = tempTime.get(Calendar.HOUR_OF_DAY);
                int minHour = minTime.get(Calendar.HOUR_OF_DAY);
                int minMin = minTime.get(Calendar.MINUTE);

                // The minute wheel begins at minTime's minute only at the start hour on the start
                // day, so only there is the index offset by that minute. Example: with minTime
                // 10:15 and hour 10 on the start day, index 5 gives minute 20; at any other hour
                // index 5 is minute 5.
                if(minHour == hour && tempTime.get(Calendar.DATE) == minTime.get(Calendar.DATE)) {
                    tempTime.set(Calendar.MINUTE, minMin + minuteWheel.getCurrentItem());
                } else {
                    tempTime.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
                }
                updateWheels(tempTime);
                if(timeChangeListener != null) {
                    timeChangeListener.onTimeChanged();
                }
            }
        });
        secondWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(int position) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 16524).isSupported) {
                    return;
                }
                Calendar tempTime = selectedTime;

                int hour = tempTime.get(Calendar.HOUR_OF_DAY);
                int min = tempTime.get(Calendar.MINUTE);
                int minHour = minTime.get(Calendar.HOUR_OF_DAY);
                int minMin = minTime.get(Calendar.MINUTE);
                int minSec = minTime.get(Calendar.SECOND);

                // The offset applies only when hour, minute and day all match the range start,
                // which is the case where updateWheels installs seconds from minSec. Example:
                // minTime 10:15:30 and a selection of 10:15 on the start day, so index 4 gives
                // second 34.
                if(minHour == hour && min == minMin && tempTime.get(Calendar.DATE) == minTime.get(Calendar.DATE)) {
                    tempTime.set(Calendar.SECOND, minSec + secondWheel.getCurrentItem());
                } else {
                    tempTime.set(Calendar.SECOND, secondWheel.getCurrentItem());
                }
                updateWheels(tempTime);
                if(timeChangeListener != null) {
                    timeChangeListener.onTimeChanged();
                }
            }
        });
    }

    /**
     * A null time means the current time, and its date is normalized in place before updateWheels
     * clamps and shows it. The time-change listener is not called on this path.
     */
    public void setSelectedTime(Calendar time) {
        if(PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 16534).isSupported) {
            return;
        }
        if(minTime != null && maxTime != null) {
            final Calendar selectedTime = time != null ? time : Calendar.getInstance();
            updateWheels(normalizeDate(selectedTime));
        }
    }

    /**
     * Clamping replaces time with a copy of the bound, so the stored selection never shares an
     * instance with minTime or maxTime. Each adapter lists only values that keep the time in
     * range. Each index is the value minus the adapter's first value.
     */
    private void updateWheels(Calendar time) {
        if(PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 16531).isSupported) {
            return;
        }
        if(time.getTimeInMillis() < minTime.getTimeInMillis()) {
            time = copyCalendar(minTime);
        } else if(time.getTimeInMillis() > maxTime.getTimeInMillis()) {
            time = copyCalendar(maxTime);
        }

        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minute = time.get(Calendar.MINUTE);
        int second = time.get(Calendar.SECOND);

        int minHour = minTime.get(Calendar.HOUR_OF_DAY);
        int minMin = minTime.get(Calendar.MINUTE);
        int minSec = minTime.get(Calendar.SECOND);

        int maxHour = maxTime.get(Calendar.HOUR_OF_DAY);
        int maxMin = maxTime.get(Calendar.MINUTE);
        int maxSec = maxTime.get(Calendar.SECOND);

        int hourValue = hour;
        int minuteValue = minute;
        int secondValue = second;

        // Here the range lies inside one hour of one day, so the hour wheel holds one entry and
        // minutes run from minMin to maxMin. Example: for the range 10:15:30 to 10:45:10 and time
        // 10:15:40, the hour index is 0 and the minute index is 0. Because the minute is the first
        // one, seconds run 30..59 and the second index is 10.
        if(minHour == maxHour && minTime.get(Calendar.DATE) == maxTime.get(Calendar.DATE)) {
            hourWheel.setAdapter(new NumericWheelAdapter(minHour, maxHour));
            hourValue -= minHour;
            minuteWheel.setAdapter(new NumericWheelAdapter(minMin, maxMin));
            minuteValue -= minMin;
            if(minMin == maxMin) {
                secondWheel.setAdapter(new NumericWheelAdapter(minSec, maxSec));
                secondValue -= minSec;
            } else {
                if(minute == minMin) {
                    secondWheel.setAdapter(new NumericWheelAdapter(minSec, 59));
                    secondValue -= minSec;
                } else if(minute == maxMin) {
                    secondWheel.setAdapter(new NumericWheelAdapter(0, maxSec));
                } else {
                    secondWheel.setAdapter(new NumericWheelAdapter(0, 59));
                }
            }
        } else {
            // This path is reached when the range spans different hours, or the same hour on two
            // different days.
            if(minHour < maxHour) {
                hourWheel.setAdapter(new NumericWheelAdapter(minHour, maxHour));
                hourValue -= minHour;
            } else {
                // The hour range wraps past midnight
                hourWheel.setAdapter(new ModuloWheelAdapter(minHour, maxHour, 24));
                // The index counts forward from minHour. Example: for the range 22:00 to 02:00 and
                // 01:30 on day 2, 1 - 22 = -21, and adding 24 gives 3; 23:00 on day 1 gives 1,
                // which stays. The date test adds 24 for any time on the following day even when
                // the difference is not negative.
                hourValue -= minHour;
                if(hourValue < 0 || time.get(Calendar.DATE) != minTime.get(Calendar.DATE)) {
                    hourValue += 24;
                }
            }
            // At the start hour on the start day, minutes begin at minMin, and at that minute
            // seconds begin at minSec. Both indexes subtract their offset.
            if(hour == minHour && time.get(Calendar.DATE) == minTime.get(Calendar.DATE)) {
                minuteWheel.setAdapter(new NumericWheelAdapter(minMin, 59));
                minuteValue -= minMin;
                if(minute == minMin) {
                    secondWheel.setAdapter(new NumericWheelAdapter(minSec, 59));
                    secondValue -= minSec;
                } else {
                    secondWheel.setAdapter(new NumericWheelAdapter(0, 59));
                }
            } else {
                // At the last hour, minutes end at maxMin, and at that minute seconds end at
                // maxSec. These adapters start at 0, so values equal indexes.
                if(hour == maxHour) {
                    minuteWheel.setAdapter(new NumericWheelAdapter(0, maxMin));
                    if(minute == maxMin) {
                        secondWheel.setAdapter(new NumericWheelAdapter(0, maxSec));
                    } else {
                        secondWheel.setAdapter(new NumericWheelAdapter(0, 59));
                    }
                } else {
                    minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
                    secondWheel.setAdapter(new NumericWheelAdapter(0, 59));
                }
            }
        }
        // Stored before the wheels are repositioned, so it already holds the clamped time when
        // they move.
        this.selectedTime = time;

        hourWheel.setCurrentIndex(hourValue);
        minuteWheel.setCurrentIndex(minuteValue);

        secondWheel.setCurrentIndex(secondValue);


    }

    /**
     * Returns the live instance, so edits by the caller change the group's selection and feed the
     * next wheel update.
     */
    public Calendar getSelectedTime() {
        return selectedTime;
    }

    /**
     * The fixed date matches normalizeDate, so the default bounds compare directly with normalized
     * times.
     */
    private static Calendar createTime(int hour, int min, int sec) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(hour), Integer.valueOf(min), Integer.valueOf(sec)}, null, changeQuickRedirect, true, 16527);
        if(proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(2000, 0, 1, hour, min, sec);
        return calendar;
    }

    /**
     * Changes the given Calendar in place and returns that same instance, keeping hour, minute and
     * second. With every value on one date, ordering reduces to time of day, and a one-day shift
     * is the only mark of a time past midnight.
     */
    private static Calendar normalizeDate(Calendar calendar) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{calendar}, null, changeQuickRedirect, true, 16537);
        if(proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        calendar.set(2000, Calendar.JANUARY, 1);
        return calendar;
    }

    /**
     * A fresh instance at the same instant, so in-place edits of the selection leave minTime and
     * maxTime unchanged.
     */
    private static Calendar copyCalendar(Calendar calendar) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{calendar}, null, changeQuickRedirect, true, 16526);
        if(proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTimeInMillis(calendar.getTimeInMillis());
        return newCalendar;
    }

    /**
     * A null label leaves that wheel's current label as it was.
     */
    public void setLabels(String label1, String label2, String label3) {
        if(PatchProxy.proxy(new Object[]{label1, label2, label3}, this, changeQuickRedirect, false, 16528).isSupported) {
            return;
        }
        if(label1 != null) {
            hourWheel.setLabel(label1);
        }
        if(label2 != null) {
            minuteWheel.setLabel(label2);
        }
        if(label3 != null) {
            secondWheel.setLabel(label3);
        }
    }

    private void applyTextSize() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16529).isSupported) {
            return;
        }
        hourWheel.setTextSize(this.textSize);
        minuteWheel.setTextSize(this.textSize);
        secondWheel.setTextSize(this.textSize);
    }

    public void setTextXOffsets(int xOffsetHour, int xOffsetMinute, int xOffsetSecond) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(xOffsetHour), Integer.valueOf(xOffsetMinute), Integer.valueOf(xOffsetSecond)}, this, changeQuickRedirect, false, 16544).isSupported) {
            return;
        }
        hourWheel.setTextXOffset(xOffsetHour);
        minuteWheel.setTextXOffset(xOffsetMinute);
        secondWheel.setTextXOffset(xOffsetSecond);
    }

    /**
     * Applied to all three wheels alike; the setters below follow the same pattern.
     */
    public void setCyclic(boolean cyclic) {
        if(PatchProxy.proxy(new Object[]{Byte.valueOf(cyclic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16539).isSupported) {
            return;
        }
        hourWheel.setCyclic(cyclic);
        minuteWheel.setCyclic(cyclic);
        secondWheel.setCyclic(cyclic);
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if(PatchProxy.proxy(new Object[]{Float.valueOf(lineSpacingMultiplier)}, this, changeQuickRedirect, false, 16541).isSupported) {
            return;
        }
        hourWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        minuteWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        secondWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    public void setDividerColor(int dividerColor) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(dividerColor)}, this, changeQuickRedirect, false, 16535).isSupported) {
            return;
        }
        hourWheel.setDividerColor(dividerColor);
        minuteWheel.setDividerColor(dividerColor);
        secondWheel.setDividerColor(dividerColor);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        if(PatchProxy.proxy(new Object[]{dividerType}, this, changeQuickRedirect, false, 16538).isSupported) {
            return;
        }
        hourWheel.setDividerType(dividerType);
        minuteWheel.setDividerType(dividerType);
        secondWheel.setDividerType(dividerType);
    }

    public void setTextColorCenter(int textColorCenter) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(textColorCenter)}, this, changeQuickRedirect, false, 16543).isSupported) {
            return;
        }
        hourWheel.setTextColorCenter(textColorCenter);
        minuteWheel.setTextColorCenter(textColorCenter);
        secondWheel.setTextColorCenter(textColorCenter);
    }

    public void setTextColorOut(int textColorOut) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(textColorOut)}, this, changeQuickRedirect, false, 16542).isSupported) {
            return;
        }
        hourWheel.setTextColorOut(textColorOut);
        minuteWheel.setTextColorOut(textColorOut);
        secondWheel.setTextColorOut(textColorOut);
    }

    public void setCurvedEnabled(boolean enabled) {
        if(PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16533).isSupported) {
            return;
        }
        hourWheel.setCurvedEnabled(enabled);
        minuteWheel.setCurvedEnabled(enabled);
        secondWheel.setCurvedEnabled(enabled);
    }

    public void setTimeChangeListener(OnTimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    public void setItemsVisibleCount(int count) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, 16530).isSupported) {
            return;
        }
        hourWheel.setItemsVisibleCount(count);
        minuteWheel.setItemsVisibleCount(count);
        secondWheel.setItemsVisibleCount(count);
    }

    public void setAlphaGradient(boolean alphaGradient) {
        if(PatchProxy.proxy(new Object[]{Byte.valueOf(alphaGradient ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16545).isSupported) {
            return;
        }
        hourWheel.setAlphaGradient(alphaGradient);
        minuteWheel.setAlphaGradient(alphaGradient);
        secondWheel.setAlphaGradient(alphaGradient);
    }
}
