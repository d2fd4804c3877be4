// Stand-in for IM SDK proto message ReportClientMetricsRequestBody (outside code): a plain data holder with a builder; a batch of client metrics.
package com.bytedance.im.core.proto;

import java.util.List;

public class ReportClientMetricsRequestBody implements java.io.Serializable {
    public List<ClientMetric> report_metrics_list;

    public static class Builder {
        private final ReportClientMetricsRequestBody built = new ReportClientMetricsRequestBody();

        public Builder report_metrics_list(List<ClientMetric> value) {
            built.report_metrics_list = value;
            return this;
        }

        public ReportClientMetricsRequestBody build() {
            return built;
        }
    }
}
