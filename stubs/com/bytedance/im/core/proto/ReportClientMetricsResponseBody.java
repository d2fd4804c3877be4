// Stand-in for IM SDK proto message ReportClientMetricsResponseBody (outside code): the (empty) answer to a metrics report.
package com.bytedance.im.core.proto;

public class ReportClientMetricsResponseBody implements java.io.Serializable {
}
