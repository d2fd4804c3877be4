/*
 * A mutable bean with no checks of its own: every field starts null until set, so readers of the
 * label or node list must handle null.
 */
package com.ss.android.homed.pm_app_base.report.bean;

import java.util.ArrayList;

/**
 * The report options of the report page: the hint for the fill-in text and the list of reasons.
 */
public class ReportInfo {

    private String label;
    private ReportNodeList nodeList;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ReportNodeList getNodeList() {
        return nodeList;
    }

    public void setNodeList(ReportNodeList nodeList) {
        this.nodeList = nodeList;
    }

    /**
     * Subclassing keeps ReportNode in the generic superclass, so the element type stays readable
     * at runtime, unlike a bare ArrayList.
     */
    public static class ReportNodeList extends ArrayList<ReportNode> {
    }

    /**
     * One report reason.
     */
    public static class ReportNode {
        /**
         * Key, value and type hold whatever the setters were given, null included.
         */
        private String key;
        private String value;
        private String type;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
