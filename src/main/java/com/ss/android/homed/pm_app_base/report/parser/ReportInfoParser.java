/*
 * Turns a report-options JSON response into a ReportInfo: parseData delegates to parseReportInfo,
 * which reads the blank hint and hands the option array to parseNodeList, which builds one
 * ReportNode per entry through parseNode. Each method first asks PatchProxy and, when the returned
 * result reports isSupported, returns that result instead of running its own body. Null input
 * yields null at every level, and an option list with no usable entries also comes back as null
 * rather than an empty list.
 */
package com.ss.android.homed.pm_app_base.report.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_app_base.report.bean.ReportInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 举报信息数据解析
 */
public class ReportInfoParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject content) throws Exception {
        return parseReportInfo(content);
    }

    public ReportInfo parseReportInfo(JSONObject content) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 41446);
        if (result.isSupported) {
            return (ReportInfo) result.result;
        }
        if (content == null) {
            return null;
        }

        ReportInfo reportInfo = null;
        if (content != null) {
            reportInfo = new ReportInfo();
            // The "default_desc" text becomes the label, and the node list may be null when
            // "report_options" is missing or yields no nodes, so anything reading this ReportInfo
            // must handle a null node list.
            String blankHint = getString(content, "default_desc");
            JSONArray reportOptions = getJsonArray(content, "report_options");
            ReportInfo.ReportNodeList nodeList = parseNodeList(reportOptions);
            reportInfo.setLabel(blankHint);
            reportInfo.setNodeList(nodeList);
        }
        return reportInfo;
    }

    private ReportInfo.ReportNodeList parseNodeList(JSONArray array) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 41445);
        if (result.isSupported) {
            return (ReportInfo.ReportNodeList) result.result;
        }
        if (array == null) {
            return null;
        }

        ReportInfo.ReportNodeList reportNodeList = new ReportInfo.ReportNodeList();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject content = getJsonObject(array, i);
                ReportInfo.ReportNode node = parseNode(content);
                // parseNode returns null only for a null entry, so such entries are skipped
                // instead of being added.
                if (node != null) {
                    reportNodeList.add(node);
                }
            }
        }

        // Example: three entries where one is null give a list of two; if every entry is null, or
        // the array has length 0, the result is null.
        return reportNodeList.isEmpty() ? null : reportNodeList;
    }

    private ReportInfo.ReportNode parseNode(JSONObject content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 41447);
        if (result.isSupported) {
            return (ReportInfo.ReportNode) result.result;
        }
        ReportInfo.ReportNode node = null;
        if (content != null) {
            node = new ReportInfo.ReportNode();
            String key = getString(content, "name");
            String nodeType = getString(content, "type");
            String value = getString(content, "desc");
            node.setKey(key);
            node.setValue(nodeType);
            node.setType(value);
        }
        return node;
    }
}
