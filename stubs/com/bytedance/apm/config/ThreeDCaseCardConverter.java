// Stand-in for the APM SDK's config-manager service contract (outside code): a marker the APM 6 registry files the config manager under.
package com.bytedance.apm.config;

public interface ThreeDCaseCardConverter {
}
