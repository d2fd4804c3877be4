/*
 * Turns a text plus optional JSON link data into a SpannableBuilder with clickable, styled ranges.
 * Each public parse method gathers SpanInfo entries from the JSON through extractJsonLinks, then
 * adds regex-found internal-scheme links and web URLs, records the entries in the shared
 * parsedLinks list, and hands them to buildSpannedText. buildSpannedText sorts the entries and
 * joins the plain gaps and link pieces together. An overlap or an out-of-range end makes the whole
 * result fall back to the unstyled text. Every method first asks PatchProxy, and when it reports
 * the call as supported, its result is returned instead of running the body.
 */
package com.evsaria.android.uikit.richtext;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.info.SpanHelper;
import com.ss.android.homed.pi_basemodel.info.SpanInfo;
import com.evsaria.android.uikit.callback.mention.RichTextSpan;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.SpanWrapper;
import com.evsaria.android.uikit.callback.mention.TextRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网页链接等解析类
 *
 */
public class LinkParser {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holds the entries from the most recent parse that got past the empty-text check, and all
     * callers share it. Each such parse clears it and refills it. Because it is copy-on-write, a
     * reader iterating it sees a fixed snapshot even while a parse refills it.
     */
    private static List<SpanInfo> parsedLinks = new CopyOnWriteArrayList<>();

    /**
     * Returns the live shared list rather than a copy, so a later parse changes what the caller
     * holds.
     */
    public static List<SpanInfo> getParsedLinks() {
        return parsedLinks;
    }

    /**
     * CodePoints版本的富文本解析方法
     * 使用String.offsetByCodePoints()正确处理emoji等补充字符
     *
     * @param originText 原始文本
     * @param links      Link信息（JSON格式）
     * @param spanBuilder 配置构建器
     * @param onSpanClickListener 点击监听器
     * @return 构建好的SpannableBuilder
     */
    public static SpannableBuilder parseRichTextByCodePoints(String originText, String links, SpanConfigBuilder spanBuilder, SpanHelper.SpanClickListener onSpanClickListener) {
        // Passing true to buildSpannedText below makes JSON start and end read as code-point
        // offsets, so an emoji counts as one position although it is two chars. Regex-found links
        // keep char indices.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originText, links, spanBuilder, onSpanClickListener}, null, patchRedirect, true, 80451);
        if (result.isSupported) {
            return (SpannableBuilder) result.result;
        }

        // Empty or null text returns an empty builder without touching parsedLinks.
        if (TextUtils.isEmpty(originText)) {
            return new SpannableBuilder();
        }

        //1、解析jsonlinks
        List<SpanInfo> spanInfos = extractJsonLinks(links, originText, spanBuilder);
        // Clearing happens after the JSON entries are already in a local list, so parsedLinks ends
        // up holding exactly this call's JSON and regex entries.
        parsedLinks.clear();

        //2、解析内链
        addInternalLinks(originText, spanInfos, spanBuilder);
        //3、解析网页连接
        addWebLinks(originText, spanInfos, spanBuilder);
        //4、记录解析结果
        parsedLinks.addAll(spanInfos);

        //5、Link转换成可点击的UrlLink，如果不存在，直接展示原串
        if (spanInfos.isEmpty()) {
            // Reached when no JSON entry survived and no regex matched, so the text is shown
            // unstyled.
            return buildPlainText(originText);
        } else {
            // 使用CodePoints版本的构建方法
            return buildSpannedText(spanInfos, originText, true, onSpanClickListener);
        }
    }

    /**
     * 富文本解析方法（支持多组Link信息）
     *
     * @param originText 原始文本
     * @param linksList Link信息（JSON格式）列表
     * @param spanBuilder 配置构建器
     * @param onSpanClickListener 点击监听器
     * @return 构建好的SpannableBuilder
     */
    public static SpannableBuilder parseRichTextList(String originText, List<String> linksList, SpanConfigBuilder spanBuilder, SpanHelper.SpanClickListener onSpanClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originText, linksList, spanBuilder, onSpanClickListener}, null, patchRedirect, true, 80447);
        if (result.isSupported) {
            return (SpannableBuilder) result.result;
        }

        if (TextUtils.isEmpty(originText)) {
            return new SpannableBuilder();
        }

        //1、提取links（支持候选数据）
        List<SpanInfo> spanInfos = new ArrayList<>();
        // Each JSON string is parsed on its own and the results are concatenated. A null or empty
        // list gives no JSON entries. Entries from different strings that overlap later force the
        // plain-text fallback.
        if (null != linksList && linksList.size() > 0) {
            //遍历linksList，提取所有links
            for (String links : linksList) {
                List<SpanInfo> linksTemp = extractJsonLinks(links, originText, spanBuilder);
                spanInfos.addAll(linksTemp);
            }
        }
        parsedLinks.clear();

        //2、增加补充links
        addInternalLinks(originText, spanInfos, spanBuilder);
        addWebLinks(originText, spanInfos, spanBuilder);
        //记录解析结果
        parsedLinks.addAll(spanInfos);

        //3、实施转换
        if (spanInfos.isEmpty()) {
            return buildPlainText(originText);
        } else {
            // Passes false, so JSON offsets are used as char indices into originText.
            return buildSpannedText(spanInfos, originText, false, onSpanClickListener);
        }
    }

    /**
     * 从字符串指定位置提取link，返回带链接的富文本，路由仍由外部使用。
     *
     * @param originText          待解析文本
     * @param links               Link信息（非数组形式）
     * @param spanBuilder         待解析Span配置
     * @param onSpanClickListener 路由跳转点击监听
     * @return 带链接的富文本
     */
    public static SpannableBuilder parseRichText(String originText, String links, SpanConfigBuilder spanBuilder, SpanHelper.SpanClickListener onSpanClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originText, links, spanBuilder, onSpanClickListener}, null, patchRedirect, true, 80445);
        if (result.isSupported) {
            return (SpannableBuilder) result.result;
        }

        if (TextUtils.isEmpty(originText)) {
            return new SpannableBuilder();
        }

        //1、解析jsonlinks
        List<SpanInfo> spanInfos = extractJsonLinks(links, originText, spanBuilder);
        parsedLinks.clear();

        //2、解析内链
        addInternalLinks(originText, spanInfos, spanBuilder);
        //3、解析网页连接
        addWebLinks(originText, spanInfos, spanBuilder);
        //4、记录解析结果
        parsedLinks.addAll(spanInfos);

        //5、Link转换成可点击的UrlLink，如果不存在，直接展示原串
        if (spanInfos.isEmpty()) {
            return buildPlainText(originText);
        } else {
            // Same flow as parseRichTextByCodePoints, except that JSON offsets are taken as char
            // indices.
            return buildSpannedText(spanInfos, originText, false, onSpanClickListener);
        }
    }

    /**
     * build无数据的文本
     *
     * @param originText 原始数据文本
     * @return 仅包含原始文本的SpannableBuilder
     */
    private static SpannableBuilder buildPlainText(String originText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originText}, null, patchRedirect, true, 80453);
        if (result.isSupported) {
            return (SpannableBuilder) result.result;
        }

        // Used wherever no span applies, so callers always get a builder holding the full text.
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        spannableBuilder.append(originText);
        return spannableBuilder;
    }

    /**
     * build被处理过的文本
     *
     * @param spanInfos：Link列表
     * @param originText：原始文本
     * @return 带链接的富文本
     */
    private static SpannableBuilder buildSpannedText(
            List<SpanInfo> spanInfos,
            String originText,
            boolean useCodePoints,
            SpanHelper.SpanClickListener onSpanClickListener
    ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spanInfos, originText, new Byte(useCodePoints ? (byte) 1 : (byte) 0), onSpanClickListener}, null, patchRedirect, true, 80448);
        if (result.isSupported) {
            return (SpannableBuilder) result.result;
        }

        // Works in char indices. It sorts the entries by start and rejects them all if the last
        // one ends past the text. It then walks them, appending the gap before each link, the link
        // itself and finally the tail.
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        // Sorting reorders the caller's list in place. In code-point mode, starts are compared
        // after conversion to char indices, because JSON and regex entries use different units.
        Collections.sort(spanInfos, (spanInfo1, spanInfo2) -> {
            return useCodePoints
                    ? Integer.compare(toCharIndex(spanInfo1, spanInfo1.getStart(), originText, true), toCharIndex(spanInfo2, spanInfo2.getStart(), originText, true))
                    : compareByStart(spanInfo1, spanInfo2);
        });

        // 有一些异常情况下，如不排除字符串截取异常
        SpanInfo lastInfo = spanInfos.get(spanInfos.size() - 1);
        // Only the entry that sorts last by start is checked here. toCharIndex returns length + 1
        // for a code-point index past the text, so such an end also falls back here.
        if (toCharIndex(lastInfo, lastInfo.getEnd(), originText, useCodePoints) > originText.length()) {
            spannableBuilder.append(originText);
            return spannableBuilder;
        }

        // lastEnd is the char index up to which originText has been consumed.
        int lastEnd = 0;
        for (int i = 0; i < spanInfos.size(); i++) {
            SpanInfo item = spanInfos.get(i);
            int itemStart = item.getStart();
            int itemEnd = item.getEnd();
            // Converts code-point indices to char indices; regex-found links are already char indices.
            itemStart = toCharIndex(item, itemStart, originText, useCodePoints);
            itemEnd = toCharIndex(item, itemEnd, originText, useCodePoints);

            // An entry starting before the previous one ended discards everything built so far,
            // and the whole text is returned unstyled.
            if (itemStart < lastEnd) {
                spannableBuilder = new SpannableBuilder();
                spannableBuilder.append(originText);
                break;
            }
            if (itemStart > lastEnd) {
                spannableBuilder.append(originText.substring(lastEnd, itemStart));
                appendLink(item, spannableBuilder, onSpanClickListener);
            }
            // A link starting at index 0, or right where the previous link ended, is appended with
            // no gap text.
            if (itemStart == lastEnd) {
                appendLink(item, spannableBuilder, onSpanClickListener);
            }
            // The tail after the final link is appended once. A link's visible text comes from the
            // entry, so the chars between itemStart and itemEnd are never copied from originText.
            if (i == spanInfos.size() - 1 && itemEnd < originText.length()) {
                spannableBuilder.append(originText.substring(itemEnd));
            }
            lastEnd = itemEnd;
        }

        return spannableBuilder;
    }

    /**
     * Maps an entry's index to a char index. For a text of one emoji (two chars) followed by "ab",
     * which has 3 code points, index 1 gives 2 and index 3 gives 4. Index 4 gives 5, which makes
     * the length check in buildSpannedText reject the entries.
     */
    private static int toCharIndex(SpanInfo item, int index, String originText, boolean useCodePoints) {
        // 3999 and 9999 come from the regex matchers, whose positions are char indices.
        if (!useCodePoints || item.getType() == 3999 || item.getType() == 9999) {
            return index;
        }
        // An index past the code-point count maps beyond the text length.
        if (index > originText.codePointCount(0, originText.length())) {
            return originText.length() + 1;
        }
        return originText.offsetByCodePoints(0, index);
    }

    /**
     * Compares raw start values with no unit conversion, so it suits only the char-index path. A
     * negative result means spanInfo1 starts first.
     */
    private static int compareByStart(SpanInfo spanInfo1, SpanInfo spanInfo2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spanInfo1, spanInfo2}, null, patchRedirect, true, 80450);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return spanInfo1.getStart() - spanInfo2.getStart();
    }

    /**
     * Appends one link piece at the builder's end. Type 3999 web links are styled from their URL
     * with no click listener set here. Every other type shows its label, without bold or
     * underline, and routes clicks to onLinkClicked.
     */
    private static void appendLink(SpanInfo item, SpannableBuilder stringBuilder, SpanHelper.SpanClickListener onSpanClickListener) {
        if (PatchProxy.proxy(new Object[]{item, stringBuilder, onSpanClickListener}, null, patchRedirect, true, 80452).isSupported) {
            return;
        }

        if (item == null) {
            return;
        }
        if (item.getType() == 3999) {
            new SpanUtils.SpanOptions()
                    .setUrl(item.getUrl())
                    .setTextSize(item.getTextSize())
                    .setColor(item.getColor())
                    .buildSpannable(stringBuilder);
        } else {
            new SpanUtils.SpanOptions()
                    .setText(item.getLabel())
                    .setTextSize(item.getTextSize())
                    .setColor(item.getColor())
                    .setBold(false)
                    .setUnderline(false)
                    .setClickListener(v -> onLinkClicked(onSpanClickListener, item, v))
                    .buildSpannable(stringBuilder);
        }
    }

    /**
     * Passes the entry's source and the clicked view's context to the caller's listener. Nothing
     * happens if either the listener or the view is null.
     */
    private static void onLinkClicked(SpanHelper.SpanClickListener onSpanClickListener, SpanInfo item, View v) {
        if (PatchProxy.proxy(new Object[]{onSpanClickListener, item, v}, null, patchRedirect, true, 80455).isSupported) {
            return;
        }

        if (null != onSpanClickListener && v != null) {
            onSpanClickListener.onClick(v.getContext(), item.getSource());
        }
    }

    /**
     * 将json数组解析成SpanInfo对象
     *
     * @param link        link的jsonObject
     * @param originText  原始文本
     * @param spanBuilder 配置构建器
     */
    private static List<SpanInfo> extractJsonLinks(String link, String originText, SpanConfigBuilder spanBuilder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{link, originText, spanBuilder}, null, patchRedirect, true, 80454);
        if (result.isSupported) {
            return (List<SpanInfo>) result.result;
        }

        List<SpanInfo> spaninfoList = new ArrayList<>();

        // Missing link data, empty text or a null spanBuilder yield an empty list, and the parse
        // methods still run their regex steps.
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(originText) || spanBuilder == null) {
            return spaninfoList;
        }

        try {
            // Expects an object with a "links" array. A string that is not a JSON object throws
            // into the catch below and yields no entries.
            JSONObject json = new JSONObject(link);
            JSONArray links = json.optJSONArray("links");
            if (null != links && links.length() > 0) {
                for (int i = 0; i < links.length(); i++) {

                    JSONObject info = links.optJSONObject(i);
                    RichTextSpan richTextSpan = new RichTextSpan(info);

                    // 文本为空时从原文截取

                    if (TextUtils.isEmpty(richTextSpan.getUrl())) {
                        // Entries with an empty url take their text from originText between
                        // getHeight() and getDuration(). Bounds outside the text throw, which ends
                        // the loop and keeps only the entries added before it.
                        richTextSpan.setText(originText.substring(richTextSpan.getHeight(), richTextSpan.getDuration()));
                    }
                    // 跳过非法数据

                    if (!richTextSpan.isValid()) {
                        continue;
                    }

                    TextRange textRange;
                    // getWidth() of 1 takes priority over the type checks. getHomedType() values
                    // 11, 12 and 13 also set the entry's type and pick the link, system message or
                    // phone mask style. Any other value gets the default style.
                    if (richTextSpan.getWidth() == 1) {
                        textRange = spanBuilder.getMention();
                    } else if (richTextSpan.getHomedType() == 11) {
                        richTextSpan.setType(11);
                        textRange = spanBuilder.getLink();
                    } else if (richTextSpan.getHomedType() == 12) {
                        richTextSpan.setType(12);
                        textRange = spanBuilder.getSystemMessage();
                    } else if (richTextSpan.getHomedType() == 13) {
                        richTextSpan.setType(13);
                        textRange = spanBuilder.getPhoneMask();
                    } else {
                        textRange = spanBuilder.getDefault();
                    }
                    // An entry whose chosen style is null from spanBuilder is dropped.
                    if (textRange != null) {
                        spaninfoList.add(new SpanWrapper(richTextSpan, textRange));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return spaninfoList;
    }

    private static void addInternalLinks(String originText, List<SpanInfo> spanInfos, SpanConfigBuilder spanBuilder) {

        if (PatchProxy.proxy(new Object[]{originText, spanInfos, spanBuilder}, null, patchRedirect, true, 80449).isSupported) {
            return;
        }

        TextRange textStyle = null;
        if (spanBuilder != null) {
            textStyle = spanBuilder.getLink();
        }

        //如果没有样式扩展的内链功能，直接返回原结果
        if (TextUtils.isEmpty(originText) || textStyle == null) {
            return;
        }

        String inner_pattern = "(homed://)([a-zA-Z0-9/-~&%_.]+)";
        Pattern pattern = Pattern.compile(inner_pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = pattern.matcher(originText);

        // Each match becomes a type 9999 entry with char-index bounds and the matched text as its
        // source, so a click reports the link itself. A match is added even where a JSON entry
        // already covers the range, which then triggers the overlap fallback.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            String source = m.group();
            if (TextUtils.isEmpty(source)) {
                continue;
            }

            RichTextSpan info = new RichTextSpan(9999, "", source, start, end, source.length(), "内部链接");

            SpanWrapper item = new SpanWrapper(info, textStyle);
            spanInfos.add(item);
        }
    }

    private static void addWebLinks(String originText, List<SpanInfo> spanInfos, SpanConfigBuilder spanBuilder) {

        if (PatchProxy.proxy(new Object[]{originText, spanInfos, spanBuilder}, null, patchRedirect, true, 80446).isSupported) {
            return;
        }

        TextRange textStyle = null;
        if (spanBuilder != null) {
            textStyle = spanBuilder.getLink();
        }

        //如果没有样式扩展的网页连接功能，直接返回原结果
        if (TextUtils.isEmpty(originText) || textStyle == null) {
            return;
        }

        // Accepts http, https or ftp followed by either a host ending in a 2 to 6 letter suffix or
        // a dotted four-number address. A run of port groups and a path may follow.
        String pattern = "((http|ftp|https)://)(([a-zA-Z0-9._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9&%_./-~-]*)?";
        Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = r.matcher(originText);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            String url = m.group();
            if (!TextUtils.isEmpty(url)) {
                // Type 3999 entries keep char indices, and appendLink later styles them from their
                // url.
                RichTextSpan info = new RichTextSpan(3999, "", url, start, end, url.length(), "网页链接");
                SpanWrapper item = new SpanWrapper(info, textStyle);
                spanInfos.add(item);
            }
        }
    }

}
