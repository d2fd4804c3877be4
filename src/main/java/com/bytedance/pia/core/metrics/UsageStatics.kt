/*
 * Holds a primary and a secondary status, both UNKNOWN (-1) until set.
 */
package com.bytedance.pia.core.metrics

internal class UsageStatics {
    enum class Status(val value: Int) {
        UNKNOWN(-1),
        FAILED(0),
        SUCCESS(1)
    }

    var primaryStatus: Status = Status.UNKNOWN
    var secondaryStatus: Status = Status.UNKNOWN
}
