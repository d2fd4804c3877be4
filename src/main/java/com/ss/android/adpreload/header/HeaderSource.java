/*
 * Supplies header names mapped to their values when asked.
 */
package com.ss.android.adpreload.header;

import java.util.Map;

public interface HeaderSource {
    Map<String, String> getHeaders();
}
