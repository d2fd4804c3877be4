/*
 * Groups source-retained annotation types under nested interfaces named for containers, events,
 * fallback pages and resource info; none declares members, and the compiler discards them all, so
 * they only mark declarations in source.
 */
package com.bytedance.android.monitor.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ReportConst {

    @Retention(RetentionPolicy.SOURCE)
    @interface ContainerType {
    }

    interface Event {
        @Retention(RetentionPolicy.SOURCE)
        @interface EventType {
        }
    }

    interface FallbackPage {
        @Retention(RetentionPolicy.SOURCE)
        @interface Container {
        }
    }

    interface GeckoInfo {
        @Retention(RetentionPolicy.SOURCE)
        @interface Container {
        }

        @Retention(RetentionPolicy.SOURCE)
        @interface ResType {
        }

        @Retention(RetentionPolicy.SOURCE)
        @interface ResStatus {
        }
    }
}
