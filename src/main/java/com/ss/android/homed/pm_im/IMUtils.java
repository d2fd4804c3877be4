/*
 * Helpers for the IM screens: chat timestamp labels, field-by-field copying and comparison of
 * conversation and message lists, URL linkifying of message text, file MD5 hashing, and image info
 * and template building. Most methods first call PatchProxy.proxy and, when its result is marked
 * supported, return that result instead of running their own body. The timestamp labels are built
 * from formatDate or from the per-thread formatter in dateFormatThreadLocal. Spans created by
 * addLinks send clicks through ClickClosure and the double-click aspect, and openWebAndTrack then
 * opens the page and logs the click.
 */
package com.ss.android.homed.pm_im;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.Message;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlUtil;
import com.evsaria.android.utils.image.ImageTpl;
import com.evsaria.android.utils.image.ImageTplFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IMUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SimpleDateFormat holds mutable state, so each thread gets its own instance. formatDateCached
     * resets the pattern and time zone on every use, so nothing from an earlier call carries over.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        public SimpleDateFormat createFormat() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43982);
            // Builds a default-pattern formatter. Callers always replace the pattern before
            // formatting.
            return proxy.isSupported ? (SimpleDateFormat) proxy.result : new SimpleDateFormat();
        }
    };
    /**
     * Matches 2 to 256 URL characters, a dot, 2 to 4 lowercase letters at a word boundary, then
     * any further URL characters. A bare word with no dot never matches, and neither does an
     * ending in uppercase letters only.
     */
    private static String URL_PATTERN = "[-a-zA-Z0-9@:%_+.~#?&//=]{2,256}\\.[a-z]{2,4}\\b([-a-zA-Z0-9@:%_+.~#?&//=]*)?";
    public static Gson gson = new GsonBuilder().create();

    public static String floatToString(float value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(value)}, (Object) null, changeQuickRedirect, true, 44002);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The cast truncates toward zero. For 3.0f it gives "3" and for 3.5f it gives "3.5". A
        // negative value such as -2.5f is compared by the size of its difference, so it prints
        // "-2.5".
        int intValue = (int) value;
        // The int cast clamps at Integer.MAX_VALUE, so 1e10f differs from its cast and is printed
        // by String.valueOf as "1.0E10".
        return (Math.abs(value - ((float) intValue)) < 1e-10) ? String.valueOf(intValue) : String.valueOf(value);
    }

    /**
     * Returns true only when the text has at least one non-whitespace character. For example, "
     * " gives false and " a " gives true. Null and "" are rejected before the regex runs.
     */
    public static boolean hasText(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, (Object) null, changeQuickRedirect, true, 43994);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return Pattern.matches("[\\s\\S]*[\\S]+[\\s\\S]*", text);
    }

    /**
     * Builds a fresh formatter on every call, so it can run on any thread. A null date or an
     * invalid pattern throws inside the try block, and the method then returns "".
     */
    public static String formatDate(Date date, String pattern) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date, pattern}, (Object) null, changeQuickRedirect, true, 44003);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            return simpleDateFormat.format(date);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Same result as formatDate, but reuses this thread's formatter instead of allocating one.
     * applyPattern must come before format, because the instance still carries the last caller's
     * pattern.
     */
    public static String formatDateCached(Date date, String pattern) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date, pattern}, (Object) null, changeQuickRedirect, true, 43999);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            SimpleDateFormat simpleDateFormat = dateFormatThreadLocal.get();
            simpleDateFormat.applyPattern(pattern);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            return simpleDateFormat.format(date);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Short chat label: "刚刚" under a minute, HH:mm earlier today, then yesterday, the day before,
     * a weekday within 168 hours (7 days), otherwise yyyy/M/d. When withTime is true, " HH:mm" is
     * appended to the non-today labels. Any failure returns "".
     */
    public static String formatShortTime(long timeMillis, boolean withTime) {
        // Only today's label skips timeSuffix. Every other branch appends it.
        String timeSuffix;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(timeMillis), new Byte(withTime ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 44001);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String result = "";
        Date date = new Date(timeMillis);
        try {
            GregorianCalendar now = new GregorianCalendar();
            now.setTime(new Date());
            int nowYear = now.get(Calendar.YEAR);
            int nowMonth = now.get(Calendar.MONTH) + 1;
            int nowDay = now.get(Calendar.DAY_OF_MONTH);
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (withTime) {
                timeSuffix = " " + formatDate(date, "HH:mm");
            } else {
                timeSuffix = "";
            }
            // Labels other than the plain date apply only within the current calendar year. A time
            // in any other year goes straight to yyyy/M/d.
            if (nowYear == year) {
                // The gap is now minus the timestamp. A future time gives a negative gap, so on
                // today it falls under 60000 and shows 刚刚.
                long timeInMillis = now.getTimeInMillis() - calendar.getTimeInMillis();
                if (nowMonth == month && nowDay == day) {
                    result = timeInMillis < 60000 ? "刚刚" : formatDate(date, "HH:mm");
                } else {
                    GregorianCalendar yesterday = new GregorianCalendar();
                    yesterday.add(Calendar.DAY_OF_MONTH, -1);
                    GregorianCalendar dayBeforeYesterday = new GregorianCalendar();
                    dayBeforeYesterday.add(Calendar.DAY_OF_MONTH, -2);
                    if (month == yesterday.get(Calendar.MONTH) + 1 && day == yesterday.get(Calendar.DAY_OF_MONTH)) {
                        result = "昨天" + timeSuffix;
                    } else if (month == dayBeforeYesterday.get(Calendar.MONTH) + 1 && day == dayBeforeYesterday.get(Calendar.DAY_OF_MONTH)) {
                        result = "前天" + timeSuffix;
                    } else {
                        // Integer division rounds down. For example, a gap of 3 days 5 hours is
                        // 277200000 ms, which gives 77 hours; that is under 168, so the weekday
                        // name is shown.
                        long hours = timeInMillis / 3600000;
                        if (hours < 168) {
                            String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting
                            // 1 indexes weekdays from 0 to 6.
                            int weekdayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                            result = weekdays[weekdayIndex] + timeSuffix;
                        } else {
                            result = formatDate(date, "yyyy/M/d") + timeSuffix;
                        }
                    }
                }
            } else {
                result = formatDate(date, "yyyy/M/d") + timeSuffix;
            }
        } catch (Exception e) {
            // On failure the message goes to stderr and the method returns whatever result held,
            // which starts as "".
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + e.getMessage() + " 【NO】");
        }
        return result;
    }

    /**
     * Relative label. Within today it gives 刚刚, N分钟前 or N小时前. Yesterday gives 昨天 with HH:mm joined
     * directly and no space. Two to five days back gives N天前. Any other day this year gives MM-dd,
     * and earlier or later years give yyyy-MM-dd. Formatting uses the per-thread cached formatter,
     * and any Throwable leaves "".
     */
    public static String formatRelativeTime(long timeMillis, boolean withTime) {
        String timeSuffix;
        String result = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(timeMillis), new Byte(withTime ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 43995);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Date date = new Date(timeMillis);
        try {
            GregorianCalendar now = new GregorianCalendar();
            now.setTime(new Date());
            int nowYear = now.get(Calendar.YEAR);
            int nowMonth = now.get(Calendar.MONTH) + 1;
            int nowDay = now.get(Calendar.DAY_OF_MONTH);
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (withTime) {
                timeSuffix = formatDateCached(date, "HH:mm");
            } else {
                timeSuffix = "";
            }
            if (nowYear == year) {
                long timeInMillis = now.getTimeInMillis() - calendar.getTimeInMillis();
                if (nowMonth == month && nowDay == day) {
                    if (timeInMillis < 60000) {
                        result = "刚刚";
                    } else if (60000 <= timeInMillis && timeInMillis < 3600000) {
                        // Whole minutes, rounded down. For example, 125000 ms gives "2分钟前".
                        result = (timeInMillis / 60000) + "分钟前";
                    } else if (3600000 > timeInMillis || timeInMillis >= 86400000) {
                        result = formatDateCached(date, "HH:mm");
                    } else {
                        result = (timeInMillis / 3600000) + "小时前";
                    }
                } else {
                    // Each calendar is today shifted back by N days. The month and day checks
                    // below pick the first one that matches.
                    GregorianCalendar oneDayAgo = new GregorianCalendar();
                    oneDayAgo.add(Calendar.DAY_OF_MONTH, -1);
                    GregorianCalendar twoDaysAgo = new GregorianCalendar();
                    twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
                    GregorianCalendar threeDaysAgo = new GregorianCalendar();
                    threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
                    GregorianCalendar fourDaysAgo = new GregorianCalendar();
                    fourDaysAgo.add(Calendar.DAY_OF_MONTH, -4);
                    GregorianCalendar fiveDaysAgo = new GregorianCalendar();
                    fiveDaysAgo.add(Calendar.DAY_OF_MONTH, -5);
                    if (month == oneDayAgo.get(Calendar.MONTH) + 1 && day == oneDayAgo.get(Calendar.DAY_OF_MONTH)) {
                        result = "昨天" + timeSuffix;
                    } else if (month == twoDaysAgo.get(Calendar.MONTH) + 1 && day == twoDaysAgo.get(Calendar.DAY_OF_MONTH)) {
                        result = "2天前";
                    } else if (month == threeDaysAgo.get(Calendar.MONTH) + 1 && day == threeDaysAgo.get(Calendar.DAY_OF_MONTH)) {
                        result = "3天前";
                    } else if (month == fourDaysAgo.get(Calendar.MONTH) + 1 && day == fourDaysAgo.get(Calendar.DAY_OF_MONTH)) {
                        result = "4天前";
                    } else if (month == fiveDaysAgo.get(Calendar.MONTH) + 1 && day == fiveDaysAgo.get(Calendar.DAY_OF_MONTH)) {
                        result = "5天前";
                    } else {
                        result = formatDateCached(date, "MM-dd");
                    }
                }
            } else {
                result = formatDateCached(date, "yyyy-MM-dd");
            }
        } catch (Throwable throwable) {
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + throwable.getMessage() + " 【NO】");
        }
        return result;
    }

    /**
     * Returns null, not an empty list, for null or empty input. Null entries are dropped, so the
     * copy can be shorter than the input. Each element is copied with clone.
     */
    public static List<Conversation> cloneConversations(List<Conversation> conversations) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversations}, (Object) null, changeQuickRedirect, true, 43997);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (conversations == null || conversations.isEmpty()) {
            return null;
        }
        ArrayList<Conversation> copies = new ArrayList<>();
        for (Conversation next : conversations) {
            if (next != null) {
                copies.add(next.clone());
            }
        }
        return copies;
    }

    /**
     * True when both lists hold equal conversations in the same order, with null entries matching
     * only null. Two references to the same list, including two nulls, are equal at once.
     */
    public static boolean conversationListsEqual(List<Conversation> first, List<Conversation> second) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, (Object) null, changeQuickRedirect, true, 44004);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        ListIterator<Conversation> firstIterator = first.listIterator();
        ListIterator<Conversation> secondIterator = second.listIterator();
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            Conversation next = firstIterator.next();
            Conversation otherNext = secondIterator.next();
            if (next == null) {
                if (otherNext != null) {
                    return false;
                }
            } else if (!conversationsEqual(next, otherNext)) {
                return false;
            }
        }
        // Both iterators must run out together. For example, [a, b] against [a] gives false.
        if (!firstIterator.hasNext() && !secondIterator.hasNext()) {
            return true;
        }
        return false;
    }

    /**
     * Field-by-field equality, not object identity. Primitives are compared with ==, objects with
     * Objects.equals, the last message with messagesEqual and the unread mention list with
     * messageListsEqual. Two different instances whose listed fields all match count as equal.
     */
    public static boolean conversationsEqual(Conversation conversation, Conversation other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversation, other}, (Object) null, changeQuickRedirect, true, 43991);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (conversation == other) {
            return true;
        }
        return conversation != null && other != null && conversation.getConversationShortId() == other.getConversationShortId() && conversation.getConversationType() == other.getConversationType() && conversation.isMember() == other.isMember() && conversation.getMemberCount() == other.getMemberCount() && conversation.getUnreadCount() == other.getUnreadCount() && conversation.getUpdatedTime() == other.getUpdatedTime() && conversation.getMinIndex() == other.getMinIndex() && conversation.getReadIndex() == other.getReadIndex() && conversation.getLastMessageIndex() == other.getLastMessageIndex() && conversation.getInboxType() == other.getInboxType() && conversation.hasMore() == other.hasMore() && conversation.getDraftTime() == other.getDraftTime() && Objects.equals(conversation.getConversationId(), other.getConversationId()) && Objects.equals(conversation.getTicket(), other.getTicket()) && Objects.equals(conversation.getDraftContent(), other.getDraftContent()) && Objects.equals(conversation.getLocalExt(), other.getLocalExt()) && Objects.equals(conversation.getMemberIds(), other.getMemberIds()) && messagesEqual(conversation.getLastMessage(), other.getLastMessage()) && messageListsEqual(conversation.getUnreadSelfMentionedMessages(), other.getUnreadSelfMentionedMessages()) && Objects.equals(conversation.getCoreInfo(), other.getCoreInfo()) && Objects.equals(conversation.getSettingInfo(), other.getSettingInfo());
    }

    /**
     * Same rules as cloneConversations: null or empty input gives null, and null entries are
     * skipped.
     */
    public static List<Message> cloneMessages(List<Message> messages) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messages}, (Object) null, changeQuickRedirect, true, 44007);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (messages == null || messages.isEmpty()) {
            return null;
        }
        ArrayList<Message> copies = new ArrayList<>();
        for (Message next : messages) {
            if (next != null) {
                copies.add(next.clone());
            }
        }
        return copies;
    }

    /**
     * Same ordered, null-aware comparison as conversationListsEqual, applied to messages through
     * messagesEqual.
     */
    public static boolean messageListsEqual(List<Message> first, List<Message> second) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, (Object) null, changeQuickRedirect, true, 43996);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        ListIterator<Message> firstIterator = first.listIterator();
        ListIterator<Message> secondIterator = second.listIterator();
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            Message next = firstIterator.next();
            Message otherNext = secondIterator.next();
            if (next == null) {
                if (otherNext != null) {
                    return false;
                }
            } else if (!messagesEqual(next, otherNext)) {
                return false;
            }
        }
        if (!firstIterator.hasNext() && !secondIterator.hasNext()) {
            return true;
        }
        return false;
    }

    /**
     * Compares ids, indexes, status, timestamps and the content and ext fields. A null on only one
     * side gives false.
     */
    public static boolean messagesEqual(Message message, Message other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, other}, (Object) null, changeQuickRedirect, true, 43992);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (message == other) {
            return true;
        }
        return message != null && other != null && message.getOrderIndex() == other.getOrderIndex() && message.getMsgId() == other.getMsgId() && message.getMsgType() == other.getMsgType() && message.getConversationShortId() == other.getConversationShortId() && message.getConversationType() == other.getConversationType() && message.getSender() == other.getSender() && message.getCreatedAt() == other.getCreatedAt() && message.getIndex() == other.getIndex() && message.getVersion() == other.getVersion() && message.getDeleted() == other.getDeleted() && message.getSvrStatus() == other.getSvrStatus() && message.getMsgStatus() == other.getMsgStatus() && message.getReadStatus() == other.getReadStatus() && Objects.equals(message.getConversationId(), other.getConversationId()) && Objects.equals(message.getUuid(), other.getUuid()) && Objects.equals(message.getContent(), other.getContent()) && Objects.equals(message.getExt(), other.getExt()) && Objects.equals(message.getLocalExt(), other.getLocalExt());
    }

    /**
     * Wraps every URL match in a clickable span with the given colour and tracking data. The full
     * text is recorded as the module for click logging. The span is exclusive at both ends, so
     * text typed at either edge does not extend the span.
     */
    public static SpannableStringBuilder addLinks(int linkColor, SpannableStringBuilder text, String fromPage, int position, ImpressionHelper.ImpressionCallback impressionCallback) {
        // Changes the given builder in place and returns that same instance.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(linkColor), text, fromPage, new Integer(position), impressionCallback}, (Object) null, changeQuickRedirect, true, 43993);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        // A null or empty builder is returned as it came in.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // The pattern is compiled on every call.
        Matcher matcher = Pattern.compile(URL_PATTERN).matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // The span stores the matched text with a scheme added by addHttpPrefix when none is
            // present.
            MyURLSpan myURLSpan = new MyURLSpan(linkColor, matcher.group(), impressionCallback);
            myURLSpan.setTrackingInfo(fromPage, position, text.toString());
            // Adding spans does not change the characters, so the matcher's offsets stay valid
            // while the loop runs.
            text.setSpan(myURLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    private static String addHttpPrefix(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, (Object) null, changeQuickRedirect, true, 44006);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns 32 lowercase hex characters.
     * Any Exception, such as a missing file, gives null after the stream is closed. Other
     * Throwables close the stream and are rethrown.
     */
    public static String fileMd5(String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, (Object) null, changeQuickRedirect, true, 43989);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int readCount = 0;
            // read returns -1 at end of file, which ends the loop. A read of 0 bytes adds nothing
            // to the digest.
            while (readCount != -1) {
                readCount = inputStream.read(buffer);
                if (readCount > 0) {
                    digest.update(buffer, 0, readCount);
                }
            }
            String bytesToHex = bytesToHex(digest.digest());
            try {
                inputStream.close();
            } catch (Exception unused) {
            }
            return bytesToHex;
        } catch (Exception unused2) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception unused3) {
                }
            }
            return null;
        } catch (Throwable throwable) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception unused4) {
                }
            }
            throw throwable;
        }
    }

    private static String bytesToHex(byte[] bytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, (Object) null, changeQuickRedirect, true, 43988);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String hex = "";
        for (byte b : bytes) {
            // Adding 256 forces three hex digits, so the leading one can be dropped. For example,
            // byte 0x0A becomes 10 + 256 = 266, which is "10a" and then "0a". A negative byte such
            // as -1 becomes 255 + 256 = 511, which is "1ff" and then "ff".
            hex = hex + Integer.toString((b & 255) + 256, 16).substring(1);
        }
        return hex.toLowerCase();
    }

    /**
     * Always returns a non-null ImageResult. Only its imageInfo may be null.
     */
    public static ImageResult buildImageInfo(Image image, int requestedSize, float minRatio, float maxRatio) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, new Integer(requestedSize), new Float(minRatio), new Float(maxRatio)}, (Object) null, changeQuickRedirect, true, 43998);
        if (proxy.isSupported) {
            return (ImageResult) proxy.result;
        }
        ImageResult imageResult = new ImageResult();
        // minRatio and maxRatio are the min and max aspect ratios. When no image data is produced, imageInfo
        // stays null in the result.
        ImageUrlUtil.ImageResult createImageInfo = ImageUrlUtil.createImageInfo(image, new ImageParams(requestedSize, minRatio, maxRatio));
        if (createImageInfo != null) {
            imageResult.imageInfo = new ImageInfo(createImageInfo.getUri2(), createImageInfo.getUrlList(), createImageInfo.getWidth2(), createImageInfo.getHeight2());
        }
        return imageResult;
    }

    public static ImageTpl buildImageTpl(int width, float ratio) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), new Float(ratio)}, (Object) null, changeQuickRedirect, true, 43990);
        if (proxy.isSupported) {
            return (ImageTpl) proxy.result;
        }
        // An adaptive template with the given width and ratio, five display levels from 800 down
        // to 300, and quality 80.
        return ImageTplFactory.createFirstTpl().setAdaptive(true).setWidth(width).setRatio(ratio).setDisplayLevels(new int[]{800, 700, 600, 450, 300}).setQuality(80).build();
    }

    /**
     * Image sizing spec passed to ImageUrlUtil. The caller chooses the width-based size and the
     * ratio bounds; the other sizes are fixed at 800, 450 and 300, and both flags are false.
     */
    private static class ImageParams implements ImageUrlUtil.ImageSpec {
        private int requestedSize;
        private float maxRatio;
        private float minRatio;

        @Override
        public boolean hideGif() {
            return false;
        }

        @Override
        public boolean keepOriginScaleResult() {
            return false;
        }

        public ImageParams(int requestedSize, float minRatio, float maxRatio) {
            this.requestedSize = requestedSize;
            this.minRatio = minRatio;
            this.maxRatio = maxRatio;
        }

        @Override
        public int sizeDependOnWidth() {
            return this.requestedSize;
        }

        @Override
        public float minRatio() {
            return this.minRatio;
        }

        @Override
        public float maxRatio() {
            return this.maxRatio;
        }

        @Override
        public int sizeDependOn16_9() {
            return 800;
        }

        @Override
        public int sizeDependOn3_4() {
            return 450;
        }

        @Override
        public int sizeDependOnSmall() {
            return 300;
        }
    }

    /**
     * Holder for buildImageInfo's output. imageInfo stays null when ImageUrlUtil produced nothing.
     */
    public static class ImageResult {
        public ImageInfo imageInfo;
    }

    /**
     * Clickable link inside message text. It stores the URL with a scheme, its own colour and
     * click-tracking data, and each click is routed through ClickClosure and the double-click
     * aspect to openWebAndTrack.
     */
    static class MyURLSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static description of onClick's execution, built once when the class loads. Every click
         * reuses it to make a per-click JoinPoint.
         */
        private static JoinPoint.StaticPart joinPoint;
        private String fromModule;
        private String fromPage;
        private ImpressionHelper.ImpressionCallback impressionListener;
        private int linkColor;
        private int position;
        private String url;

        private static void initJoinPoints() {
            if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 43984).isSupported) {
                Factory factory = new Factory("IMUtils.java", MyURLSpan.class);
                joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.IMUtils$MyURLSpan", "android.view.View", "view", "", "void"), 469);
            }
        }

        static {
            initJoinPoints();
        }

        /**
         * Must be called before any click, as addLinks does. Otherwise the log receives null page
         * and module and position 0.
         */
        void setTrackingInfo(String fromPage, int position, String fromModule) {
            this.fromPage = fromPage;
            this.position = position;
            this.fromModule = fromModule;
        }

        MyURLSpan(int linkColor, String url, ImpressionHelper.ImpressionCallback impressionCallback) {
            this.url = addHttpPrefix(url);
            this.linkColor = linkColor;
            this.impressionListener = impressionCallback;
        }

        static final void openWebAndTrack(MyURLSpan myURLSpan, View view, JoinPoint joinPoint2) {
            if (!PatchProxy.proxy(new Object[]{myURLSpan, view, joinPoint2}, (Object) null, changeQuickRedirect, true, 43985).isSupported) {
                // The URL is passed to openWeb twice, as both of its string arguments.
                IMService.getInstance().openWeb(view.getContext(), myURLSpan.url, myURLSpan.url);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                // Appending to an empty StringBuilder turns the int into text. For example,
                // position 3 is logged as "3".
                int position = myURLSpan.position;
                sb.append(position);
                ImLogHelper.logClickFull("page_message_center", "page_im_chat", myURLSpan.fromPage, "be_null", "be_null", "be_null", myURLSpan.fromModule, sb.toString(), "", "click_im_content", myURLSpan.url, "be_null", myURLSpan.impressionListener);
            }
        }

        @Override
        public void onClick(View view) {
            try {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43986).isSupported) {
                    // The state order must match ClickClosure.run, which casts index 0 to the
                    // span, index 1 to the view and index 2 to the JoinPoint.
                    ClickClosure clickClosure = new ClickClosure(new Object[]{this, view, Factory.makeJP(joinPoint, (Object) this, (Object) this, view)});
                    // The page opens only when the aspect runs the closure, because
                    // openWebAndTrack is reached only through ClickClosure.run.
                    ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(clickClosure.linkClosureAndJoinPoint(69648));
                }
            } catch (Throwable throwable) {
                // Throws the caught Throwable unchanged, checked ones included, without wrapping
                // it.
                throw rethrow(throwable);
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            if (!PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 43987).isSupported) {
                // The superclass applies the default link style first. The span's own colour is
                // then set over it.
                super.updateDrawState(textPaint);
                textPaint.setColor(this.linkColor);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
