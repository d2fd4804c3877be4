package com.ss.android.homed.pm_im;

import android.text.SpannableStringBuilder;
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for chat display: time labels, shallow equality of conversations and messages,
 * link spans, file digests and image requests.
 */
public class IMUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own instance and
     * formatDateCached re-applies the pattern on every call.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        public SimpleDateFormat createFormat() {
            // Every PatchProxy.proxy call lets a registered patch replace the method body; when
            // the result is supported, its value is returned instead.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43982);
            return proxy.isSupported ? (SimpleDateFormat) proxy.result : new SimpleDateFormat();
        }
    };
    /**
     * Matches bare host-like text such as "example.com/path": two to 256 allowed characters, a
     * dot, a two- to four-letter lowercase suffix at a word boundary, then an optional path.
     */
    private static String URL_PATTERN = "[-a-zA-Z0-9@:%_+.~#?&//=]{2,256}\\.[a-z]{2,4}\\b([-a-zA-Z0-9@:%_+.~#?&//=]*)?";
    public static Gson gson = new GsonBuilder().create();

    public static String floatToString(float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f)}, (Object) null, changeQuickRedirect, true, 44002);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The cast truncates toward zero. For 3.0f it gives "3" and for 3.5f it gives "3.5". A
        // negative value such as -2.5f is compared by the size of its difference, so it prints
        // "-2.5".
        int i = (int) f;
        return (Math.abs(f - ((float) i)) < 1e-10) ? String.valueOf(i) : String.valueOf(f);
    }

    public static boolean hasText(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 43994);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Returns true when the string has at least one non-whitespace character. Null, empty and
        // all-whitespace strings return false.
        return Pattern.matches("[\\s\\S]*[\\S]+[\\s\\S]*", str);
    }

    /**
     * Builds a new formatter on each call. An invalid pattern or a null date returns "" instead of
     * throwing.
     */
    public static String formatDate(Date date, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date, str}, (Object) null, changeQuickRedirect, true, 44003);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            return simpleDateFormat.format(date);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Gives the same output as formatDate but reuses this thread's formatter. The pattern and time
     * zone are set on each call because earlier calls may have changed them.
     */
    public static String formatDateCached(Date date, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date, str}, (Object) null, changeQuickRedirect, true, 43999);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            SimpleDateFormat simpleDateFormat = dateFormatThreadLocal.get();
            simpleDateFormat.applyPattern(str);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            return simpleDateFormat.format(date);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Short chat label: "刚刚" under a minute, HH:mm earlier today, then yesterday, the day before,
     * a weekday within 168 hours (7 days), otherwise yyyy/M/d. When z is true, " HH:mm" is
     * appended to the non-today labels. Any failure returns "".
     */
    public static String formatShortTime(long j, boolean z) {
        String str;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j), new Byte(z ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 44001);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str2 = "";
        Date date = new Date(j);
        try {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime(new Date());
            int i = gregorianCalendar.get(1);
            int i2 = gregorianCalendar.get(2) + 1;
            int i3 = gregorianCalendar.get(5);
            GregorianCalendar gregorianCalendar2 = new GregorianCalendar();
            gregorianCalendar2.setTime(date);
            int i4 = gregorianCalendar2.get(1);
            int i5 = gregorianCalendar2.get(2) + 1;
            int i6 = gregorianCalendar2.get(5);
            if (z) {
                str = " " + formatDate(date, "HH:mm");
            } else {
                str = "";
            }
            // Only dates in the current year get relative labels. Dates from other years,
            // including future ones, fall through to the full date.
            if (i == i4) {
                long timeInMillis = gregorianCalendar.getTimeInMillis() - gregorianCalendar2.getTimeInMillis();
                if (i2 == i5 && i3 == i6) {
                    str2 = timeInMillis < 60000 ? "刚刚" : formatDate(date, "HH:mm");
                } else {
                    GregorianCalendar gregorianCalendar3 = new GregorianCalendar();
                    // Yesterday and the day before are found by subtracting calendar days from
                    // now, so month and year changes are handled. The check compares only month
                    // and day because the year already matched.
                    gregorianCalendar3.add(5, -1);
                    GregorianCalendar gregorianCalendar4 = new GregorianCalendar();
                    gregorianCalendar4.add(5, -2);
                    if (i5 == gregorianCalendar3.get(2) + 1 && i6 == gregorianCalendar3.get(5)) {
                        str2 = "昨天" + str;
                    } else if (i5 == gregorianCalendar4.get(2) + 1 && i6 == gregorianCalendar4.get(5)) {
                        str2 = "前天" + str;
                    } else {
                        // The hour count runs from the message time to now, not from midnight. For
                        // example, 150 hours gives a weekday name and 170 hours gives a date.
                        long j2 = timeInMillis / 3600000;
                        if (j2 < 168) {
                            String[] strArr = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the
                            // array, which starts with Sunday.
                            int i7 = gregorianCalendar2.get(7) - 1;
                            str2 = strArr[i7] + str;
                        } else {
                            str2 = formatDate(date, "yyyy/M/d") + str;
                        }
                    }
                }
            } else {
                str2 = formatDate(date, "yyyy/M/d") + str;
            }
        } catch (Exception e) {
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + e.getMessage() + " 【NO】");
        }
        return str2;
    }

    /**
     * Relative label used in lists. Today's times show as "刚刚", "N分钟前" or "N小时前", for example
     * 5400000 ms shows as "1小时前". Then come "昨天"+time, "2天前" to "5天前", MM-dd within the year, and
     * yyyy-MM-dd for other years.
     */
    public static String formatRelativeTime(long j, boolean z) {
        String str;
        String str2 = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j), new Byte(z ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 43995);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Date date = new Date(j);
        try {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime(new Date());
            int i = gregorianCalendar.get(1);
            int i2 = gregorianCalendar.get(2) + 1;
            int i3 = gregorianCalendar.get(5);
            GregorianCalendar gregorianCalendar2 = new GregorianCalendar();
            gregorianCalendar2.setTime(date);
            int i4 = gregorianCalendar2.get(1);
            int i5 = gregorianCalendar2.get(2) + 1;
            int i6 = gregorianCalendar2.get(5);
            if (z) {
                str = formatDateCached(date, "HH:mm");
            } else {
                str = "";
            }
            if (i == i4) {
                long timeInMillis = gregorianCalendar.getTimeInMillis() - gregorianCalendar2.getTimeInMillis();
                if (i2 == i5 && i3 == i6) {
                    if (timeInMillis < 60000) {
                        str2 = "刚刚";
                    } else if (60000 <= timeInMillis && timeInMillis < 3600000) {
                        str2 = (timeInMillis / 60000) + "分钟前";
                    } else if (3600000 > timeInMillis || timeInMillis >= 86400000) {
                        str2 = formatDateCached(date, "HH:mm");
                    } else {
                        str2 = (timeInMillis / 3600000) + "小时前";
                    }
                } else {
                    GregorianCalendar gregorianCalendar3 = new GregorianCalendar();
                    gregorianCalendar3.add(5, -1);
                    GregorianCalendar gregorianCalendar4 = new GregorianCalendar();
                    gregorianCalendar4.add(5, -2);
                    GregorianCalendar gregorianCalendar5 = new GregorianCalendar();
                    gregorianCalendar5.add(5, -3);
                    GregorianCalendar gregorianCalendar6 = new GregorianCalendar();
                    gregorianCalendar6.add(5, -4);
                    GregorianCalendar gregorianCalendar7 = new GregorianCalendar();
                    gregorianCalendar7.add(5, -5);
                    if (i5 == gregorianCalendar3.get(2) + 1 && i6 == gregorianCalendar3.get(5)) {
                        str2 = "昨天" + str;
                    } else if (i5 == gregorianCalendar4.get(2) + 1 && i6 == gregorianCalendar4.get(5)) {
                        str2 = "2天前";
                    } else if (i5 == gregorianCalendar5.get(2) + 1 && i6 == gregorianCalendar5.get(5)) {
                        str2 = "3天前";
                    } else if (i5 == gregorianCalendar6.get(2) + 1 && i6 == gregorianCalendar6.get(5)) {
                        str2 = "4天前";
                    } else if (i5 == gregorianCalendar7.get(2) + 1 && i6 == gregorianCalendar7.get(5)) {
                        str2 = "5天前";
                    } else {
                        str2 = formatDateCached(date, "MM-dd");
                    }
                }
            } else {
                str2 = formatDateCached(date, "yyyy-MM-dd");
            }
        } catch (Throwable th) {
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + th.getMessage() + " 【NO】");
        }
        return str2;
    }

    /**
     * Copies each message with clone() and drops null elements. A null or empty input returns
     * null, not an empty list.
     */
    public static List<Conversation> cloneConversations(List<Conversation> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 43997);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        ArrayList<Conversation> arrayList = new ArrayList<>();
        for (Conversation next : list) {
            if (next != null) {
                arrayList.add(next.clone());
            }
        }
        return arrayList;
    }

    /**
     * Compares element by element in order, with nulls equal only to nulls. Lists of different
     * lengths are never equal.
     */
    public static boolean conversationListsEqual(List<Conversation> list, List<Conversation> list2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, list2}, (Object) null, changeQuickRedirect, true, 44004);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (list == list2) {
            return true;
        }
        if (list == null || list2 == null) {
            return false;
        }
        ListIterator<Conversation> listIterator = list.listIterator();
        ListIterator<Conversation> listIterator2 = list2.listIterator();
        while (listIterator.hasNext() && listIterator2.hasNext()) {
            Conversation next = listIterator.next();
            Conversation next2 = listIterator2.next();
            if (next == null) {
                if (next2 != null) {
                    return false;
                }
            } else if (!conversationsEqual(next, next2)) {
                return false;
            }
        }
        if (!listIterator.hasNext() && !listIterator2.hasNext()) {
            return true;
        }
        return false;
    }

    /**
     * Field-by-field comparison covering ids, counters, indexes, draft, member list, last message
     * and unread mentions. It is used to detect whether a conversation changed between snapshots.
     */
    public static boolean conversationsEqual(Conversation conversation, Conversation conversation2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversation, conversation2}, (Object) null, changeQuickRedirect, true, 43991);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (conversation == conversation2) {
            return true;
        }
        return conversation != null && conversation2 != null && conversation.getConversationShortId() == conversation2.getConversationShortId() && conversation.getConversationType() == conversation2.getConversationType() && conversation.isMember() == conversation2.isMember() && conversation.getMemberCount() == conversation2.getMemberCount() && conversation.getUnreadCount() == conversation2.getUnreadCount() && conversation.getUpdatedTime() == conversation2.getUpdatedTime() && conversation.getMinIndex() == conversation2.getMinIndex() && conversation.getReadIndex() == conversation2.getReadIndex() && conversation.getLastMessageIndex() == conversation2.getLastMessageIndex() && conversation.getInboxType() == conversation2.getInboxType() && conversation.hasMore() == conversation2.hasMore() && conversation.getDraftTime() == conversation2.getDraftTime() && Objects.equals(conversation.getConversationId(), conversation2.getConversationId()) && Objects.equals(conversation.getTicket(), conversation2.getTicket()) && Objects.equals(conversation.getDraftContent(), conversation2.getDraftContent()) && Objects.equals(conversation.getLocalExt(), conversation2.getLocalExt()) && Objects.equals(conversation.getMemberIds(), conversation2.getMemberIds()) && messagesEqual(conversation.getLastMessage(), conversation2.getLastMessage()) && messageListsEqual(conversation.getUnreadSelfMentionedMessages(), conversation2.getUnreadSelfMentionedMessages()) && Objects.equals(conversation.getCoreInfo(), conversation2.getCoreInfo()) && Objects.equals(conversation.getSettingInfo(), conversation2.getSettingInfo());
    }

    /**
     * Copies each message with clone() and drops null elements. A null or empty input returns
     * null.
     */
    public static List<Message> cloneMessages(List<Message> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 44007);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        ArrayList<Message> arrayList = new ArrayList<>();
        for (Message next : list) {
            if (next != null) {
                arrayList.add(next.clone());
            }
        }
        return arrayList;
    }

    public static boolean messageListsEqual(List<Message> list, List<Message> list2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, list2}, (Object) null, changeQuickRedirect, true, 43996);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (list == list2) {
            return true;
        }
        if (list == null || list2 == null) {
            return false;
        }
        ListIterator<Message> listIterator = list.listIterator();
        ListIterator<Message> listIterator2 = list2.listIterator();
        while (listIterator.hasNext() && listIterator2.hasNext()) {
            Message next = listIterator.next();
            Message next2 = listIterator2.next();
            if (next == null) {
                if (next2 != null) {
                    return false;
                }
            } else if (!messagesEqual(next, next2)) {
                return false;
            }
        }
        if (!listIterator.hasNext() && !listIterator2.hasNext()) {
            return true;
        }
        return false;
    }

    /**
     * Two messages are equal when all listed ids, status fields, content and ext maps match.
     * Identity or two nulls count as equal.
     */
    public static boolean messagesEqual(Message message, Message message2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, message2}, (Object) null, changeQuickRedirect, true, 43992);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (message == message2) {
            return true;
        }
        return message != null && message2 != null && message.getOrderIndex() == message2.getOrderIndex() && message.getMsgId() == message2.getMsgId() && message.getMsgType() == message2.getMsgType() && message.getConversationShortId() == message2.getConversationShortId() && message.getConversationType() == message2.getConversationType() && message.getSender() == message2.getSender() && message.getCreatedAt() == message2.getCreatedAt() && message.getIndex() == message2.getIndex() && message.getVersion() == message2.getVersion() && message.getDeleted() == message2.getDeleted() && message.getSvrStatus() == message2.getSvrStatus() && message.getMsgStatus() == message2.getMsgStatus() && message.getReadStatus() == message2.getReadStatus() && Objects.equals(message.getConversationId(), message2.getConversationId()) && Objects.equals(message.getUuid(), message2.getUuid()) && Objects.equals(message.getContent(), message2.getContent()) && Objects.equals(message.getExt(), message2.getExt()) && Objects.equals(message.getLocalExt(), message2.getLocalExt());
    }

    /**
     * Wraps every URL match in a clickable span with the given colour and tracking data. The full
     * text is recorded as the module for click logging. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so
     * text typed at either edge does not extend the span.
     */
    public static SpannableStringBuilder addLinks(int i, SpannableStringBuilder spannableStringBuilder, String str, int i2, ImpressionHelper.ImpressionCallback impressionCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), spannableStringBuilder, str, new Integer(i2), impressionCallback}, (Object) null, changeQuickRedirect, true, 43993);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        if (TextUtils.isEmpty(spannableStringBuilder)) {
            return spannableStringBuilder;
        }
        Matcher matcher = Pattern.compile(URL_PATTERN).matcher(spannableStringBuilder);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            MyURLSpan myURLSpan = new MyURLSpan(i, matcher.group(), impressionCallback);
            myURLSpan.setTrackingInfo(str, i2, spannableStringBuilder.toString());
            spannableStringBuilder.setSpan(myURLSpan, start, end, 33);
        }
        return spannableStringBuilder;
    }

    private static String addHttpPrefix(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 44006);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.startsWith("http://") || str.startsWith("https://") || str.startsWith("ftp://")) {
            return str;
        }
        return "http://" + str;
    }

    /**
     * Returns the lowercase hex MD5 of the file, or null if it cannot be opened or read. The
     * stream is closed on every path.
     */
    public static String fileMd5(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 43989);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(str);
            byte[] bArr = new byte[1024];
            MessageDigest instance = MessageDigest.getInstance("MD5");
            int i = 0;
            // read returns -1 at end of file. A read of zero bytes is skipped but does not end the
            // loop.
            while (i != -1) {
                i = inputStream.read(bArr);
                if (i > 0) {
                    instance.update(bArr, 0, i);
                }
            }
            String bytesToHex = bytesToHex(instance.digest());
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
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception unused4) {
                }
            }
            throw th;
        }
    }

    private static String bytesToHex(byte[] bArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bArr}, (Object) null, changeQuickRedirect, true, 43988);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str = "";
        for (byte b : bArr) {
            // Adding 256 forces three hex digits, and dropping the first keeps a zero-padded pair.
            // For example, byte 0x0a gives "10a", which becomes "0a".
            str = str + Integer.toString((b & 255) + 256, 16).substring(1);
        }
        return str.toLowerCase();
    }

    public static ImageResult buildImageInfo(Image image, int i, float f, float f2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, new Integer(i), new Float(f), new Float(f2)}, (Object) null, changeQuickRedirect, true, 43998);
        if (proxy.isSupported) {
            return (ImageResult) proxy.result;
        }
        ImageResult imageResult = new ImageResult();
        // f and f2 are the min and max aspect ratios. When no image data is produced, imageInfo
        // stays null in the result.
        ImageUrlUtil.ImageResult createImageInfo = ImageUrlUtil.createImageInfo(image, new ImageParams(i, f, f2));
        if (createImageInfo != null) {
            imageResult.imageInfo = new ImageInfo(createImageInfo.getUri2(), createImageInfo.getUrlList(), createImageInfo.getWidth2(), createImageInfo.getHeight2());
        }
        return imageResult;
    }

    public static ImageTpl buildImageTpl(int i, float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Float(f)}, (Object) null, changeQuickRedirect, true, 43990);
        if (proxy.isSupported) {
            return (ImageTpl) proxy.result;
        }
        // Sizes step down from 800 to 300, quality 80, and the size adapts to the request.
        return ImageTplFactory.createFirstTpl().setAdaptive(true).setWidth(i).setRatio(f).setDisplayLevels(new int[]{800, 700, 600, 450, 300}).setQuality(80).build();
    }

    /**
     * Image request spec with animated WebP and rounding off. The size buckets 800, 450 and 300
     * match the tpl steps.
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

        public ImageParams(int i, float f, float f2) {
            this.requestedSize = i;
            this.minRatio = f;
            this.maxRatio = f2;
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

    public static class ImageResult {
        public ImageInfo imageInfo;
    }

    static class MyURLSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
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

        void setTrackingInfo(String str, int i, String str2) {
            this.fromPage = str;
            this.position = i;
            this.fromModule = str2;
        }

        MyURLSpan(int i, String str, ImpressionHelper.ImpressionCallback impressionCallback) {
            this.url = addHttpPrefix(str);
            this.linkColor = i;
            this.impressionListener = impressionCallback;
        }

        static final void openWebAndTrack(MyURLSpan myURLSpan, View view, JoinPoint joinPoint2) {
            if (!PatchProxy.proxy(new Object[]{myURLSpan, view, joinPoint2}, (Object) null, changeQuickRedirect, true, 43985).isSupported) {
                IMService.getInstance().openWeb(view.getContext(), myURLSpan.url, myURLSpan.url);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                int i = myURLSpan.position;
                sb.append(i);
                ImLogHelper.logClickFull("page_message_center", "page_im_chat", myURLSpan.fromPage, "be_null", "be_null", "be_null", myURLSpan.fromModule, sb.toString(), "", "click_im_content", myURLSpan.url, "be_null", myURLSpan.impressionListener);
            }
        }

        /**
         * The click is routed through the double-click intercept aspect. The real work runs in
         * openWebAndTrack when ClickClosure runs.
         */
        @Override
        public void onClick(View view) {
            try {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43986).isSupported) {
                    ClickClosure clickClosure = new ClickClosure(new Object[]{this, view, Factory.makeJP(joinPoint, (Object) this, (Object) this, view)});
                    ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(clickClosure.linkClosureAndJoinPoint(69648));
                }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            if (!PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 43987).isSupported) {
                super.updateDrawState(textPaint);
                // Applies the chosen colour after the default link style, which also keeps the
                // underline.
                textPaint.setColor(this.linkColor);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
