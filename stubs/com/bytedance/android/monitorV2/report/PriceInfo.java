// Stand-in for the hybrid monitor SDK's Lynx callback record (outside code, obfuscated name): no member is called.
package com.bytedance.android.monitorV2.report;

public interface PriceInfo {
}
